// Stand-in for the game's API (not the real Minecraft class): the fluid present in a block.
package net.minecraft.world.level.material;

/** Which fluid (possibly none) a block holds. */
public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) {
        this.type = type;
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public Fluid getType() {
        return type;
    }
}
