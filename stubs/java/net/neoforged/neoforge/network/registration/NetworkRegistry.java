// Stand-in for the NeoForge API (not the real NeoForge class): the registered clientbound payloads; delivering one encodes it, decodes it and hands it to its handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Unlike NeoForge, nothing crosses a connection here: deliver encodes the payload into a plain
 * Netty buffer, decodes it again, and runs the handler at once on the calling thread rather than
 * on the network thread.
 */
public class NetworkRegistry {
    private record Registration<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec,
                                                               IPayloadHandler<T> handler) {
    }

    private static final Map<ResourceLocation, Registration<?>> CLIENTBOUND = new LinkedHashMap<>();

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
                                                         StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (CLIENTBOUND.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
    }

    public static Set<ResourceLocation> getClientboundIds() {
        return CLIENTBOUND.keySet();
    }

    /** Sends the payload over the wire format and runs the receiving side's handler. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(T payload, IPayloadContext context) {
        Registration<T> registration = (Registration<T>) CLIENTBOUND.get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Unknown payload " + payload.type().id());
        }
        ByteBuf buffer = Unpooled.buffer();
        ((StreamCodec<ByteBuf, T>) registration.codec()).encode(buffer, payload);
        T received = ((StreamCodec<ByteBuf, T>) registration.codec()).decode(buffer);
        registration.handler().handle(received, context);
    }
}
