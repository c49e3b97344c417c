/*
 * A one-field network payload that tells the client to start or stop LeaveScreenOverlay. The codec
 * reads and writes only the boolean, and handle defers the work to the main thread and acts only
 * on packets flowing toward the client.
 */
package com.dravelor.intrfnull0.network;

import com.dravelor.intrfnull0.client.LeaveScreenOverlay;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record LeavePacket(boolean shouldStart) implements CustomPacketPayload {
    /**
     * This id has to match the one the payload is registered under; NetworkHandler registers it
     * through this TYPE.
     */
    public static final Type<LeavePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("intrfnull0", "leave_packet"));

    /**
     * A single-field composite: shouldStart is encoded as one boolean and decoding rebuilds the
     * record through its constructor.
     */
    public static final StreamCodec<ByteBuf, LeavePacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL,
        LeavePacket::shouldStart,
        LeavePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(LeavePacket packet, IPayloadContext context) {
        // Payload handlers may run off the main thread, so the overlay change is queued onto the
        // main thread.
        context.enqueueWork(() -> {
            // Packets received on a serverbound flow are dropped without effect.
            if (context.flow().isClientbound()) {
                handleClient(packet);
            }
        });
    }

    /**
     * Stripped from dedicated-server builds; it is reached only behind the clientbound check in
     * handle.
     */
    @OnlyIn(Dist.CLIENT)
    private static void handleClient(LeavePacket packet) {
        if (packet.shouldStart()) {
            LeaveScreenOverlay.startOverlay();
        } else {
            LeaveScreenOverlay.stopOverlay();
        }
    }
}
