// Stand-in for the game's API (not the real Brigadier class): a node matching one exact word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;


public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command) {
        super(literal, command);
    }
}
