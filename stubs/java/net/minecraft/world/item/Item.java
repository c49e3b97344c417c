// Stand-in for the game's API (not the real Minecraft class): an item kind.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/** A kind of item with its durability. */
public class Item {
    private final ResourceLocation id;
    private final int maxDamage;

    public Item(ResourceLocation id, int maxDamage) {
        this.id = id;
        this.maxDamage = maxDamage;
    }

    public ResourceLocation getId() {
        return id;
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
