// Stand-in for the game's API (not the real Minecraft class): a source of random numbers.
package net.minecraft.util;

import java.util.Random;

/** Random numbers, backed by java.util.Random. */
public interface RandomSource {
    /**
     * Only part of the game's RandomSource is offered here; the game's interface also has methods
     * such as nextLong, setSeed and fork.
     */
    static RandomSource create() {
        return wrap(new Random());
    }

    static RandomSource create(long seed) {
        return wrap(new Random(seed));
    }

    int nextInt();

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    double nextGaussian();

    private static RandomSource wrap(Random random) {
        return new RandomSource() {
            @Override
            public int nextInt() {
                return random.nextInt();
            }

            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public boolean nextBoolean() {
                return random.nextBoolean();
            }

            @Override
            public double nextGaussian() {
                return random.nextGaussian();
            }
        };
    }
}
