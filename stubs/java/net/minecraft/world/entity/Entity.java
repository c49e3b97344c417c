// Stand-in for the game's API (not the real Minecraft class): anything with a position in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private UUID uuid = UUID.randomUUID();
    private boolean invisible;
    private Component customName;
    private boolean customNameVisible;
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected boolean onGround;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    /** Each kind of entity defines the values it keeps in step with clients; none here. */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public int getId() {
        return id;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public RandomSource getRandom() {
        return random;
    }

    public UUID getUUID() {
        return uuid;
    }

    protected void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Without a custom name this gives a literal of the type's id string, whereas the game gives
     * the type's translatable description.
     */
    public Component getName() {
        return customName != null ? customName : Component.literal(type.toString());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /** The unit vector the entity looks along: yaw 0 faces +z, yaw 90 faces -x, pitch 90 looks down. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float distanceTo(Entity other) {
        return (float) position().distanceTo(other.position());
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    /**
     * Looks only at the fluid in the block at the feet position; the game keeps a flag that it
     * refreshes from fluid heights as the entity ticks.
     */
    public boolean isInWater() {
        return level.getBlockState(blockPosition()).getFluidState().is(net.minecraft.world.level.material.Fluids.WATER);
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setCustomName(Component customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    /** NeoForge's per-entity data that the mod may write and that is saved with the entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    /**
     * Only sets the flag here; the game also records a removal reason and takes the entity out of
     * its level.
     */
    public void discard() {
        removed = true;
    }

    /**
     * Always false in this stub; the game returns a flag that can be set for each entity.
     */
    public boolean isInvulnerable() {
        return false;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return isInvulnerable();
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (sound != null) {
            level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
        }
    }

    public void tick() {
        tickCount++;
    }

    /** Moves by the current motion, stopping on solid blocks, sinking slowly in water and falling when nothing holds it up. */
    protected void move() {
        // The game's move takes a mover type and a motion vector and collides with block shapes;
        // this stub tests whole blocks and applies its own gravity, water drag and friction.
        Vec3 motion = deltaMovement;
        double nx = x + motion.x;
        double nz = z + motion.z;
        if (level.getBlockState(BlockPos.containing(nx, y, nz)).isSolid()) {
            nx = x;
            nz = z;
        }
        double dy = motion.y;
        BlockPos below = BlockPos.containing(nx, y - 0.01, nz);
        boolean supported = level.getBlockState(below).isSolid() || level.getBlockState(BlockPos.containing(nx, y, nz)).isSolid();
        if (isInWater()) {
            // Water holds an entity up: it sinks slowly unless something pushes it up.
            dy = dy * 0.8 - 0.005;
        } else if (supported && dy <= 0) {
            dy = 0;
        } else {
            dy = (dy - 0.08) * 0.98;
        }
        double ny = y + dy;
        BlockPos landing = BlockPos.containing(nx, ny, nz);
        if (dy < 0 && level.getBlockState(landing).isSolid() && !supported) {
            ny = landing.getY() + 1;
            dy = 0;
        }
        onGround = dy == 0 && (supported || ny != y + motion.y);
        setPos(nx, ny, nz);
        double friction = onGround ? 0.6 : 0.91;
        deltaMovement = new Vec3(motion.x * friction, dy, motion.z * friction);
    }
}
