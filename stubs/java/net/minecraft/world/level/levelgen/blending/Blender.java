// Stand-in for the game's API (not the real Minecraft class): terrain blending with old chunks, which the stand-in never does.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
    private static final Blender EMPTY = new Blender();

    public static Blender empty() {
        return EMPTY;
    }
}
