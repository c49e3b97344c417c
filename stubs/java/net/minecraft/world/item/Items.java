// Stand-in for the game's API (not the real Minecraft class): the vanilla items used here.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/** Vanilla items. */
public final class Items {
    public static final Item AIR = item("air", 64, 0);
    public static final Item APPLE = item("apple", 64, 0);
    public static final Item BREAD = item("bread", 64, 0);
    public static final Item COAL = item("coal", 64, 0);
    public static final Item COBBLESTONE = item("cobblestone", 64, 0);
    public static final Item COOKED_BEEF = item("cooked_beef", 64, 0);
    public static final Item COOKED_CHICKEN = item("cooked_chicken", 64, 0);
    public static final Item DIRT = item("dirt", 64, 0);
    public static final Item IRON_AXE = item("iron_axe", 1, 250);
    public static final Item IRON_PICKAXE = item("iron_pickaxe", 1, 250);
    public static final Item IRON_SHOVEL = item("iron_shovel", 1, 250);
    public static final Item IRON_SWORD = item("iron_sword", 1, 250);
    public static final Item OAK_LOG = item("oak_log", 64, 0);
    public static final Item RAW_IRON = item("raw_iron", 64, 0);
    public static final Item STICK = item("stick", 64, 0);
    public static final Item STONE_PICKAXE = item("stone_pickaxe", 1, 131);
    public static final Item TORCH = item("torch", 64, 0);
    public static final Item WATER_BUCKET = item("water_bucket", 1, 0);
    public static final Item WRITTEN_BOOK = item("written_book", 16, 0);

    private Items() {
    }

    private static Item item(String path, int maxStackSize, int maxDamage) {
        return new Item(ResourceLocation.withDefaultNamespace(path), maxStackSize, maxDamage);
    }
}
