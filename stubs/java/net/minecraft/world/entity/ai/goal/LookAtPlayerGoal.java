// Stand-in for the game's API (not the real Minecraft class): turns to face the nearest entity of a kind in range.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private Entity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
    }

    @Override
    public boolean canUse() {
        lookAt = mob.level().getNearestEntity(lookAtType, mob, lookDistance);
        return lookAt != null;
    }

    @Override
    public void tick() {
        double dx = lookAt.getX() - mob.getX();
        double dz = lookAt.getZ() - mob.getZ();
        mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
