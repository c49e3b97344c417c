// Stand-in for the game's API (not the real Minecraft class): the player on the client; it mirrors the server player's level and position each tick.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public LocalPlayer(ClientLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    /** Takes the server player's place and view; a new level is handed in when the player changed dimension. */
    public void mirror(ClientLevel level, Entity serverPlayer) {
        setLevel(level);
        moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
    }

    /** The server moves the player; the client only mirrors it. */
    @Override
    public void aiStep() {
    }

    @Override
    public ClientLevel level() {
        return (ClientLevel) super.level();
    }

}
