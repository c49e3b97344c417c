// Stand-in for the NeoForge API (not the real NeoForge class): a player's respawn point is about to be set; cancelling keeps the old one.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayerSetSpawnEvent extends PlayerEvent implements ICancellableEvent {
    public PlayerSetSpawnEvent(Player player) {
        super(player);
    }
}
