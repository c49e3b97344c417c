// Stand-in for the game's API (not the real Minecraft class): a player on the server; what it is sent goes through its connection to the client.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent;

/**
 * Unlike Minecraft, where death leaves the player on the death screen until the client asks to
 * respawn and a new player object replaces it, die here heals and teleports this same object at
 * once. setRespawnPosition ignores angle and forced, and sends a fixed text where the game sends a
 * translated message.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final Connection connection;
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private boolean inLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid, Connection connection) {
        super(level, name, uuid);
        this.server = server;
        this.connection = connection;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public void sendSystemMessage(Component message) {
        connection.sendChat(message);
    }

    /** Moves the player, into another level if one is given. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (inLevel) {
            serverLevel().removePlayer(this);
        }
        setLevel(level);
        level.addPlayer(this);
        inLevel = true;
        moveTo(x, y, z, yRot, xRot);
        setDeltaMovement(0, 0, 0);
        System.out.printf("[teleport] %s -> %s (%.1f, %.1f, %.1f) yaw %.0f%n", getName().getString(),
                level.dimension().location(), x, y, z, yRot);
    }

    public void leaveLevel() {
        if (inLevel) {
            serverLevel().removePlayer(this);
            inLevel = false;
        }
    }

    /** A dead player comes back at once, healed, at its respawn point or the world spawn. */
    @Override
    protected void die(DamageSource source) {
        server.getPlayerList().broadcastSystemMessage(Component.literal(getName().getString() + " was slain by "
                + (source.getEntity() != null ? source.getEntity().getName().getString() : source.getMsgId())), false);
        ServerLevel level = server.getLevel(respawnPosition != null ? respawnDimension : Level.OVERWORLD);
        BlockPos spawn = respawnPosition != null ? respawnPosition : level.getSharedSpawnPos();
        setHealth(getMaxHealth());
        teleportTo(level, spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, getYRot(), getXRot());
    }

    public BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public ResourceKey<Level> getRespawnDimension() {
        return respawnDimension;
    }

    /** Sets the respawn point unless PlayerSetSpawnEvent is cancelled. */
    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced,
                                   boolean sendMessage) {
        if (NeoForge.EVENT_BUS.post(new PlayerSetSpawnEvent(this)).isCanceled()) {
            return;
        }
        respawnDimension = dimension;
        respawnPosition = pos;
        if (sendMessage && pos != null) {
            sendSystemMessage(Component.literal("Respawn point set"));
        }
    }
}
