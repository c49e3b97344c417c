package com.dravelor.intrfnull0.dimension;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Generates an empty void. The only blocks are a stepped path in chunk columns x=-1..0, z=-1..7.
 */
public class DisconnectedChunkGenerator extends ChunkGenerator {

    /**
     * Only the biome source is serialized. The generator has no other settings.
     */
    public static final MapCodec<DisconnectedChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(BiomeSource.CODEC.fieldOf("biome_source").forGetter(ChunkGenerator::getBiomeSource))
            .apply(instance, DisconnectedChunkGenerator::new));

    public DisconnectedChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public void applyCarvers(WorldGenRegion worldGenRegion, long seed, RandomState randomState,
            BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk,
            GenerationStep.Carving carving) {
        // No carvers
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion worldGenRegion) {
        // No mobs
    }

    @Override
    public void buildSurface(WorldGenRegion worldGenRegion, StructureManager structureManager,
            RandomState randomState, ChunkAccess chunk) {
        ChunkPos chunkPos = chunk.getPos();
        
        // The structure spans chunks X=-1..0, Z=-1..7:
        // start platform, staircase going south, end platform with portal.
        if (chunkPos.x >= -1 && chunkPos.x <= 0 && chunkPos.z >= -1 && chunkPos.z <= 7) {
            // Blocks are placed here because fillFromNoise adds nothing.
            generatePlatform(chunk, chunkPos);
        }
    }
    
    /**
     * Every position below is in world coordinates. Each chunk rebuilds the whole layout and keeps
     * only the positions inside it.
     */
    private void generatePlatform(ChunkAccess chunk, ChunkPos chunkPos) {
        int platformY = 64;
        
        // Main platform (10x10) around 0,64,0
        if (chunkPos.z <= 0) {
            // This is 10x10 cobblestone at y=64, written for chunks z=-1 and z=0.
            for (int x = -5; x <= 4; x++) {
                for (int z = -5; z <= 4; z++) {
                    BlockPos p = new BlockPos(x, platformY, z);
                    place(chunk, chunkPos, p, Blocks.COBBLESTONE.defaultBlockState());
                }
            }
        }
        
        // Staircase going south (Z+), one block up per block forward:
        // 100 steps from z=5, y=65 to z=104, y=164, each on a cobblestone pillar.
        int currentY = platformY;
        // Starting at 4 puts the first step at z=5, y=65, one block past the platform edge at z=4.
        int currentZ = 4;
        
        // Step i lands at z=5+i, y=65+i. A chunk keeps z from cz*16 to cz*16+15, so chunk 2 keeps
        // steps z=32..47, and chunk 6 holds the last step at z=104.
        for (int i = 0; i < 100; i++) {
            currentY++;
            currentZ++;
            
            // Does this belong to current chunk?
            if (currentZ < chunkPos.z * 16 || currentZ > chunkPos.z * 16 + 15) continue;
            
            // Fill from floor to currentY
            for (int y = platformY; y < currentY; y++) {
                // This fills the pillar from y=64 to one below the step. The step at y=100 gets 36
                // blocks.
                place(chunk, chunkPos, new BlockPos(0, y, currentZ), Blocks.COBBLESTONE.defaultBlockState());
            }
            
            // Set stair block at current pos
            BlockPos stairPos = new BlockPos(0, currentY, currentZ);
            // South-facing stairs climb toward +Z, matching the path direction.
            BlockState stairState = Blocks.COBBLESTONE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.SOUTH);
            place(chunk, chunkPos, stairPos, stairState);
        }
        
        // End platform at y=165, z from 105 to 114 (chunks 6 and 7)
        if (chunkPos.z >= 6 && chunkPos.z <= 7) {
             // endY is 165, one above the last step at y=164. The z range 105..114 spans chunk 6
             // (96..111) and chunk 7 (112..127), so each block is bounds-checked.
             int endY = platformY + 101; // Just above where stairs end
             
             for(int x = -5; x <= 4; x++) {
                 for(int z = 105; z <= 114; z++) {
                     // Check chunk bounds
                     if (z < chunkPos.z * 16 || z > chunkPos.z * 16 + 15) continue;
                     
                     BlockPos p = new BlockPos(x, endY, z);
                     place(chunk, chunkPos, p, Blocks.COBBLESTONE.defaultBlockState());
                 }
             }
             
             // Portal at 0,endY,110
             int portalZ = 110;
             // z=110 falls only in chunk 6.
             if (portalZ >= chunkPos.z * 16 && portalZ <= chunkPos.z * 16 + 15) {
                  // Build frame
                 for(int y = endY + 1; y <= endY + 5; y++) {
                     // The side columns are at x=-1 and x=2, from y=166 to 170.
                     place(chunk, chunkPos, new BlockPos(-1, y, portalZ), Blocks.OBSIDIAN.defaultBlockState());
                     place(chunk, chunkPos, new BlockPos(2, y, portalZ), Blocks.OBSIDIAN.defaultBlockState());
                 }
                 for(int x = -1; x <= 2; x++) {
                     // The bottom row sits on the platform at y=166, and the top row is at y=170.
                     place(chunk, chunkPos, new BlockPos(x, endY + 1, portalZ), Blocks.OBSIDIAN.defaultBlockState());
                     place(chunk, chunkPos, new BlockPos(x, endY + 5, portalZ), Blocks.OBSIDIAN.defaultBlockState());
                 }
                 for(int x = 0; x <= 1; x++) { // Two blocks wide, the least a portal holds
                     for(int y = endY + 2; y <= endY + 4; y++) {
                         // The portal interior is two blocks wide at x=0..1, y=167..169, aligned on
                         // the X axis like the frame.
                         place(chunk, chunkPos, new BlockPos(x, y, portalZ), Blocks.NETHER_PORTAL.defaultBlockState().setValue(NetherPortalBlock.AXIS, Direction.Axis.X));
                     }
                 }
             }
        }
    }

    /**
     * Sets a block given in world coordinates, only when it lies inside this chunk.
     */
    private static void place(ChunkAccess chunk, ChunkPos chunkPos, BlockPos pos, BlockState state) {
        if (pos.getX() >> 4 == chunkPos.x && pos.getZ() >> 4 == chunkPos.z) {
            chunk.setBlockState(pos, state, false);
        }
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState,
            StructureManager structureManager, ChunkAccess chunk) {
        // Return chunk immediately without adding any blocks
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int getSeaLevel() {
        // The sea level equals the minimum Y, so there is never any sea.
        return -64;
    }

    @Override
    public int getMinY() {
        return -64;
    }

    @Override
    public int getGenDepth() {
        // Starting at -64 with a depth of 384, the world covers y=-64..319.
        return 384;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level,
            RandomState randomState) {
        // Return platform height only near origin (0,0)
        if (x >= -1 && x <= 1 && z >= -1 && z <= 1) {
            return 65; // First free y above the platform at y 64
        }
        return level.getMinBuildHeight();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        BlockState[] states = new BlockState[level.getHeight()];
        // Fill with air
        for (int i = 0; i < states.length; i++) {
            states[i] = Blocks.AIR.defaultBlockState();
        }
        
        // Add platform at origin
        if (x >= -1 && x <= 1 && z >= -1 && z <= 1) {
            int platformY = 64;
            // With a minimum build height of -64, index 128 holds y=64. The range check guards
            // against other heights.
            int index = platformY - level.getMinBuildHeight();
            if (index >= 0 && index < states.length) {
                states[index] = Blocks.COBBLESTONE.defaultBlockState();
            }
        }
        
        return new NoiseColumn(level.getMinBuildHeight(), states);
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("intrf.disconnected dimension - void platform");
    }
}
