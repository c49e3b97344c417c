// Stand-in for the game's API (not the real Minecraft class): whether a pack is required, and where it goes in the list.
package net.minecraft.server.packs;

import net.minecraft.server.packs.repository.Pack;

public record PackSelectionConfig(boolean required, Pack.Position defaultPosition, boolean fixedPosition) {
}
