// Stand-in for the game's API (not the real Minecraft class): the halves of a two-block-tall block.
package net.minecraft.world.level.block.state.properties;

/** Upper or lower half of a two-tall block. */
public enum DoubleBlockHalf {
    UPPER, LOWER
}
