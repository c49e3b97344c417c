// Stand-in for the game's API (not the real Minecraft class): a direction-valued block-state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

/** A property whose values are directions. */
public class DirectionProperty extends EnumProperty<Direction> {
    private DirectionProperty(String name, List<Direction> values) {
        super(name, values);
    }

    /** Allows the given directions, or all six when none are given. */
    public static DirectionProperty create(String name, Direction... allowed) {
        return new DirectionProperty(name, pick(Direction.class, allowed));
    }
}
