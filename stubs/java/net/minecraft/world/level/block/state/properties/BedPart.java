// Stand-in for the game's API (not the real Minecraft class): the two halves of a bed.
package net.minecraft.world.level.block.state.properties;

/** Head or foot of a bed. */
public enum BedPart {
    HEAD, FOOT
}
