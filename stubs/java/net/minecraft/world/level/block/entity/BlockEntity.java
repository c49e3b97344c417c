// Stand-in for the game's API (not the real Minecraft class): extra data attached to a placed block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Data kept for a block at a position. */
public class BlockEntity {
    private final BlockPos pos;
    private final BlockState state;
    private int changes;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos.immutable();
        this.state = state;
    }

    public BlockState getBlockState() {
        return state;
    }

    /** Marks the data as changed (counted). */
    public void setChanged() {
        changes++;
    }
}
