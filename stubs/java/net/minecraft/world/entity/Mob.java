// Stand-in for the game's API (not the real Minecraft class): a living entity driven by goals.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.isClientSide) {
            registerGoals();
        }
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.FOLLOW_RANGE, 16.0D).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /** Melee reach: the mob's width plus the target's, plus a little. */
    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        // Compares the distance between positions with the two widths; the game instead checks
        // whether its enlarged attack box meets the target's hitbox.
        return distanceTo(target) <= getBbWidth() + target.getBbWidth() + 0.8;
    }

    /** Walks one tick straight toward a point at the given multiple of the mob's speed. */
    public void moveToward(Vec3 point, double speedModifier) {
        Vec3 direction = point.subtract(position()).multiply(1, 0, 1).normalize();
        double speed = getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier * 0.5;
        setDeltaMovement(direction.x * speed, getDeltaMovement().y, direction.z * speed);
        setYRot((float) Math.toDegrees(Math.atan2(-direction.x, direction.z)));
    }

    public boolean doHurtTarget(Entity target) {
        // Deals only the attack damage attribute; the game also applies knockback and enchantment
        // effects.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        return target.hurt(new DamageSource("mob", this), damage);
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    protected void serverAiStep() {
        targetSelector.tick();
        goalSelector.tick();
        if (random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            playSound(getAmbientSound(), getSoundVolume(), 1.0F);
        }
    }
}
