// Stand-in for the game's API (not the real Minecraft class): a free-standing sign block.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A standing sign with one of 16 rotations and a sign block entity. */
public class StandingSignBlock extends Block {
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;

    public StandingSignBlock(ResourceLocation id) {
        super(id, SignBlockEntity::new, ROTATION);
    }
}
