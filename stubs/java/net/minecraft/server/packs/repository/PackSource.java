// Stand-in for the game's API (not the real Minecraft class): where a pack comes from.
package net.minecraft.server.packs.repository;

public enum PackSource {
    DEFAULT,
    BUILT_IN,
    FEATURE,
    WORLD,
    SERVER
}
