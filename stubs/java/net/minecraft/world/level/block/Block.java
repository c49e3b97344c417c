// Stand-in for the game's API (not the real Minecraft class): a block kind.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

/** A kind of block: an id, its state properties and an optional block-entity factory. */
public class Block {
    private final ResourceLocation id;
    private final List<Property<?>> properties;
    private final BiFunction<BlockPos, BlockState, BlockEntity> blockEntityFactory;
    private final BlockState defaultState;

    public Block(ResourceLocation id, Property<?>... properties) {
        this(id, null, properties);
    }

    /** A block whose placed states get a block entity from the factory. */
    public Block(ResourceLocation id, BiFunction<BlockPos, BlockState, BlockEntity> blockEntityFactory,
            Property<?>... properties) {
        this.id = id;
        this.properties = List.of(properties);
        this.blockEntityFactory = blockEntityFactory;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            // Unlit, and a bed's foot, as the game's defaults; else the first possible value.
            values.put(property, property == BlockStateProperties.LIT ? Boolean.FALSE
                    : property == BlockStateProperties.BED_PART ? BedPart.FOOT
                    : property.getPossibleValues().get(0));
        }
        this.defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** A new block entity for a placed state, or null when the block has none. */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntityFactory == null ? null : blockEntityFactory.apply(pos, state);
    }

    public boolean hasBlockEntity() {
        return blockEntityFactory != null;
    }

    /** True only for air. */
    public boolean isAir() {
        return id.getNamespace().equals("minecraft") && id.getPath().equals("air");
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
