// Stand-in for the game's API (not the real Brigadier class): a double argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    private DoubleArgumentType() {
    }

    public static DoubleArgumentType doubleArg() {
        return new DoubleArgumentType();
    }

    public static double getDouble(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, Double.class);
    }

    /**
     * Unlike Brigadier's, this parse checks no minimum or maximum, and doubleArg() takes no
     * bounds.
     */
    @Override
    public Double parse(StringReader reader) throws CommandSyntaxException {
        return reader.readDouble();
    }
}
