// Stand-in for the game's API (not the real Brigadier class): the action a command node runs.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    /** Runs the command and returns a result value. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
