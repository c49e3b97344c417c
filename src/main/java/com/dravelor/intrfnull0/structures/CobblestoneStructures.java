/*
 * Places one of four randomly chosen cobblestone shapes in a chunk. generateStructure picks the
 * shape uniformly, starting at x and z in 4..11 and base height 4, and passes the same Random on.
 * Each shape then draws a separate roll per block for a mossy variant.
 */
package com.dravelor.intrfnull0.structures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class CobblestoneStructures {

    private static final BlockState COBBLESTONE = Blocks.COBBLESTONE.defaultBlockState();
    private static final BlockState MOSSY_COBBLESTONE = Blocks.MOSSY_COBBLESTONE.defaultBlockState();

    public static void generateStructure(ChunkAccess chunk, Random random) {
        int structureType = random.nextInt(4);
        int startX = random.nextInt(8) + 4;
        int startZ = random.nextInt(8) + 4;
        int baseY = 4;

        switch (structureType) {
            case 0 -> generateTallCube(chunk, startX, baseY, startZ, random);
            case 1 -> generateTwistedPillar(chunk, startX, baseY, startZ, random);
            case 2 -> generateFloatingCube(chunk, startX, baseY, startZ, random);
            case 3 -> generateBrokenArch(chunk, startX, baseY, startZ, random);
        }
    }

    private static void generateTallCube(ChunkAccess chunk, int x, int y, int z, Random random) {
        // Starting at x at most 11 and size at most 3, the cube reaches at most x + 2 = 13.
        int height = random.nextInt(6) + 5; // 5-10 blocks tall
        int size = random.nextInt(2) + 2; // 2x2 or 3x3

        for (int dy = 0; dy < height; dy++) {
            for (int dx = 0; dx < size; dx++) {
                for (int dz = 0; dz < size; dz++) {
                    BlockState state = random.nextFloat() < 0.2f ? MOSSY_COBBLESTONE : COBBLESTONE;
                    chunk.setBlockState(new BlockPos(x + dx, y + dy, z + dz), state, false);
                }
            }
        }
    }

    private static void generateTwistedPillar(ChunkAccess chunk, int x, int y, int z, Random random) {
        int height = random.nextInt(8) + 8; // 8-15 blocks tall

        for (int dy = 0; dy < height; dy++) {
            // Twist effect - offset blocks
            int offsetX = (int)(Math.sin(dy * 0.5) * 2);
            int offsetZ = (int)(Math.cos(dy * 0.5) * 2);

            BlockState state = random.nextFloat() < 0.15f ? MOSSY_COBBLESTONE : COBBLESTONE;
            chunk.setBlockState(new BlockPos(x + offsetX, y + dy, z + offsetZ), state, false);

            // Add some width
            if (dy % 3 == 0) {
                // On every third layer the same block state is copied one block toward +x, which
                // thickens the column.
                chunk.setBlockState(new BlockPos(x + offsetX + 1, y + dy, z + offsetZ), state, false);
            }
        }
    }

    private static void generateFloatingCube(ChunkAccess chunk, int x, int y, int z, Random random) {
        // The bottom of the cube sits 6 to 9 blocks above y, leaving open space underneath.
        int floatHeight = random.nextInt(4) + 6; // Float 6-9 blocks up
        int size = random.nextInt(2) + 3; // 3x3x3 or 4x4x4

        for (int dx = 0; dx < size; dx++) {
            for (int dy = 0; dy < size; dy++) {
                for (int dz = 0; dz < size; dz++) {
                    // Only the outer shell, leaving the center hollow
                    if (dx == 0 || dx == size - 1 || dy == 0 || dy == size - 1 || dz == 0 || dz == size - 1) {
                        BlockState state = random.nextFloat() < 0.3f ? MOSSY_COBBLESTONE : COBBLESTONE;
                        chunk.setBlockState(new BlockPos(x + dx, y + floatHeight + dy, z + dz), state, false);
                    }
                }
            }
        }
    }

    private static void generateBrokenArch(ChunkAccess chunk, int x, int y, int z, Random random) {
        int height = random.nextInt(3) + 5; // 5-7 blocks tall
        int width = random.nextInt(2) + 4; // 4-5 blocks wide
        // Example: x = 11 with width 5 becomes 10, so the right pillar lands at 15.
        x = Math.min(x, 15 - width); // Keeps the right pillar at x + width inside the chunk

        // Left pillar
        for (int dy = 0; dy < height; dy++) {
            BlockState state = random.nextFloat() < 0.2f ? MOSSY_COBBLESTONE : COBBLESTONE;
            chunk.setBlockState(new BlockPos(x, y + dy, z), state, false);
        }

        // Right pillar
        for (int dy = 0; dy < height; dy++) {
            BlockState state = random.nextFloat() < 0.2f ? MOSSY_COBBLESTONE : COBBLESTONE;
            chunk.setBlockState(new BlockPos(x + width, y + dy, z), state, false);
        }

        // Broken top
        for (int dx = 1; dx < width; dx++) {
            if (dx != width / 2) { // Break in the middle
                BlockState state = random.nextFloat() < 0.3f ? MOSSY_COBBLESTONE : COBBLESTONE;
                chunk.setBlockState(new BlockPos(x + dx, y + height - 1, z), state, false);
            }
        }
    }
}
