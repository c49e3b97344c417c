// Stand-in for the game's API (not the real Brigadier class): registers command trees and executes input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    /** Builds the literal and merges it into the root; returns the node now held by the root. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        // Returns the root's child under that name, which may be an earlier node merged with the
        // new one. Brigadier's own register returns the freshly built node.
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    /** Parses space-separated input (no leading slash) from the root, through the nodes the source can use, and runs the final node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        int pos = 0;
        while (pos < input.length()) {
            if (node != root) {
                if (input.charAt(pos) != ' ') {
                    throw unknown(input);
                }
                pos++;
            }
            String rest = input.substring(pos);
            CommandNode<S> next = null;
            int consumed = 0;
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode && child.canUse(source)
                        && (rest.equals(child.getName()) || rest.startsWith(child.getName() + " "))) {
                    next = child;
                    consumed = child.getName().length();
                    break;
                }
            }
            CommandSyntaxException parseError = null;
            if (next == null) {
                for (CommandNode<S> child : node.getChildren()) {
                    if (!(child instanceof ArgumentCommandNode) || !child.canUse(source)) {
                        continue;
                    }
                    StringReader reader = new StringReader(rest);
                    try {
                        Object value = ((ArgumentCommandNode<S, ?>) child).getType().parse(reader);
                        if (reader.canRead() && reader.peek() != ' ') {
                            throw new CommandSyntaxException("Expected whitespace after argument: " + input);
                        }
                        arguments.put(child.getName(), value);
                        next = child;
                        consumed = reader.getCursor();
                        break;
                    } catch (CommandSyntaxException e) {
                        if (parseError == null) {
                            parseError = e;
                        }
                    }
                }
            }
            if (next == null) {
                // This stub rethrows the first argument parse error, or else a single "Unknown or
                // incomplete command" error. Brigadier throws a lone parse error as it is, and
                // otherwise its own built-in unknown-command or incorrect-argument errors.
                throw parseError != null ? parseError : unknown(input);
            }
            node = next;
            pos += consumed;
        }
        if (node.getCommand() == null) {
            throw unknown(input);
        }
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
