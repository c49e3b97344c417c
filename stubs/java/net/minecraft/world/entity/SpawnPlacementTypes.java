// Stand-in for the game's API (not the real Minecraft class): the vanilla spawn placement kinds.
package net.minecraft.world.entity;

public class SpawnPlacementTypes {
    /** Free feet and head blocks over a solid block. */
    public static final SpawnPlacementType ON_GROUND = (level, pos, type) ->
            level.getBlockState(pos.below()).isSolid()
                    && !level.getBlockState(pos).isSolid()
                    && !level.getBlockState(pos.above()).isSolid();
}
