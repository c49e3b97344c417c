// Stand-in for the game's API (not the real Minecraft class): a named block-state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

/** A block-state property: a name and an ordered list of allowed values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() {
        return name;
    }

    /** The allowed values, in order. */
    public List<T> getPossibleValues() {
        return values;
    }

    /** The allowed value whose lower-case name is the given text, or null. */
    public T getValue(String text) {
        for (T value : values) {
            if (String.valueOf(value).toLowerCase(Locale.ROOT).equals(text)) {
                return value;
            }
        }
        return null;
    }
}
