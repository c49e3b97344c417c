/*
 * Fills each chunk of a custom dimension: fillFromNoise lays down wavy dirt-and-cobblestone
 * terrain from three sine and cosine waves, then scatters floating cobblestone blocks and, by
 * chance, calls outside structure generators and its own tree, pillar and torch helpers. One
 * java.util.Random, seeded from the chunk's x and z, feeds every draw in the chunk, so layouts
 * depend on the exact order of draws. getGroundHeight, getBaseHeight and getBaseColumn recompute
 * the same wave height without reading blocks, so the helpers and the game's height queries agree
 * with the placed surface. Carvers, surface building and initial mob spawning are left empty.
 */
package com.dravelor.intrfnull0.dimension;

import com.dravelor.intrfnull0.structures.AbandonedCampStructure;
import com.dravelor.intrfnull0.structures.CobblestoneStructures;
import com.dravelor.intrfnull0.structures.RealityBreakStructure;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class InterfChunkGenerator extends ChunkGenerator {

    /**
     * Only the biome source is written to and read from the dimension data; the generator has no
     * other settings, so all terrain values are fixed in code.
     */
    public static final MapCodec<InterfChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    BiomeSource.CODEC.fieldOf("biome_source").forGetter(generator -> generator.biomeSource)
            ).apply(instance, InterfChunkGenerator::new));

    /**
     * Default block states are cached once and shared by fillFromNoise, getBaseColumn and the
     * helpers.
     */
    private static final BlockState GRASS = Blocks.GRASS_BLOCK.defaultBlockState();
    private static final BlockState DIRT = Blocks.DIRT.defaultBlockState();
    private static final BlockState BEDROCK = Blocks.BEDROCK.defaultBlockState();
    private static final BlockState COBBLESTONE = Blocks.COBBLESTONE.defaultBlockState();

    public InterfChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager,
                             StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carving) {
        // Не используем дефолтную генерацию пещер
    }

    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        // Не используем
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
        // Не используем
    }

    @Override
    public int getGenDepth() {
        // Reports a 128-block generation depth, the same ceiling that the floating cubes and dirt
        // pillars stop below.
        return 128;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState,
                                                        StructureManager structureManager, ChunkAccess chunk) {
        // Wrapping an already completed future makes thenApply run the whole body on the calling
        // thread before the future is returned.
        return CompletableFuture.completedFuture(chunk).thenApply(c -> {
            // The seed uses only chunk coordinates, so a chunk at a given x and z gets the same
            // draws in every world; chunk (1, 0) seeds with 341873128712. Adding or removing any
            // draw below shifts every later choice in that chunk.
            Random random = new Random(chunk.getPos().x * 341873128712L + chunk.getPos().z * 132897987541L);

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    // World coordinates drive the waves so terrain lines up across chunk borders,
                    // while pos below stays chunk-local at 0..15.
                    int worldX = chunk.getPos().getMinBlockX() + x;
                    int worldZ = chunk.getPos().getMinBlockZ() + z;

                    // Генерируем поверхность (Y=40-80)
                    double noise1 = Math.sin(worldX * 0.05) * 8.0;
                    double noise2 = Math.cos(worldZ * 0.05) * 8.0;
                    double noise3 = Math.sin(worldX * 0.1) * Math.cos(worldZ * 0.1) * 4.0;
                    // Each wave term is bounded (8 + 8 + 4), so height lies in 40..80, and the int
                    // cast truncates toward zero; at world (0, 0) the terms are 0, 8 and 0, giving
                    // 68.
                    int height = 60 + (int)(noise1 + noise2 + noise3);

                    // Слой 1: Bedrock
                    pos.set(x, 0, z);
                    chunk.setBlockState(pos, BEDROCK, false);

                    // От 1 до height: смешанный слой из земли и камня (92% земля, 8% камень)
                    for (int y = 1; y < height; y++) {
                        pos.set(x, y, z);

                        // Создаем жилы из камня
                        double veinNoise = Math.sin(worldX * 0.2 + y * 0.3) * Math.cos(worldZ * 0.2 + y * 0.3);
                        // veinNoise lies in -1..1, so only its upper part above 0.5 becomes a
                        // vein.
                        boolean isVein = veinNoise > 0.5;

                        // 92% земля, 8% камень как основа + жилы
                        BlockState blockToPlace;
                        if (isVein) {
                            blockToPlace = COBBLESTONE;
                        } else if (random.nextFloat() < 0.92f) {
                            blockToPlace = DIRT;
                        } else {
                            blockToPlace = COBBLESTONE;
                        }

                        chunk.setBlockState(pos, blockToPlace, false);
                    }

                    // Слой поверхности: трава/грязь/камень на основе шума
                    pos.set(x, height, z);
                    // Like veinNoise this ranges over -1..1, and only the grass branch takes a
                    // random draw.
                    double surfaceNoise = Math.sin(worldX * 0.15) * Math.cos(worldZ * 0.15);
                    BlockState surfaceBlock;
                    if (surfaceNoise < -0.3) {
                        surfaceBlock = COBBLESTONE;
                    } else if (surfaceNoise < 0.0) {
                        surfaceBlock = DIRT;
                    } else {
                        surfaceBlock = random.nextFloat() < 0.85f ? GRASS : DIRT;
                    }
                    chunk.setBlockState(pos, surfaceBlock, false);
                }
            }

            // Случайные плавающие куб каменные структуры
            int cubes = 2 + random.nextInt(5);
            for (int i = 0; i < cubes; i++) {
                int cubeX = 2 + random.nextInt(12);
                int cubeZ = 2 + random.nextInt(12);
                int cubeY = 75 + random.nextInt(50);

                int sizeX = 3 + random.nextInt(4);
                int sizeY = 3 + random.nextInt(4);
                // Each side is 3..6 blocks, and sizeY is drawn even when the flat branch below
                // replaces it.
                int sizeZ = 3 + random.nextInt(4);

                // Плоские структуры
                if (random.nextFloat() < 0.3f) {
                    sizeY = 2 + random.nextInt(2);
                }

                for (int x = 0; x < sizeX; x++) {
                    for (int y = 0; y < sizeY; y++) {
                        for (int z = 0; z < sizeZ; z++) {
                            int px = cubeX + x;
                            int py = cubeY + y;
                            int pz = cubeZ + z;

                            // About 5% of cells are left empty. Cells past the chunk's edge at 15
                            // are left out after their draw, instead of wrapping to the far side.
                            if (py < 128 && !(random.nextFloat() < 0.05f) && px < 16 && pz < 16) {
                                pos.set(px, py, pz);
                                chunk.setBlockState(pos, COBBLESTONE, false);
                            }
                        }
                    }
                }
            }

            // Структура кобблстоуна
            if (random.nextFloat() < 0.08f) {
                CobblestoneStructures.generateStructure(chunk, random);
            }

            // Генерация заброшенного лагеря
            if (random.nextFloat() < 0.015f) {
                AbandonedCampStructure.generate(chunk, random);
            }

            // Сломанные деревья
            if (random.nextFloat() < 0.07f) {
                generateBrokenTree(chunk, random);
            }

            // Столбики земли
            if (random.nextFloat() < 0.03f) {
                generateDirtPillar(chunk, random);
            }

            // Случайные факелы
            if (random.nextFloat() < 0.04f) {
                generateRandomTorches(chunk, random);
            }

            // REALITY BREAK
            int chunkX = chunk.getPos().x;
            int chunkZ = chunk.getPos().z;
            // Whether the reality break appears is decided by chunk coordinates alone, not by this
            // chunk's random.
            if (RealityBreakStructure.shouldGenerateInChunk(chunkX, chunkZ)) {
                RealityBreakStructure.generate(chunk, random, chunkX, chunkZ);
            }

            return chunk;
        });
    }

    @Override
    public int getSeaLevel() {
        return 0;
    }

    @Override
    public int getMinY() {
        // Sea level and the lowest height are both 0, matching bedrock laid at y 0.
        return 0;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level, RandomState randomState) {
        // The same three waves as fillFromNoise. Plus one puts the value above the surface block.
        return 60 + (int)(Math.sin(x * 0.05) * 8.0 + Math.cos(z * 0.05) * 8.0
                + Math.sin(x * 0.1) * Math.cos(z * 0.1) * 4.0) + 1;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // One entry per block of the level's height, with index i standing for minBuildHeight + i.
        BlockState[] states = new BlockState[level.getHeight()];
        // Same wave height as fillFromNoise, but the column holds only bedrock, dirt and a grass
        // top, with no veins, cobblestone, random surface or features.
        int height = 60 + (int)(Math.sin(x * 0.05) * 8.0 + Math.cos(z * 0.05) * 8.0
                + Math.sin(x * 0.1) * Math.cos(z * 0.1) * 4.0);

        for (int y = 0; y < states.length; y++) {
            states[y] = Blocks.AIR.defaultBlockState();
        }

        states[0] = BEDROCK;
        // The length check keeps a level shorter than the terrain from overflowing the array; in
        // that case the grass is skipped by the test below.
        for (int y = 1; y < height && y < states.length; y++) {
            states[y] = DIRT;
        }
        if (height < states.length) {
            states[height] = GRASS;
        }

        return new NoiseColumn(level.getMinBuildHeight(), states);
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {
        // Adds one fixed line to the debug screen for any position.
        info.add("intrf.null0 dimension");
    }

    private void generateBrokenTree(ChunkAccess chunk, Random random) {
        // The trunk stands at 2..13, so the canopy's reach of 2 stays inside the chunk.
        int treeX = 2 + random.nextInt(12);
        int treeZ = 2 + random.nextInt(12);

        int groundY = getGroundHeight(chunk, treeX, treeZ);
        // Trees grow only on columns whose surface is 50..75 high; other columns end the call with
        // no block placed, though the two position draws are already spent.
        if (groundY < 50 || groundY > 75) return;

        int height = 5 + random.nextInt(3);
        // nextInt(height - 3) gives 0..height-4, so the gap sits at 2..height-2; for height 5 it
        // is 2 or 3.
        int missingBlock = 2 + random.nextInt(height - 3);

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // Ствол
        for (int y = 0; y < height; y++) {
            if (y == missingBlock) continue;
            // The float is drawn on every non-gap step before the y tests, and extra gaps fall
            // only at 2..height-2, keeping the two lowest logs and the top log.
            if (random.nextFloat() < 0.15f && y > 1 && y < height - 1) continue;

            pos.set(treeX, groundY + 1 + y, treeZ);
            chunk.setBlockState(pos, Blocks.OAK_LOG.defaultBlockState(), false);
        }

        // Листва
        int canopyY = groundY + 1 + height - 2;

        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // Corners are kept 40% of the time and then face the 90% roll; the centre is
                // skipped to leave the trunk.
                if (Math.abs(x) == 2 && Math.abs(z) == 2 && random.nextFloat() > 0.4f) continue;
                if (x == 0 && z == 0) continue;

                pos.set(treeX + x, canopyY, treeZ + z);
                if (random.nextFloat() < 0.90f) {
                    chunk.setBlockState(pos, Blocks.OAK_LEAVES.defaultBlockState(), false);
                }
            }
        }

        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // This layer includes the centre at the top log's height, so a leaf drawn there
                // replaces that log.
                if (Math.abs(x) == 2 && Math.abs(z) == 2 && random.nextFloat() > 0.6f) continue;

                pos.set(treeX + x, canopyY + 1, treeZ + z);
                if (random.nextFloat() < 0.85f) {
                    chunk.setBlockState(pos, Blocks.OAK_LEAVES.defaultBlockState(), false);
                }
            }
        }

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                pos.set(treeX + x, canopyY + 2, treeZ + z);
                if (random.nextFloat() < 0.80f) {
                    chunk.setBlockState(pos, Blocks.OAK_LEAVES.defaultBlockState(), false);
                }
            }
        }

        // The single top leaf is always placed, and each of the four side leaves follows a coin
        // flip.
        pos.set(treeX, canopyY + 3, treeZ);
        chunk.setBlockState(pos, Blocks.OAK_LEAVES.defaultBlockState(), false);

        if (random.nextBoolean()) {
            pos.set(treeX + 1, canopyY + 3, treeZ);
            chunk.setBlockState(pos, Blocks.OAK_LEAVES.defaultBlockState(), false);
        }
        if (random.nextBoolean()) {
            pos.set(treeX - 1, canopyY + 3, treeZ);
            chunk.setBlockState(pos, Blocks.OAK_LEAVES.defaultBlockState(), false);
        }
        if (random.nextBoolean()) {
            pos.set(treeX, canopyY + 3, treeZ + 1);
            chunk.setBlockState(pos, Blocks.OAK_LEAVES.defaultBlockState(), false);
        }
        if (random.nextBoolean()) {
            pos.set(treeX, canopyY + 3, treeZ - 1);
            chunk.setBlockState(pos, Blocks.OAK_LEAVES.defaultBlockState(), false);
        }
    }

    private void generateDirtPillar(ChunkAccess chunk, Random random) {
        // Pillar columns stay at 1..14 in x and z.
        int pillarX = 1 + random.nextInt(14);
        int pillarZ = 1 + random.nextInt(14);

        int groundY = getGroundHeight(chunk, pillarX, pillarZ);
        if (groundY < 50 || groundY > 75) return;

        // Pillars are 10..34 tall and start on the block above the surface.
        int pillarHeight = 10 + random.nextInt(25);

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int y = 0; y < pillarHeight; y++) {
            int py = groundY + 1 + y;
            // Blocks at 128 and above are not placed, and leaving the loop here also drops the
            // cobblestone cap.
            if (py >= 128) break;

            // Gaps fall only above the fourth block, so every pillar keeps a solid base of four.
            if (random.nextFloat() < 0.1f && y > 3) continue;

            pos.set(pillarX, py, pillarZ);
            chunk.setBlockState(pos, DIRT, false);

            // The cap replaces the last dirt block 40% of the time, and is skipped when that last
            // step was a gap.
            if (y == pillarHeight - 1 && random.nextFloat() < 0.4f) {
                chunk.setBlockState(pos, COBBLESTONE, false);
            }
        }
    }

    private void generateRandomTorches(ChunkAccess chunk, Random random) {
        // One to four tries; a try on a column outside 50..75 is dropped, not retried.
        int numTorches = 1 + random.nextInt(4);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int i = 0; i < numTorches; i++) {
            int torchX = random.nextInt(16);
            int torchZ = random.nextInt(16);

            int groundY = getGroundHeight(chunk, torchX, torchZ);

            if (groundY < 50 || groundY > 75) continue;

            // The torch goes on the block above the wave surface; since torches come after trees
            // and pillars, it replaces a trunk or pillar base standing there.
            pos.set(torchX, groundY + 1, torchZ);
            chunk.setBlockState(pos, Blocks.TORCH.defaultBlockState(), false);
        }
    }

    /**
     * Recomputes the fillFromNoise height from chunk-local x and z without reading the chunk, so
     * cubes or features already placed don't change the result; it returns the y of the surface
     * block.
     */
    private int getGroundHeight(ChunkAccess chunk, int x, int z) {
        int worldX = chunk.getPos().getMinBlockX() + x;
        int worldZ = chunk.getPos().getMinBlockZ() + z;

        double noise1 = Math.sin(worldX * 0.05) * 8.0;
        double noise2 = Math.cos(worldZ * 0.05) * 8.0;
        double noise3 = Math.sin(worldX * 0.1) * Math.cos(worldZ * 0.1) * 4.0;

        return 60 + (int)(noise1 + noise2 + noise3);
    }
}
