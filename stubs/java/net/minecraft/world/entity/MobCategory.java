// Stand-in for the game's API (not the real Minecraft class): spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    AMBIENT,
    MISC
}
