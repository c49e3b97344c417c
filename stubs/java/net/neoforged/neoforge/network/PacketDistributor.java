// Stand-in for the NeoForge API (not the real NeoForge class): sends payloads to players.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        player.connection.sendPayload(payload);
        for (CustomPacketPayload other : payloads) {
            player.connection.sendPayload(other);
        }
    }
}
