// Stand-in for the game's API (not the real Minecraft class): the vanilla items used here.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/** Vanilla items. */
public final class Items {
    public static final Item AIR = item("air", 0);
    public static final Item APPLE = item("apple", 0);
    public static final Item BREAD = item("bread", 0);
    public static final Item COAL = item("coal", 0);
    public static final Item COBBLESTONE = item("cobblestone", 0);
    public static final Item COOKED_BEEF = item("cooked_beef", 0);
    public static final Item COOKED_CHICKEN = item("cooked_chicken", 0);
    public static final Item DIRT = item("dirt", 0);
    public static final Item IRON_AXE = item("iron_axe", 250);
    public static final Item IRON_PICKAXE = item("iron_pickaxe", 250);
    public static final Item IRON_SHOVEL = item("iron_shovel", 250);
    public static final Item IRON_SWORD = item("iron_sword", 250);
    public static final Item OAK_LOG = item("oak_log", 0);
    public static final Item RAW_IRON = item("raw_iron", 0);
    public static final Item STICK = item("stick", 0);
    public static final Item STONE_PICKAXE = item("stone_pickaxe", 131);
    public static final Item TORCH = item("torch", 0);
    public static final Item WATER_BUCKET = item("water_bucket", 0);
    public static final Item WRITTEN_BOOK = item("written_book", 0);

    private Items() {
    }

    /**
     * Each item is only constructed, never put in an item registry, so nothing here can look an
     * item up by id, unlike the game.
     */
    private static Item item(String path, int maxDamage) {
        return new Item(ResourceLocation.withDefaultNamespace(path), maxDamage);
    }
}
