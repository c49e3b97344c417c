// Stand-in for the game's API (not the real Minecraft class): a dimension's blocks, entities and time, on either side.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;

    protected Level(ResourceKey<Level> dimension, DimensionType dimensionType, boolean isClientSide) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public int getHeight() {
        return dimensionType.height();
    }

    @Override
    public int getMinBuildHeight() {
        return dimensionType.minY();
    }

    public abstract MinecraftServer getServer();

    public abstract long getDayTime();

    public abstract long getGameTime();

    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);

    public abstract BlockEntity getBlockEntity(BlockPos pos);

    public abstract List<? extends Player> players();

    /** Every entity in the level, players included. */
    public abstract List<Entity> getAllEntities();

    /**
     * The body is empty here; in the game this tells watching clients, or the client's renderer,
     * that the block changed.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public abstract void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                                   float volume, float pitch);

    /** A sound heard only on this client; a server level plays none. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                               float pitch, boolean distanceDelay) {
    }

    /**
     * A negative distance finds no player here, since no distance is at most a negative bound; in
     * the game a negative distance means no limit.
     */
    public Player getNearestPlayer(Entity entity, double distance) {
        return getNearestEntity(Player.class, entity, distance);
    }

    /** The nearest other living entity of a kind within the distance, or null. */
    public <T extends Entity> T getNearestEntity(Class<T> type, Entity from, double distance) {
        T nearest = null;
        double best = distance;
        for (Entity entity : getAllEntities()) {
            if (entity != from && type.isInstance(entity) && entity.isAlive()) {
                double d = entity.distanceTo(from);
                if (d <= best) {
                    best = d;
                    nearest = type.cast(entity);
                }
            }
        }
        return nearest;
    }
}
