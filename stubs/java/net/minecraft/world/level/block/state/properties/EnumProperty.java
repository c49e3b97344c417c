// Stand-in for the game's API (not the real Minecraft class): an enum-valued block-state property.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;

/** A property whose values are (some) constants of an enum. */
public class EnumProperty<E extends Enum<E>> extends Property<E> {
    protected EnumProperty(String name, List<E> values) {
        super(name, values);
    }

    /** Allows the given constants, or all of them when none are given. */
    @SafeVarargs
    public static <E extends Enum<E>> EnumProperty<E> create(String name, Class<E> type, E... allowedOrAll) {
        return new EnumProperty<>(name, pick(type, allowedOrAll));
    }

    static <E extends Enum<E>> List<E> pick(Class<E> type, E[] allowed) {
        return allowed.length == 0 ? Arrays.asList(type.getEnumConstants()) : Arrays.asList(allowed);
    }
}
