// Stand-in for the game's API (not the real Minecraft class): client resources or server data.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}
