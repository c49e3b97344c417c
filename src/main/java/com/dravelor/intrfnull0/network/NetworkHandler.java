/*
 * Registers LeavePacket as a server-to-client play payload under the "intrfnull0" namespace and
 * wraps sending it to one player. registerPayloads only takes effect once it is subscribed to
 * RegisterPayloadHandlersEvent; register itself does nothing.
 */
package com.dravelor.intrfnull0.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NetworkHandler {
    private static final ResourceLocation LEAVE_PACKET_ID = ResourceLocation.fromNamespaceAndPath("intrfnull0", "leave_packet");

    public static void register() {
        // Registration done via event
    }

    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("intrfnull0");
        // playToClient allows the payload only in the play phase, going server to client, with
        // LeavePacket::handle as the receiver.
        registrar.playToClient(
            LeavePacket.TYPE,
            LeavePacket.STREAM_CODEC,
            LeavePacket::handle
        );
    }

    public static void sendToPlayer(LeavePacket packet, ServerPlayer player) {
        // Sends over that one player's connection only.
        PacketDistributor.sendToPlayer(player, packet);
    }
}
