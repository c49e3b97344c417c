// Stand-in for the game's API (not the real Minecraft class): a fluid kind.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

/** A kind of fluid, named by id. */
public class Fluid {
    private final ResourceLocation id;

    public Fluid(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
