/*
 * Builds a four-storey stone-brick building with a three-wide cobblestone path to its front door,
 * only when generating chunk 0,0. generate stacks generateFloor calls upward and then calls
 * generateEntrance. Every block choice draws from the caller's Random in a fixed order. The same
 * seed and call order give the same building, and adding or reordering draws changes everything
 * placed afterwards.
 */
package com.dravelor.intrfnull0.structures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class HotelStructure {
    
    private static final BlockState STONE_BRICKS = Blocks.STONE_BRICKS.defaultBlockState();
    private static final BlockState CRACKED_STONE_BRICKS = Blocks.CRACKED_STONE_BRICKS.defaultBlockState();
    private static final BlockState GLASS = Blocks.GLASS.defaultBlockState();
    private static final BlockState OAK_PLANKS = Blocks.OAK_PLANKS.defaultBlockState();
    private static final BlockState OAK_STAIRS = Blocks.OAK_STAIRS.defaultBlockState();
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    private static final BlockState COBBLESTONE = Blocks.COBBLESTONE.defaultBlockState();
    
    /**
     * In chunk 0,0, world and chunk-local x and z coincide. Halving by integer division gives
     * offsets -7..7 for width 15 and -6..6 for depth 12, so the footprint spans x 1..15 and z
     * 2..14 and stays inside the chunk.
     */
    public static void generate(ChunkAccess chunk, int chunkX, int chunkZ, Random random) {
        // Start chunk: 0,0 - generates at center (8, 64, 8)
        if (chunkX == 0 && chunkZ == 0) {
            int centerX = 8;
            int centerZ = 8;
            int baseY = 64;
            
            // Hotel dimensions
            int width = 15;
            int depth = 12;
            int floors = 4;
            int floorHeight = 4;
            
            // Generate each floor
            for (int floor = 0; floor < floors; floor++) {
                // Slabs sit at y 64, 68, 72 and 76. Each storey's walls fill floorY..floorY+3, so
                // the next slab caps the one below and the top wall row is y 79.
                int floorY = baseY + (floor * floorHeight);
                generateFloor(chunk, centerX, floorY, centerZ, width, depth, floor, random);
            }
            
            // Generate entrance
            generateEntrance(chunk, centerX, baseY, centerZ, depth);
        }
    }
    
    private static void generateFloor(ChunkAccess chunk, int centerX, int floorY, int centerZ, 
                                     int width, int depth, int floorNum, Random random) {
        int halfWidth = width / 2;
        int halfDepth = depth / 2;
        
        // Floor
        for (int x = -halfWidth; x <= halfWidth; x++) {
            for (int z = -halfDepth; z <= halfDepth; z++) {
                BlockPos pos = new BlockPos(centerX + x, floorY, centerZ + z);
                // About 15% of slab blocks come out cracked. The wall loop then rewrites the
                // slab's outer ring at y = 0.
                BlockState floorBlock = random.nextFloat() < 0.15f ? CRACKED_STONE_BRICKS : STONE_BRICKS;
                chunk.setBlockState(pos, floorBlock, false);
            }
        }
        
        // Walls (4 blocks high)
        for (int y = 0; y < 4; y++) {
            for (int x = -halfWidth; x <= halfWidth; x++) {
                for (int z = -halfDepth; z <= halfDepth; z++) {
                    boolean isWall = (x == -halfWidth || x == halfWidth || 
                                    z == -halfDepth || z == halfDepth);
                    
                    if (isWall) {
                        BlockPos pos = new BlockPos(centerX + x, floorY + y, centerZ + z);
                        
                        // Add some windows on outer walls
                        if (y == 2 && random.nextFloat() < 0.3f && 
                            Math.abs(x) > 2 && Math.abs(z) > 2) {
                            chunk.setBlockState(pos, GLASS, false);
                        } else {
                            BlockState wallBlock = random.nextFloat() < 0.1f ? CRACKED_STONE_BRICKS : STONE_BRICKS;
                            chunk.setBlockState(pos, wallBlock, false);
                        }
                    } else if (y > 0 && y < 3) {
                        // Interior - make it air
                        BlockPos pos = new BlockPos(centerX + x, floorY + y, centerZ + z);
                        chunk.setBlockState(pos, AIR, false);
                    }
                }
            }
        }
        
        // Add door on front (first floor only)
        if (floorNum == 0) {
            // Cut after the walls are drawn, so this two-high opening overrides whatever brick or
            // glass the loop put there.
            BlockPos doorPos1 = new BlockPos(centerX, floorY + 1, centerZ - halfDepth);
            BlockPos doorPos2 = new BlockPos(centerX, floorY + 2, centerZ - halfDepth);
            chunk.setBlockState(doorPos1, AIR, false);
            chunk.setBlockState(doorPos2, AIR, false);
        }
        
        // Random interior walls/rooms
        if (random.nextFloat() < 0.6f) {
            // nextInt(8) yields 0..7, so roomWallZ runs from -4 to 3, keeping the partition off
            // the outer walls at -6 and 6. depth must exceed 4, because nextInt throws on a bound
            // of zero or less.
            int roomWallZ = random.nextInt(depth - 4) - halfDepth + 2;
            // The partition spans x -5..5, two blocks high; each column is kept with 80% chance,
            // leaving random gaps.
            for (int x = -halfWidth + 2; x <= halfWidth - 2; x++) {
                if (random.nextFloat() < 0.8f) {
                    BlockPos wallPos = new BlockPos(centerX + x, floorY + 1, centerZ + roomWallZ);
                    chunk.setBlockState(wallPos, OAK_PLANKS, false);
                    BlockPos wallPos2 = new BlockPos(centerX + x, floorY + 2, centerZ + roomWallZ);
                    chunk.setBlockState(wallPos2, OAK_PLANKS, false);
                }
            }
        }
    }
    
    private static void generateEntrance(ChunkAccess chunk, int centerX, int baseY, int centerZ, int depth) {
        int halfDepth = depth / 2;
        
        // Simple cobblestone path in front of the building
        for (int z = -centerZ; z < -halfDepth; z++) {
            // Runs from the chunk's north edge up to the door in the z = -halfDepth wall, z offsets
            // -8..-7. It is three wide, level with the ground-floor slab at baseY.
            BlockPos pathPos = new BlockPos(centerX, baseY, centerZ + z);
            chunk.setBlockState(pathPos, COBBLESTONE, false);
            
            BlockPos pathPos2 = new BlockPos(centerX - 1, baseY, centerZ + z);
            chunk.setBlockState(pathPos2, COBBLESTONE, false);
            
            BlockPos pathPos3 = new BlockPos(centerX + 1, baseY, centerZ + z);
            chunk.setBlockState(pathPos3, COBBLESTONE, false);
        }
    }
}
