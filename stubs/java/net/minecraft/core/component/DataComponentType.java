// Stand-in for the game's API (not the real Minecraft class): a kind of item data component.
package net.minecraft.core.component;

import net.minecraft.resources.ResourceLocation;

/** A named kind of data attached to item stacks. */
public class DataComponentType<T> {
    private final ResourceLocation id;

    public DataComponentType(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
