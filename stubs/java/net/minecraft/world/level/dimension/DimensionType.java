// Stand-in for the game's API (not the real Minecraft class): a dimension type's data (height range and effects).
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public record DimensionType(int minY, int height, ResourceLocation effectsLocation) {
}
