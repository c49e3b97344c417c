// Stand-in for the game's API (not the real Minecraft class): biome lookup handed to carvers.
package net.minecraft.world.level.biome;

public class BiomeManager {
    private final BiomeSource source;

    public BiomeManager(BiomeSource source) {
        this.source = source;
    }

    public Biome getBiome(int x, int z) {
        return source.getNoiseBiome(x >> 2, 0, z >> 2);
    }
}
