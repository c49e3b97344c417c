/*
 * Defines a hostile mob that cannot be hurt or given effects and haunts the nearest player within
 * 64 blocks. Each server tick, aiStep turns water or lava at and below its feet into stone. It
 * then uses the player's distance to drive visibility, a staring phase that turns into a rushing
 * charge, random teleports behind the player and hidden ambient sounds, and writes the rushing and
 * staring flags to synced data. Clients copy those flags back in aiStep, and two GeckoLib
 * controllers pick body and head animations from them. Two inner goals bend melee and wandering
 * around the rush, and a static spawn predicate accepts only two dimension effect ids.
 */
package com.dravelor.intrfnull0.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StalkerEntity extends Monster implements GeoEntity {
    // The modes are decided on the server and sent to clients, which choose the animations.
    private static final EntityDataAccessor<Boolean> DATA_RUSHING =
            SynchedEntityData.defineId(StalkerEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_STARING =
            SynchedEntityData.defineId(StalkerEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * GeckoLib's per-instance animation state, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down once per tick while a player is near and may go negative, which keeps it
     * eligible. It starts at 0, so a teleport can happen on the first eligible tick.
     */
    private int teleportCooldown = 0;
    /**
     * Consecutive ticks spent 16 to 32 blocks from the player. It is cleared when the player
     * leaves that band and when a rush begins.
     */
    private int stalkingTimer = 0;
    /**
     * Set by a long stare or a teleport. Cleared only within 3 blocks of the player or when no
     * player is near.
     */
    private boolean isRushing = false;
    private int ambientSoundTimer = 0;
    /**
     * Head offsets are plain fields, not synced data, so the server and each client keep separate
     * values.
     */
    private float headRotationOffset = 0.0F;
    private float headTiltOffset = 0.0F;
    /**
     * Counted separately on server and client, so the modulo tests in aiStep and headPredicate use
     * each side's own count.
     */
    private int headTwitchTimer = 0;
    private boolean isStaring = false;

    public StalkerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Starts hidden; aiStep decides visibility from then on.
        this.setInvisible(true);
        this.setCustomName(Component.literal("§4§l???"));
        this.setCustomNameVisible(true);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Both flags must be defined here before aiStep can set or get them.
        builder.define(DATA_RUSHING, false);
        builder.define(DATA_STARING, false);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win goal conflicts: floating first, then the 1.6x melee chase, then the
        // 0.6x wander, then watching players within 64 blocks.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new StalkingMeleeAttackGoal(this, 1.6D, false));
        this.goalSelector.addGoal(3, new StalkingWanderGoal(this, 0.6D));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 64.0F));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));

        // The true flag requires line of sight. The two inner goals read this target, while aiStep
        // finds its own nearest player.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // A follow range of 64 matches the 64-block player search in aiStep.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 35.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.FOLLOW_RANGE, 64.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.5D);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!this.level().isClientSide) {
            // Independent of the goal target: any nearest player within 64 blocks, or null if
            // there is none.
            Player target = this.level().getNearestPlayer(this, 64.0D);

            // Water and lava check
            BlockPos feetPos = this.blockPosition();
            BlockPos belowPos = feetPos.below();

            // Both the block at the feet and the one below are checked. Water is tested before
            // lava, and any match becomes stone with flag 3, which means a block update plus a
            // client notify.
            BlockPos[] checkPositions = {feetPos, belowPos};

            for (BlockPos checkPos : checkPositions) {
                BlockState state = this.level().getBlockState(checkPos);

                // The fluid-state test also matches blocks that merely hold water, such as
                // waterlogged ones, so those become stone too.
                if (state.getBlock() == Blocks.WATER || state.getFluidState().is(Fluids.WATER)) {
                    this.level().setBlock(checkPos, Blocks.STONE.defaultBlockState(), 3);
                    this.level().playSound(null, checkPos, SoundEvents.FIRE_EXTINGUISH,
                            SoundSource.BLOCKS, 0.5F, 2.0F);
                }

                else if (state.getBlock() == Blocks.LAVA || state.getFluidState().is(Fluids.LAVA)) {
                    this.level().setBlock(checkPos, Blocks.STONE.defaultBlockState(), 3);
                    this.level().playSound(null, checkPos, SoundEvents.LAVA_EXTINGUISH,
                            SoundSource.BLOCKS, 0.5F, 1.5F);
                }
            }

            // Counted before the distance logic so the 40, 60, 5 and 80 tick tests below see this
            // tick's value.
            this.headTwitchTimer++;

            if (target != null) {
                double distance = this.distanceTo(target);

                // Visibility has a dead band: it shows under 12 blocks or while rushing, hides
                // over 20, and keeps its last state in between. For example, walking in from 25 to
                // 15 blocks leaves it hidden until the player is closer than 12.
                if (distance < 12.0D || this.isRushing) {
                    this.setInvisible(false);
                } else if (distance > 20.0D) {
                    this.setInvisible(true);
                }

                // The bounds are strict, so a player at exactly 16 or 32 blocks counts as outside
                // and resets the stare.
                if (distance > 16.0D && distance < 32.0D) {
                    this.isStaring = true;
                    this.stalkingTimer++;

                    if (this.headTwitchTimer % 40 == 0) {
                        // nextFloat lies in [0,1), so the tilt spans [-45, 45) and the yaw below
                        // spans [-60, 60).
                        this.headTiltOffset = (this.random.nextFloat() - 0.5F) * 90.0F;
                    }

                    if (this.headTwitchTimer % 60 == 0) {
                        this.headRotationOffset = (this.random.nextFloat() - 0.5F) * 120.0F;
                        this.playSound(SoundEvents.BONE_BLOCK_BREAK, 0.3F, 0.8F);
                    }

                    // This passes on the 81st unbroken tick in the band, about four seconds, and
                    // turns the stare into a rush.
                    if (this.stalkingTimer > 80) {
                        this.isRushing = true;
                        this.isStaring = false;
                        this.stalkingTimer = 0;
                    }
                } else {
                    // Leaving the band resets progress, so only an unbroken stare triggers a rush.
                    // Meanwhile the offsets ease toward zero by 10% a tick.
                    this.isStaring = false;
                    this.stalkingTimer = 0;
                    this.headTiltOffset *= 0.9F;
                    this.headRotationOffset *= 0.9F;
                }

                // A rush does not clear staring, so if the player is back in the 16 to 32 band,
                // both flags are true that tick.
                if (this.isRushing && distance > 3.0D) {
                    Vec3 direction = target.position().subtract(this.position()).normalize();
                    // Velocity is overwritten each tick with the unit direction scaled by 0.5
                    // horizontally and 0.3 vertically. For example, a target directly above gives
                    // an upward speed of 0.3.
                    this.setDeltaMovement(direction.multiply(0.5D, 0.3D, 0.5D));

                    if (this.headTwitchTimer % 5 == 0) {
                        this.headRotationOffset = (this.random.nextFloat() - 0.5F) * 60.0F;
                        this.headTiltOffset = (this.random.nextFloat() - 0.5F) * 40.0F;
                    }

                    if (this.tickCount % 20 == 0) {
                        this.playSound(SoundEvents.SOUL_ESCAPE.value(), 1.5F, 0.5F);
                    }
                } else if (distance < 3.0D) {
                    // Within 3 blocks the rush ends. At exactly 3.0 neither branch runs, so the
                    // rush flag stays set without the push.
                    this.isRushing = false;
                }

                // Idle twitching runs only while visible and in neither mode: a new small offset
                // every 80 ticks, otherwise a 5% decay per tick.
                if (!this.isRushing && !this.isStaring && !this.isInvisible()) {
                    if (this.headTwitchTimer % 80 == 0) {
                        this.headRotationOffset = (this.random.nextFloat() - 0.5F) * 30.0F;
                        this.headTiltOffset = (this.random.nextFloat() - 0.5F) * 20.0F;
                    } else {
                        this.headRotationOffset *= 0.95F;
                        this.headTiltOffset *= 0.95F;
                    }
                }

                this.teleportCooldown--;
                // A teleport needs the cooldown spent, a distance strictly between 20 and 48
                // blocks, and a 3% roll, about one success per 33 eligible ticks.
                if (this.teleportCooldown <= 0 && distance > 20.0D && distance < 48.0D && this.random.nextFloat() < 0.03F) {
                    this.teleportBehindPlayer(target);
                    this.teleportCooldown = 200 + this.random.nextInt(200);
                }

                // Under 12 blocks always makes it visible, so this runs only while it stays hidden
                // between 12 and 24 blocks.
                if (this.isInvisible() && distance < 24.0D) {
                    this.ambientSoundTimer++;
                    // The limit is re-rolled each tick between 60 and 119. A sound can fire from
                    // the 61st tick and always fires by the 120th.
                    if (this.ambientSoundTimer > 60 + this.random.nextInt(60)) {
                        SoundEvent[] creepySounds = {
                                SoundEvents.AMBIENT_CAVE.value(),
                                SoundEvents.SOUL_ESCAPE.value(),
                                SoundEvents.SCULK_CLICKING,
                                SoundEvents.WARDEN_HEARTBEAT
                        };
                        // The pitch ranges from 0.6 up to, but not including, 1.0.
                        this.playSound(creepySounds[this.random.nextInt(creepySounds.length)],
                                1.0F, 0.6F + this.random.nextFloat() * 0.4F);
                        this.ambientSoundTimer = 0;
                    }
                }
            } else {
                // With no player in range it hides and drops both modes. stalkingTimer and
                // teleportCooldown keep their values.
                this.setInvisible(true);
                this.isRushing = false;
                this.isStaring = false;
                this.headRotationOffset *= 0.9F;
                this.headTiltOffset *= 0.9F;
            }
            // Published after every branch, so clients also see a rush started by a teleport this
            // tick.
            this.entityData.set(DATA_RUSHING, this.isRushing);
            this.entityData.set(DATA_STARING, this.isStaring);
        } else {
            // On the client the modes come from the server, and the twitch timer counts here too.
            this.isRushing = this.entityData.get(DATA_RUSHING);
            this.isStaring = this.entityData.get(DATA_STARING);
            this.headTwitchTimer++;
            // Client offsets are never randomised in this class, only decayed by 2% a tick.
            this.headRotationOffset *= 0.98F;
            this.headTiltOffset *= 0.98F;
        }
    }


    // Getters for head rotation and state
    public float getHeadRotationOffset() {
        // Returns this side's copy: random twitches on the server, a decaying value on the client.
        return this.headRotationOffset;
    }

    public float getHeadTiltOffset() {
        return this.headTiltOffset;
    }

    public boolean isStaring() {
        // On a client this mirrors DATA_STARING as of its last aiStep.
        return this.isStaring;
    }

    private void teleportBehindPlayer(Player player) {
        // The look vector includes pitch, so only its horizontal part sets the offset. A level
        // gaze puts the mob 4 blocks behind the player; a gaze 60 degrees down puts it only 2
        // blocks behind.
        Vec3 lookVec = player.getLookAngle();
        Vec3 behindPos = player.position()
                .subtract(lookVec.x * 4.0D, 0D, lookVec.z * 4.0D)
                .add(0D, 0.5D, 0D);

        this.teleportTo(behindPos.x, behindPos.y, behindPos.z);
        this.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 0.7F);
        this.playSound(SoundEvents.SOUL_ESCAPE.value(), 1.5F, 0.5F);
        // Showing itself and setting the rush makes the following ticks drive it straight at the
        // player.
        this.setInvisible(false);
        this.isRushing = true;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returns false without calling super, so no damage is taken. The server only plays a
        // heartbeat.
        if (!this.level().isClientSide) {
            this.playSound(SoundEvents.WARDEN_HEARTBEAT, 1.0F, 0.5F);
        }
        return false;
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effectInstance) {
        // Refuses every mob effect.
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Together with isInvulnerable and hurt, this declines every damage source.
        return true;
    }

    @Override
    public boolean isInvulnerable() {
        return true;
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean hurt = super.doHurtTarget(target);
        // Effects and the impact sound follow only a landed hit on a living target.
        if (hurt && target instanceof LivingEntity living) {
            // Darkness lasts 100 ticks (5 seconds) at level I. Slowness follows for 60 ticks,
            // where amplifier 1 means level II.
            living.addEffect(new MobEffectInstance(
                    MobEffects.DARKNESS, 100, 0));
            living.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
            this.playSound(SoundEvents.WARDEN_ATTACK_IMPACT, 1.0F, 0.6F);
        }
        return hurt;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // There is a 10% chance per call; null means no ambient sound that time.
        return this.random.nextFloat() < 0.1F ? SoundEvents.WARDEN_AMBIENT : null;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.PLAYER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WARDEN_DEATH;
    }

    @Override
    protected float getSoundVolume() {
        return 1.5F;
    }

    public static boolean checkStalkerSpawnRules(EntityType<StalkerEntity> entityType,
                                                 ServerLevelAccessor level, MobSpawnType spawnType,
                                                 BlockPos pos, RandomSource random) {
        // Reads the dimension type's effects id and matches by substring, so any id containing
        // either text passes. The vanilla monster spawn rules must also pass.
        String dimLocation = level.dimensionType().effectsLocation().toString();
        return (dimLocation.contains("intrfnull0:intrf.void") ||
                dimLocation.contains("intrfnull0:intrf.flatdeleted_gone")) &&
                Monster.checkMonsterSpawnRules(entityType, level, spawnType, pos, random);
    }

    /**
     * Adds a current-target check to the standard melee chase.
     */
    private static class StalkingMeleeAttackGoal extends MeleeAttackGoal {
        private final StalkerEntity stalker;

        public StalkingMeleeAttackGoal(StalkerEntity mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(mob, speedModifier, followingTargetEvenIfNotSeen);
            this.stalker = mob;
        }

        @Override
        public boolean canUse() {
            return super.canUse() && stalker.getTarget() != null;
        }

        protected double getAttackReachSqr(LivingEntity target) {
            // Yields 4 plus the target's box width, for example 4.6 for a target 0.6 wide.
            return 4.0D + target.getBbWidth();
        }
    }

    private static class StalkingWanderGoal extends WaterAvoidingRandomStrollGoal {
        private final StalkerEntity stalker;

        public StalkingWanderGoal(StalkerEntity mob, double speedModifier) {
            super(mob, speedModifier);
            this.stalker = mob;
        }

        @Override
        public boolean canUse() {
            // Wandering is suppressed while rushing or when the goal target is within 16 blocks.
            if (this.stalker.isRushing) return false;
            LivingEntity target = this.stalker.getTarget();
            if (target != null && stalker.distanceTo(target) < 16.0D) return false;
            return super.canUse();
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes each mode change switch animations at once.
        controllers.add(new AnimationController<>(this, "body_controller", 0, this::bodyPredicate));
        controllers.add(new AnimationController<>(this, "head_controller", 0, this::headPredicate));
    }

    private PlayState bodyPredicate(AnimationState<StalkerEntity> state) {
        // The priority is rushing, staring, moving, then idle, so with both flags set the body
        // plays the run.
        if (this.isRushing) {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.stalker.run", Animation.LoopType.LOOP));
        } else if (this.isStaring) {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.stalker.stare", Animation.LoopType.LOOP));
        } else if (state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.stalker.walk", Animation.LoopType.LOOP));
        } else {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.stalker.idle", Animation.LoopType.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState headPredicate(AnimationState<StalkerEntity> state) {
        // The head tests staring before rushing, the reverse of the body, so with both flags set
        // the head stares while the body runs.
        if (this.isStaring) {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.stalker.head_stare", Animation.LoopType.LOOP));
        } else if (this.isRushing) {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.stalker.head_twitch", Animation.LoopType.LOOP));
        } else if (this.headTwitchTimer % 100 < 20) {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.stalker.head_twitch_short", Animation.LoopType.PLAY_ONCE));
        } else {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.stalker.head_idle", Animation.LoopType.LOOP));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
