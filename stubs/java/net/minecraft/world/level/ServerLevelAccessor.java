// Stand-in for the game's API (not the real Minecraft class): a server-side level view, as spawn rules see it.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.dimension.DimensionType;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();

    DimensionType dimensionType();
}
