// Stand-in for the game's API (not the real Minecraft class): the direction a packet travels.
package net.minecraft.network.protocol;

/** Which way a packet goes. */
public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND;

    public boolean isClientbound() {
        return this == CLIENTBOUND;
    }
}
