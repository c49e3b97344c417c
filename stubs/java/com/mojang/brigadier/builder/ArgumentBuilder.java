// Stand-in for the game's API (not the real Brigadier class): base fluent builder for command nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    /** Adds a child node, built from the given builder. */
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Only sources that pass the requirement can use the node (and so reach its children). */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    protected Command<S> getCommand() {
        return command;
    }

    /** Attaches the requirement and the collected children to a freshly built node. */
    protected <N extends CommandNode<S>> N withChildren(N node) {
        node.setRequirement(requirement);
        for (CommandNode<S> child : children) {
            node.addChild(child);
        }
        return node;
    }

    protected abstract T getThis();

    public abstract CommandNode<S> build();
}
