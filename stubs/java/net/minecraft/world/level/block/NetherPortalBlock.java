// Stand-in for the game's API (not the real Minecraft class): the nether portal block.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A portal block lying along the X or Z axis. */
public class NetherPortalBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    public NetherPortalBlock(ResourceLocation id) {
        super(id, AXIS);
    }
}
