/*
 * Scatters broken terrain around the world origin during chunk generation. It places cobblestone
 * pillars and floating bedrock whose frequency falls with distance from 0,0, a plus-shaped
 * cobblestone cross on the axes, and a bedrock-capped column in chunk 0,0. generate returns early
 * outside the 5 by 5 chunk square; shouldGenerateInChunk applies the same bounds test without
 * placing anything.
 */
package com.dravelor.intrfnull0.structures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class RealityBreakStructure {
    
    private static final BlockState COBBLESTONE = Blocks.COBBLESTONE.defaultBlockState();
    private static final BlockState BEDROCK = Blocks.BEDROCK.defaultBlockState();
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    
    // Generate a small area with "broken" terrain
    public static void generate(ChunkAccess chunk, Random random, int chunkX, int chunkZ) {
        // Only generate near 0,0
        if (Math.abs(chunkX) > 2 || Math.abs(chunkZ) > 2) return;
        
        // One mutable position is re-set before every write. It takes chunk-local x and z (0..15),
        // while worldX and worldZ are used only for distance and axis tests.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        
        // Chunk -2 starts at -32 and chunk 2 ends at 47, so the affected area covers world x and z
        // -32..47.
        int startX = chunkX * 16;
        int startZ = chunkZ * 16;
        
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = startX + x;
                int worldZ = startZ + z;
                
                // Distance from 0,0
                double distFromCenter = Math.sqrt(worldX * worldX + worldZ * worldZ);
                
                // Closer to 0,0 = more glitched
                double glitchChance = Math.max(0, 1.0 - (distFromCenter / 40.0));
                
                // Random stone pillars / debris
                if (random.nextDouble() < glitchChance * 0.3) {
                    // The roll is glitchChance * 0.3, with glitchChance 1.0 at distance 0, 0.5 at
                    // 20 and 0 from 40 on. That gives pillar chances of 30%, 15% and 0%. Heights
                    // run 3..10 upward from y 60.
                    int pillarHeight = 3 + random.nextInt(8);
                    for (int y = 60; y < 60 + pillarHeight; y++) {
                        pos.set(x, y, z);
                        if (random.nextDouble() > 0.2) { // Some gaps
                            chunk.setBlockState(pos, COBBLESTONE, false);
                        }
                    }
                }
                
                // Floating bedrock chunks
                if (distFromCenter < 20 && random.nextDouble() < glitchChance * 0.15) {
                    // Limited to distance under 20, so the roll ranges from 15% at the origin down
                    // to just over 7.5%, with height 65..79.
                    int floatY = 65 + random.nextInt(15);
                    pos.set(x, floatY, z);
                    chunk.setBlockState(pos, BEDROCK, false);
                    
                    // Sometimes add small cluster, leaving out a neighbour past the chunk's edge
                    if (random.nextBoolean()) {
                        pos.set(x + 1, floatY, z);
                        // nextBoolean is drawn before the edge test, so the number of random draws
                        // never depends on the column's position.
                        if (random.nextBoolean() && x < 15) chunk.setBlockState(pos, BEDROCK, false);
                        pos.set(x, floatY, z + 1);
                        if (random.nextBoolean() && z < 15) chunk.setBlockState(pos, BEDROCK, false);
                    }
                }
                
                // Cobblestone "paths" that don't lead anywhere
                if (Math.abs(worldX) <= 3 && Math.abs(worldZ) <= 3) {
                    if (worldX == 0 || worldZ == 0) {
                        for (int y = 60; y < 63; y++) {
                            pos.set(x, y, z);
                            chunk.setBlockState(pos, COBBLESTONE, false);
                        }
                        
                        // Center marker
                        if (worldX == 0 && worldZ == 0) {
                            pos.set(x, 63, z);
                            chunk.setBlockState(pos, BEDROCK, false);
                            pos.set(x, 64, z);
                            chunk.setBlockState(pos, BEDROCK, false);
                            pos.set(x, 65, z);
                            chunk.setBlockState(pos, BEDROCK, false);
                        }
                    }
                }
            }
        }
        
        // At exact 0,0, make a small anomaly
        if (chunkX == 0 && chunkZ == 0) {
            // Vertical cobblestone column topped with bedrock
            for (int y = 60; y < 66; y++) {
                pos.set(8, y, 8);
                chunk.setBlockState(pos, y < 65 ? COBBLESTONE : BEDROCK, false);
            }
            
            // Bedrock ring around the top of the column
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx != 0 || dz != 0) {
                        pos.set(8 + dx, 65, 8 + dz);
                        chunk.setBlockState(pos, BEDROCK, false);
                    }
                }
            }
        }
    }
    
    // Check if we should generate this structure in a chunk
    public static boolean shouldGenerateInChunk(int chunkX, int chunkZ) {
        // Only in chunks near 0,0
        return Math.abs(chunkX) <= 2 && Math.abs(chunkZ) <= 2;
    }
}
