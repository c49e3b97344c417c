// Stand-in for the game's API (not the real Minecraft class): the seeded noise state of a level; kept by seed only.
package net.minecraft.world.level.levelgen;

public class RandomState {
    private final long seed;

    public RandomState(long seed) {
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }
}
