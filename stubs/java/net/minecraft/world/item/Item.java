// Stand-in for the game's API (not the real Minecraft class): an item kind.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/** A kind of item with its stack size and durability. */
public class Item {
    private final ResourceLocation id;
    private final int maxStackSize;
    private final int maxDamage;

    public Item(ResourceLocation id, int maxStackSize, int maxDamage) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }

    public ResourceLocation getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Durability; 0 for items that do not wear. */
    public int getMaxDamage() {
        return maxDamage;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
