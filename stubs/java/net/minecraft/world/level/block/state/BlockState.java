// Stand-in for the game's API (not the real Minecraft class): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** An immutable block state: a block plus an ordered map of property values. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block.isAir();
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    /** The value of a property; throws IllegalArgumentException when the block lacks it. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!hasProperty(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName()
                    + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    /** A state with one value changed; throws IllegalArgumentException for a missing property or bad value. */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName()
                    + " as it does not exist in " + block);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value
                    + " on " + block + ", it is not an allowed value");
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    /** Water for the water block, lava for the lava block, else empty. */
    public FluidState getFluidState() {
        return new FluidState(block == Blocks.WATER ? Fluids.WATER : block == Blocks.LAVA ? Fluids.LAVA : Fluids.EMPTY);
    }

    /** False for air, fluids, torches, signs and the portal; true otherwise. */
    public boolean isSolid() {
        return !(block == Blocks.AIR || block == Blocks.WATER || block == Blocks.LAVA || block == Blocks.TORCH
                || block == Blocks.WALL_TORCH || block == Blocks.OAK_SIGN || block == Blocks.NETHER_PORTAL);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return 31 * block.hashCode() + values.hashCode();
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return block.toString();
        }
        StringJoiner joiner = new StringJoiner(",", block + "[", "]");
        values.forEach((p, v) -> joiner.add(p.getName() + "=" + String.valueOf(v).toLowerCase(Locale.ROOT)));
        return joiner.toString();
    }
}
