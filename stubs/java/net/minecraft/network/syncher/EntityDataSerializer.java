// Stand-in for the game's API (not the real Minecraft class): how a synched value's type is sent; the stand-in sends nothing.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
