// Stand-in for the game's API (not the real Minecraft class): a dimension on the server; chunks are generated on demand by its generator.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

/**
 * A server dimension whose chunks are generated synchronously the first time they are asked for
 * and then kept, with players and other entities held in plain lists. Unlike Minecraft, setBlock
 * ignores its flags, so no neighbour updates or client sync follow a change. playSound reaches
 * every player of the level whatever the distance, where the game sends only to players within the
 * sound's range. The shared spawn is worked out from the generator's surface at 0, 0 rather than
 * read from the level's saved spawn. Natural spawning is one roll per tick with a fixed cap of
 * four monsters per level, far simpler than the game's mob caps and group spawning.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final int MONSTER_CAP = 4;

    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final RandomState randomState = new RandomState();
    private final StructureManager structureManager = new StructureManager();
    private final Map<Long, ChunkAccess> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType,
                       ChunkGenerator generator) {
        super(dimension, dimensionType, false);
        this.server = server;
        this.generator = generator;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public long getDayTime() {
        return server.getDayTime();
    }

    @Override
    public long getGameTime() {
        return server.getGameTime();
    }

    public void setDayTime(long dayTime) {
        server.setDayTime(dayTime);
    }

    public boolean hasChunk(int x, int z) {
        return chunks.containsKey(ChunkPos.asLong(x, z));
    }

    /** The chunk, generated first if it was never made: fillFromNoise, buildSurface, then ChunkEvent.Load. */
    public ChunkAccess getChunk(int x, int z) {
        ChunkAccess chunk = chunks.get(ChunkPos.asLong(x, z));
        if (chunk == null) {
            chunk = new ChunkAccess(new ChunkPos(x, z), this);
            generator.fillFromNoise(Blender.empty(), randomState, structureManager, chunk).join();
            generator.buildSurface(new WorldGenRegion(this), structureManager, randomState, chunk);
            chunks.put(ChunkPos.asLong(x, z), chunk);
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, this));
        }
        return chunk;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos.getY())) {
            return Blocks.AIR.defaultBlockState();
        }
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos.getY())) {
            return false;
        }
        BlockState old = getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state, false);
        return !state.equals(old);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        if (isOutsideBuildHeight(pos.getY())) {
            return null;
        }
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockEntity(pos);
    }

    /** Where players of this level spawn: the generator's surface at 0, 0. */
    public BlockPos getSharedSpawnPos() {
        return new BlockPos(0, generator.getBaseHeight(0, 0, Heightmap.Types.WORLD_SURFACE, this, randomState), 0);
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    void removePlayer(ServerPlayer player) {
        players.remove(player);
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    @Override
    public List<Entity> getAllEntities() {
        List<Entity> all = new ArrayList<>(players);
        all.addAll(entities);
        return all;
    }

    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        for (ServerPlayer player : players) {
            if (player != except) {
                player.connection.sendSound(sound, source, x, y, z, volume, pitch);
            }
        }
    }

    /**
     * Now and then (one tick in 200 on average), near a player, a monster that the biome lists may spawn on the ground of
     * a loaded chunk 24 to 32 blocks away, when its placement and registered rule allow it.
     */
    public void spawnMonsters() {
        if (players.isEmpty() || random.nextInt(200) != 0
                || entities.stream().filter(e -> e.getType().getCategory() == MobCategory.MONSTER).count() >= MONSTER_CAP) {
            return;
        }
        ServerPlayer player = players.get(random.nextInt(players.size()));
        double angle = random.nextDouble() * Math.PI * 2;
        double distance = 24 + random.nextDouble() * 8;
        int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
        int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
        if (!hasChunk(x >> 4, z >> 4)) {
            return;
        }
        int y = getMaxBuildHeight() - 1;
        while (y > getMinBuildHeight() && !getBlockState(new BlockPos(x, y, z)).isSolid()) {
            y--;
        }
        BlockPos pos = new BlockPos(x, y + 1, z);
        List<Biome.SpawnerData> spawners = generator.getBiomeSource().getNoiseBiome(x >> 2, y >> 2, z >> 2).getMonsterSpawners();
        int total = spawners.stream().mapToInt(Biome.SpawnerData::weight).sum();
        if (total <= 0) {
            return;
        }
        int pick = random.nextInt(total);
        for (Biome.SpawnerData spawner : spawners) {
            pick -= spawner.weight();
            if (pick < 0) {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(spawner.type());
                if (type != null && SpawnPlacements.checkSpawnRules(type, this, MobSpawnType.NATURAL, pos, random)) {
                    Entity entity = type.create(this);
                    entity.moveTo(x + 0.5, pos.getY(), z + 0.5, random.nextFloat() * 360.0F, 0);
                    addFreshEntity(entity);
                    System.out.println("[spawn] " + spawner.type() + " at " + x + " " + pos.getY() + " " + z + " in " + dimension().location());
                }
                return;
            }
        }
    }

    /** Ticks the entities that are not players; removed ones leave the level. */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
