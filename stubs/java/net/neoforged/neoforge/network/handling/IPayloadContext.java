// Stand-in for the NeoForge API (not the real NeoForge class): what a payload handler is given: the flow, the player, and the thread to work on.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    CompletableFuture<Void> enqueueWork(Runnable task);

    PacketFlow flow();

    Player player();
}
