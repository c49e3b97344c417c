// Stand-in for the game's API (not the real Minecraft class): where vertices would go; nothing is drawn.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
