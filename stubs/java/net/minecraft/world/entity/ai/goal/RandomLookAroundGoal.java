// Stand-in for the game's API (not the real Minecraft class): now and then turns to a random direction.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        return mob.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public void start() {
        mob.setYRot(mob.getRandom().nextFloat() * 360.0F - 180.0F);
    }
}
