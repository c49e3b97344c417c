// Stand-in for the game's API (not the real Minecraft class): the noise state handed to generators; the mod's generators read none.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
