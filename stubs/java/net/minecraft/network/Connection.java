// Stand-in for the game's API (not the real Minecraft class): the link from the integrated server to the local client; what the server sends the player goes through it.
package net.minecraft.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public interface Connection {
    void sendChat(Component message);

    void sendSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch);

    void sendPayload(CustomPacketPayload payload);
}
