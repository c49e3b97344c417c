// Stand-in for the game's API (not the real Minecraft class): one column of generated block states.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
    private final int minY;
    private final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column) {
        this.minY = minY;
        this.column = column;
    }

    public BlockState getBlock(int y) {
        int index = y - minY;
        return index < 0 || index >= column.length ? null : column[index];
    }

    public BlockState getBlockState(BlockPos pos) {
        return getBlock(pos.getY());
    }
}
