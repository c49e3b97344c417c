// Stand-in for the game's API (not the real Minecraft class): a biome as its data file gives it; only the monster spawners are read.
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Biome {
    /** One monster spawner entry: the entity type id, its weight and group size. */
    public record SpawnerData(ResourceLocation type, int weight, int minCount, int maxCount) {
    }

    private final ResourceLocation id;
    private final List<SpawnerData> monsters;

    public Biome(ResourceLocation id, List<SpawnerData> monsters) {
        this.id = id;
        this.monsters = monsters;
    }

    public ResourceLocation getId() {
        return id;
    }

    public List<SpawnerData> getMonsterSpawners() {
        return monsters;
    }
}
