// Stand-in for the game's API (not the real Minecraft class): the client's copy of the level the player is in; in singleplayer it reads the integrated server's level.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Reads blocks, block entities, entities and time straight from the server level rather than from
 * a copy the server keeps up to date. It lists only the local player and refuses every setBlock
 * with false, where the game's client level changes its own blocks.
 */
public class ClientLevel extends Level {
    private final ServerLevel source;
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft, ServerLevel source) {
        super(source.dimension(), source.dimensionType(), true);
        this.minecraft = minecraft;
        this.source = source;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public long getDayTime() {
        return source.getDayTime();
    }

    @Override
    public long getGameTime() {
        return source.getGameTime();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return source.getBlockState(pos);
    }

    /** The client does not change blocks on its own. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return false;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return source.getBlockEntity(pos);
    }

    @Override
    public List<? extends Player> players() {
        return List.of(minecraft.player);
    }

    /** The server level's entities, which the client draws. */
    @Override
    public List<Entity> getAllEntities() {
        return source.getAllEntities();
    }

    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        if (except != minecraft.player) {
            playLocalSound(x, y, z, sound, source, volume, pitch, false);
        }
    }

    @Override
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                               float pitch, boolean distanceDelay) {
        minecraft.getSoundManager().play(new SimpleSoundInstance(sound.getLocation(), source, volume, pitch,
                SoundInstance.createUnseededRandom(), false, 0, SoundInstance.Attenuation.LINEAR, x, y, z, false));
    }
}
