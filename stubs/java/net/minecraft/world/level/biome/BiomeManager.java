// Stand-in for the game's API (not the real Minecraft class): biome lookup handed to carvers; the stand-in never carves.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
