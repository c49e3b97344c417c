// Stand-in for the game's API (not the real Minecraft class): who runs a command, where, and where its answers go.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(MinecraftServer server, Entity entity) {
        this.server = server;
        this.entity = entity;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Entity getEntity() {
        return entity;
    }

    /** A player has the level the server gives it; the server's own console has every level. */
    public boolean hasPermission(int level) {
        return (entity instanceof ServerPlayer player ? server.getProfilePermissions(player) : 4) >= level;
    }

    public ServerLevel getLevel() {
        return entity != null ? (ServerLevel) entity.level() : server.overworld();
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        send(message.get());
    }

    /** Failures are shown in red, as the game does. */
    public void sendFailure(Component message) {
        send(Component.empty().append(message).withStyle(style -> style.withColor(0xFF5555)));
    }

    private void send(Component message) {
        if (entity instanceof ServerPlayer player) {
            player.sendSystemMessage(message);
        } else {
            System.out.println("[server] " + message.getString());
        }
    }
}
