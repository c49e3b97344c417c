// Stand-in for the game's API (not the real Minecraft class): the six block directions.
package net.minecraft.core;

/** The six directions with their unit steps. */
public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    /** Lower-case name, e.g. "north". */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The three axes. */
    public enum Axis {
        X, Y, Z
    }
}
