// Stand-in for the game's API (not the real Minecraft class): generation steps.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving {
        AIR,
        LIQUID
    }
}
