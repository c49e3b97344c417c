// Stand-in for the game's API (not the real Minecraft class): one 16x16 column of blocks and its block entities.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess implements LevelHeightAccessor {
    private final ChunkPos pos;
    private final int minY;
    private final int height;
    private final BlockState[] blocks;
    private final Map<Integer, BlockEntity> blockEntities = new HashMap<>();

    public ChunkAccess(ChunkPos pos, LevelHeightAccessor heightAccessor) {
        this.pos = pos;
        this.minY = heightAccessor.getMinBuildHeight();
        this.height = heightAccessor.getHeight();
        this.blocks = new BlockState[16 * 16 * height];
    }

    public ChunkPos getPos() {
        return pos;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getMinBuildHeight() {
        return minY;
    }

    /** x and z are masked to the chunk, as the game does; -1 for a y outside the chunk's height. */
    private int index(BlockPos p) {
        int y = p.getY() - minY;
        if (y < 0 || y >= height) {
            return -1;
        }
        return (y * 16 + (p.getZ() & 15)) * 16 + (p.getX() & 15);
    }

    public BlockState getBlockState(BlockPos p) {
        int i = index(p);
        BlockState state = i < 0 ? null : blocks[i];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    /** Returns the state that was there, or null when y is outside the chunk. */
    public BlockState setBlockState(BlockPos p, BlockState state, boolean isMoving) {
        int i = index(p);
        if (i < 0) {
            return null;
        }
        BlockState old = getBlockState(p);
        blocks[i] = state;
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(i);
            if (state.getBlock().hasBlockEntity()) {
                BlockPos worldPos = new BlockPos(pos.getMinBlockX() + (p.getX() & 15), p.getY(),
                        pos.getMinBlockZ() + (p.getZ() & 15));
                blockEntities.put(i, state.getBlock().newBlockEntity(worldPos, state));
            }
        }
        return old;
    }

    public BlockEntity getBlockEntity(BlockPos p) {
        int i = index(p);
        return i < 0 ? null : blockEntities.get(i);
    }
}
