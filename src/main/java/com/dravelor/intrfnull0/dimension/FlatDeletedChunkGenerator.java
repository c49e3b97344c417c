package com.dravelor.intrfnull0.dimension;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class FlatDeletedChunkGenerator extends ChunkGenerator {
    
    /**
     * Only the biome source is serialized. The terrain, hotel and all probabilities are fixed in
     * code.
     */
    public static final MapCodec<FlatDeletedChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> 
        instance.group(
            BiomeSource.CODEC.fieldOf("biome_source").forGetter(generator -> generator.biomeSource)
        ).apply(instance, FlatDeletedChunkGenerator::new)
    );
    
    // Block constants used to fill the 16-block tall area
    private static final BlockState BEDROCK = Blocks.BEDROCK.defaultBlockState();
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();
    private static final BlockState DIRT = Blocks.DIRT.defaultBlockState();
    private static final BlockState GRASS = Blocks.GRASS_BLOCK.defaultBlockState();
    private static final BlockState COBBLESTONE = Blocks.COBBLESTONE.defaultBlockState();

    public FlatDeletedChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carving) {
        // No cave carving - pure reality fragments with no features
    }

    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        // No surface building - all blocks are created in fillFromNoise
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
        // No mob spawning - abandoned dimension
    }

    @Override
    public int getGenDepth() {
        // This must match the 16 layers written in fillFromNoise, y=0 through y=15.
        return 16; // Our 16-block tall vertical slice
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        // The future is already complete, so thenApply runs the body at once on the calling
        // thread. One Random, seeded only from the chunk position, drives every random choice
        // below, so a chunk always regenerates the same way. Adding, removing or reordering any
        // draw changes everything drawn after it.
        return CompletableFuture.completedFuture(chunk).thenApply(c -> {
            // Random seeded from the chunk position
            Random random = new Random(chunk.getPos().x * 341873128712L + chunk.getPos().z * 132897987541L);
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            
            // Calculate distance from world center
            int chunkX = chunk.getPos().x;
            int chunkZ = chunk.getPos().z;
            int maxChunkDistance = 16; // Maximum chunks from center
            // Distance is measured in chunks from chunk 0,0 to this chunk's origin. For example,
            // chunk 10,13 gives sqrt(269) ≈ 16.4, which is over 16, so the chunk stays empty.
            double chunkDistFromCenter = Math.sqrt((double) chunkX * chunkX + (double) chunkZ * chunkZ);
            
            // Stop generating if too far from center
            if (chunkDistFromCenter > maxChunkDistance) {
                return chunk;
            }
            
            // Calculate if this chunk is at the edge (apply probability)
            boolean isNearEdge = chunkDistFromCenter > maxChunkDistance - 2;
            
            // Fill base blocks for the 16-block tall vertical column
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    // Calculate block distance from world center
                    int worldX = chunk.getPos().getMinBlockX() + x;
                    int worldZ = chunk.getPos().getMinBlockZ() + z;
                    double blockDistFromCenter = Math.sqrt(worldX * worldX + worldZ * worldZ);
                    
                    // At edge, create fragmentation (some blocks randomly missing)
                    if (isNearEdge) {
                        // In blocks the ring spans 224 to 256. A block at distance 240 has
                        // progress 0.5, so its column is skipped with chance 0.35. The chance
                        // peaks near 0.7 at the rim.
                        double edgeStart = (maxChunkDistance - 2) * 16.0;
                        double edgeEnd = maxChunkDistance * 16.0;
                        
                        // A random number is drawn only for blocks past 224. The number of draws
                        // therefore depends on the chunk's position.
                        if (blockDistFromCenter > edgeStart) {
                            double edgeProgress = (blockDistFromCenter - edgeStart) / (edgeEnd - edgeStart);
                            // Higher chance of missing blocks at the edge
                            if (random.nextDouble() < (edgeProgress * 0.7)) {
                                // Skip placing blocks randomly at edges
                                continue;
                            }
                        }
                    }
                    
                    // Y=0: BEDROCK
                    pos.set(x, 0, z);
                    // Positions use in-chunk coordinates, 0 to 15 on x and z.
                    chunk.setBlockState(pos, BEDROCK, false);
                    
                    // Y=1-13: STONE (13 blocks of stone - very thick)
                    for (int y = 1; y <= 13; y++) {
                        pos.set(x, y, z);
                        chunk.setBlockState(pos, STONE, false);
                    }
                    
                    // Y=14: DIRT
                    pos.set(x, 14, z);
                    chunk.setBlockState(pos, DIRT, false);
                    
                    // Y=15: GRASS (top surface)
                    pos.set(x, 15, z);
                    chunk.setBlockState(pos, GRASS, false);
                }
            }
            
            // Add dead grass patches (grass_block turns to dirt or cobblestone) in interior areas
            if (!isNearEdge) {
                // Patches and pillars run only in interior chunks. Edge chunks never consume these
                // draws.
                int deadPatches = random.nextInt(3); // 0-2 patches per chunk
                for (int i = 0; i < deadPatches; i++) {
                    int patchX = random.nextInt(16);
                    int patchZ = random.nextInt(16);
                    int patchSize = 2 + random.nextInt(4); // 2-5 blocks
                    
                    // A patch that starts near the chunk border is clipped at 15 instead of
                    // wrapping around. Only the grass layer at y=15 is changed.
                    for (int dx = 0; dx < patchSize && patchX + dx < 16; dx++) {
                        for (int dz = 0; dz < patchSize && patchZ + dz < 16; dz++) {
                            pos.set(patchX + dx, 15, patchZ + dz);
                            if (random.nextFloat() < 0.7f) { // 70% of patch becomes dirt or cobblestone
                                chunk.setBlockState(pos, random.nextBoolean() ? DIRT : COBBLESTONE, false);
                            }
                        }
                    }
                }
            }
            
            // Generate the hotel structure in the center chunk only
            if (chunkX == 0 && chunkZ == 0) {
                // The hotel is built before the pillar step. In chunk 0,0 a pillar can land on and
                // replace hotel blocks.
                generateHotelStructure(chunk, random);
            }
            
            // Add some cobblestone pillars on the surface (interior only)
            if (!isNearEdge && random.nextFloat() < 0.2f) {
                int markerX = random.nextInt(16);
                int markerZ = random.nextInt(16);
                // Pillars start at y=16, directly on top of the grass.
                int markerHeight = 2 + random.nextInt(3); // 2-4 blocks tall
                
                for (int y = 0; y < markerHeight; y++) {
                    pos.set(markerX, 16 + y, markerZ);
                    chunk.setBlockState(pos, COBBLESTONE, false);
                }
            }
            
            return chunk;
        });
    }
    
    /**
     * Generates a small hotel/inn structure in the scene
     */
    private void generateHotelStructure(ChunkAccess chunk, Random random) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int baseX = 3;  // Center position within chunk
        int baseY = 16; // On top of the grass floor
        int baseZ = 4;
        
        // Hotel dimensions
        int width = 11;   // Outer width
        int depth = 9;    // Outer depth
        int height = 6;   // Wall height
        
        // Block palette for variety
        BlockState cobble = Blocks.COBBLESTONE.defaultBlockState();
        BlockState mossyCobble = Blocks.MOSSY_COBBLESTONE.defaultBlockState();
        BlockState crackedBrick = Blocks.CRACKED_STONE_BRICKS.defaultBlockState();
        BlockState woodPlanks = Blocks.OAK_PLANKS.defaultBlockState();
        BlockState glass = Blocks.GLASS_PANE.defaultBlockState();
        
        // Build floor
        for (int x = -1; x < width + 1; x++) {
            for (int z = -1; z < depth + 1; z++) {
                // The floor sits at y=15, replacing grass. It covers a 13 by 11 area, one block
                // wider than the walls on every side.
                pos.set(baseX + x, baseY - 1, baseZ + z);
                chunk.setBlockState(pos, random.nextFloat() < 0.3f ? mossyCobble : cobble, false);
            }
        }
        
        // Build walls and interior
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                for (int z = 0; z < depth; z++) {
                    int worldX = baseX + x;
                    int worldY = baseY + y;
                    int worldZ = baseZ + z;
                    pos.set(worldX, worldY, worldZ);
                    
                    // Wall and window tests use offsets relative to the hotel, not world
                    // coordinates.
                    boolean isWall = (x == 0 || x == width - 1 || z == 0 || z == depth - 1);
                    boolean isFloor = (y == 0);
                    // The door is the middle column of the z=0 face. It spans y offsets 0 to 2, so
                    // it also cuts through the plank floor.
                    boolean isDoor = (z == 0 && x == width / 2 && y <= 2);
                    boolean isWindow = isWall && y == 2 && !isDoor && (x % 3 == 0 || z % 3 == 0);
                    
                    // The order of these checks matters. Door beats floor, and floor beats wall,
                    // so the lowest wall ring is planks.
                    if (isDoor) {
                        // Door opening - air
                        chunk.setBlockState(pos, Blocks.AIR.defaultBlockState(), false);
                    } else if (isFloor) {
                        // Floor - wooden planks
                        chunk.setBlockState(pos, woodPlanks, false);
                    } else if (isWall) {
                        // Walls - stone/brick mix
                        if (isWindow && random.nextFloat() < 0.5f) {
                            // Some windows have glass, some are just holes
                            chunk.setBlockState(pos, random.nextBoolean() ? glass : Blocks.AIR.defaultBlockState(), false);
                        } else {
                            // Wall blocks
                            BlockState wall = random.nextFloat() < 0.6f ? cobble : 
                                             (random.nextFloat() < 0.5f ? mossyCobble : crackedBrick);
                            chunk.setBlockState(pos, wall, false);
                        }
                    }
                    // Interior stays air (hollow)
                }
            }
        }
        
        // Build roof
        for (int x = -1; x < width + 1; x++) {
            for (int z = -1; z < depth + 1; z++) {
                // The roof is at y=22, one block above the top wall row. It uses the same 13 by 11
                // overhang as the floor.
                pos.set(baseX + x, baseY + height, baseZ + z);
                chunk.setBlockState(pos, Blocks.OAK_SLAB.defaultBlockState(), false);
            }
        }
        
        // Add furniture and details
        
        // Crafting table in corner
        pos.set(baseX + 1, baseY + 1, baseZ + 1);
        chunk.setBlockState(pos, Blocks.CRAFTING_TABLE.defaultBlockState(), false);
        
        // Furnace
        pos.set(baseX + 1, baseY + 1, baseZ + depth - 2);
        chunk.setBlockState(pos, Blocks.FURNACE.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST), false);
        
        // Chest
        pos.set(baseX + width - 2, baseY + 1, baseZ + depth - 2);
        chunk.setBlockState(pos, Blocks.CHEST.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST), false);
        
        // Red beds (2 blocks)
        pos.set(baseX + width - 2, baseY + 1, baseZ + 2);
        // The two bed halves are set separately. Each half needs both the facing and the part
        // property. A bed faces from its foot to its head, here north.
        chunk.setBlockState(pos, Blocks.RED_BED.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)
            .setValue(BlockStateProperties.BED_PART, BedPart.HEAD), false);
        pos.set(baseX + width - 2, baseY + 1, baseZ + 3);
        chunk.setBlockState(pos, Blocks.RED_BED.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)
            .setValue(BlockStateProperties.BED_PART, BedPart.FOOT), false);
        
        // Bookshelf
        pos.set(baseX + width / 2, baseY + 1, baseZ + depth - 1);
        chunk.setBlockState(pos, Blocks.BOOKSHELF.defaultBlockState(), false);
        
        // Torches for lighting, inside on the front wall
        pos.set(baseX + 2, baseY + 3, baseZ + 1);
        chunk.setBlockState(pos, Blocks.WALL_TORCH.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH), false);
        pos.set(baseX + width - 3, baseY + 3, baseZ + 1);
        chunk.setBlockState(pos, Blocks.WALL_TORCH.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH), false);
        
        // Add cobblestone walking path leading to the hotel (at surface level, Y=16)
        // Path leads up to the hotel door from the chunk's north edge at z=0, as a position
        // further north would wrap to the chunk's south side
        for (int z = -baseZ; z < 0; z++) {
            // The path is laid at y=16, on the grass and not in the floor layer.
            pos.set(baseX + width / 2, baseY, baseZ + z);
            chunk.setBlockState(pos, cobble, false);
            // Wider path
            pos.set(baseX + width / 2 - 1, baseY, baseZ + z);
            chunk.setBlockState(pos, cobble, false);
            pos.set(baseX + width / 2 + 1, baseY, baseZ + z);
            chunk.setBlockState(pos, cobble, false);
        }
        
        // Add some cobblestone scattered around (debris from fragmentation)
        for (int i = 0; i < 15; i++) {
            int rx = baseX - 4 + random.nextInt(width + 8);
            int rz = baseZ - 4 + random.nextInt(depth + 8);
            pos.set(rx, baseY, rz);
            BlockState debris = random.nextBoolean() ? cobble : mossyCobble;
            // Debris past the chunk's edge or on the hotel's floor is left out, after its draws.
            boolean onHotel = rx >= baseX && rx < baseX + width && rz >= baseZ && rz < baseZ + depth;
            if (rx >= 0 && rx < 16 && rz < 16 && !onHotel) chunk.setBlockState(pos, debris, false);
        }
        
        // Unlit campfire beside the hotel
        pos.set(baseX - 3, baseY, baseZ + depth / 2);
        // The campfire is placed last, so debris cannot overwrite it.
        chunk.setBlockState(pos, Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, false), false);
    }

    @Override
    public int getSeaLevel() {
        // Returning 0 places sea level at the bedrock layer.
        return 0; // No water in our reality fragment
    }

    @Override
    public int getMinY() {
        return 0; // Starts at bedrock level
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level, RandomState randomState) {
        // The same height is returned for every heightmap type and position. Fragmented edges and
        // structures are ignored.
        return 16; // First free y above our vertical slice (bedrock at 0, grass at 15)
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // Create a column with our vertical slice stacked
        BlockState[] states = new BlockState[level.getHeight()];
        
        // Fill everything with air by default
        for (int y = 0; y < states.length; y++) {
            states[y] = Blocks.AIR.defaultBlockState();
        }
        
        // Place our 16-block vertical slice at the correct height
        if (states.length > 0) states[0] = BEDROCK; // Bedrock
        for (int y = 1; y <= 13 && y < states.length; y++) states[y] = STONE; // Stone deep layer
        if (states.length > 14) states[14] = DIRT; // Dirt
        if (states.length > 15) states[15] = GRASS; // Grass top surface
        
        return new NoiseColumn(level.getMinBuildHeight(), states);
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("intrf.flatdeleted_gone dimension");
        info.add("Reality fragment - 15 blocks tall");
    }
}
