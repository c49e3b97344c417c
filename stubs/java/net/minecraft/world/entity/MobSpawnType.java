// Stand-in for the game's API (not the real Minecraft class): why an entity is being spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    CHUNK_GENERATION,
    COMMAND,
    SPAWN_EGG
}
