// Stand-in for the game's API (not the real Minecraft class): the structure lookup handed to generators; the mod's generators place no vanilla structures.
package net.minecraft.world.level;

public class StructureManager {
}
