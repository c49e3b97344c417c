// Stand-in for the game's API (not the real Minecraft class): the sixteen dye colours.
package net.minecraft.world.item;

/** The sixteen dye colours. */
public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY,
    LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /** Lower-case name, e.g. "light_blue". */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
