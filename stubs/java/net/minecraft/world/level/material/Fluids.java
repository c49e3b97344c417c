// Stand-in for the game's API (not the real Minecraft class): the vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

/** Vanilla fluids. */
public final class Fluids {
    public static final Fluid EMPTY = new Fluid(ResourceLocation.withDefaultNamespace("empty"));
    public static final Fluid WATER = new Fluid(ResourceLocation.withDefaultNamespace("water"));
    public static final Fluid LAVA = new Fluid(ResourceLocation.withDefaultNamespace("lava"));

    private Fluids() {
    }
}
