// Stand-in for the game's API (not the real Minecraft class): the vanilla blocks used here.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

/** Vanilla blocks, findable by id. */
public final class Blocks {
    private static final Map<ResourceLocation, Block> BY_ID = new HashMap<>();
    private static final Property<?> FACING = BlockStateProperties.HORIZONTAL_FACING;
    private static final Property<?> LIT = BlockStateProperties.LIT;

    public static final Block AIR = plain("air");
    public static final Block BEDROCK = plain("bedrock");
    public static final Block BOOKSHELF = plain("bookshelf");
    /**
     * The campfire starts unlit here, because the Block constructor defaults LIT to false; the
     * game's campfire starts lit and also has signal-fire and waterlogged properties.
     */
    public static final Block CAMPFIRE = plain("campfire", FACING, LIT);
    public static final Block CHEST = add(new Block(id("chest"), ChestBlockEntity::new, FACING));
    public static final Block COBBLESTONE = plain("cobblestone");
    public static final Block COBBLESTONE_STAIRS = add(new StairBlock(id("cobblestone_stairs")));
    public static final Block CRACKED_STONE_BRICKS = plain("cracked_stone_bricks");
    public static final Block CRAFTING_TABLE = plain("crafting_table");
    public static final Block DIRT = plain("dirt");
    public static final Block FURNACE = add(new Block(id("furnace"), FurnaceBlockEntity::new, FACING, LIT));
    public static final Block GLASS = plain("glass");
    public static final Block GLASS_PANE = plain("glass_pane");
    public static final Block GRASS_BLOCK = plain("grass_block");
    public static final Block GRAY_WOOL = plain("gray_wool");
    public static final Block LAVA = plain("lava");
    public static final Block MOSSY_COBBLESTONE = plain("mossy_cobblestone");
    public static final Block NETHER_PORTAL = add(new NetherPortalBlock(id("nether_portal")));
    public static final Block OAK_DOOR = plain("oak_door", FACING, BlockStateProperties.DOUBLE_BLOCK_HALF);
    public static final Block OAK_LEAVES = plain("oak_leaves");
    public static final Block OAK_LOG = plain("oak_log");
    public static final Block OAK_PLANKS = plain("oak_planks");
    public static final Block OAK_SIGN = add(new StandingSignBlock(id("oak_sign")));
    public static final Block OAK_SLAB = plain("oak_slab");
    public static final Block OAK_STAIRS = add(new StairBlock(id("oak_stairs")));
    public static final Block OBSIDIAN = plain("obsidian");
    /**
     * The bed gets no block entity here, and it has no occupied property, both of which the game's
     * bed has.
     */
    public static final Block RED_BED = plain("red_bed", FACING, BlockStateProperties.BED_PART);
    public static final Block STONE = plain("stone");
    public static final Block STONE_BRICKS = plain("stone_bricks");
    public static final Block TORCH = plain("torch");
    public static final Block WALL_TORCH = plain("wall_torch", FACING);
    public static final Block WATER = plain("water");

    private Blocks() {
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }

    /**
     * Blocks built here carry only the listed properties, fewer than many of the game's blocks
     * have: for example, oak_log has no axis, water has no level, and slabs have no type.
     */
    private static Block plain(String path, Property<?>... properties) {
        return add(new Block(id(path), properties));
    }

    private static Block add(Block block) {
        BY_ID.put(block.getId(), block);
        return block;
    }
}
