// Stand-in for the game's API (not the real Minecraft class): what level events hand out.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelHeightAccessor {
    BlockState getBlockState(BlockPos pos);

    boolean isClientSide();
}
