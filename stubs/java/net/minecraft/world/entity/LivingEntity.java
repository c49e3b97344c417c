// Stand-in for the game's API (not the real Minecraft class): an entity with health, attributes and effects.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        // Returns the base value only; the game applies attribute modifiers on top of it.
        return attributes.getBaseValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public boolean canBeAffected(MobEffectInstance effectInstance) {
        return true;
    }

    public boolean addEffect(MobEffectInstance effectInstance) {
        if (!canBeAffected(effectInstance)) {
            return false;
        }
        effects.put(effectInstance.getEffect(), effectInstance);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Alive here means not removed, whereas the game's living entities also count as dead at
        // zero health.
        if (isInvulnerableTo(source) || level().isClientSide || !isAlive()) {
            return false;
        }
        // No invulnerability ticks follow a hit in this stub, unlike the game, so every accepted
        // call deals its full damage.
        setHealth(health - amount);
        playSound(health <= 0 ? getDeathSound() : getHurtSound(source), getSoundVolume(), 1.0F);
        if (health <= 0) {
            die(source);
        }
        return true;
    }

    protected void die(DamageSource source) {
        discard();
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.GENERIC_HURT;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        aiStep();
    }

    /** One tick of thinking (server side) and moving. */
    public void aiStep() {
        if (!level().isClientSide) {
            serverAiStep();
        }
        move();
    }

    protected void serverAiStep() {
    }
}
