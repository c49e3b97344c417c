// Stand-in for the game's API (not the real Minecraft class): now and then walks to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() {
        return mob.getRandom().nextInt(120) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return wanted != null && mob.position().subtract(wanted).horizontalDistance() > 1.0;
    }

    @Override
    public void start() {
        // Picks an X/Z offset of -10..10 at the same height with no reachability check; the game
        // instead searches for a reachable spot and walks there by pathfinding.
        wanted = mob.position().add(mob.getRandom().nextInt(21) - 10, 0, mob.getRandom().nextInt(21) - 10);
    }

    @Override
    public void tick() {
        mob.moveToward(wanted, speedModifier);
    }

    @Override
    public void stop() {
        wanted = null;
    }
}
