// Stand-in for the game's API (not the real Minecraft class): a mod-defined network payload.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

/** A custom packet payload, identified by its type. */
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /** The id of a payload kind. */
    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
