// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    /**
     * A plain int; Minecraft counts entity ids with a static AtomicInteger.
     */
    private static int nextId;
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private final Level level;
    private int id;
    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();
    private double x, y, z;
    public double xo, yo, zo;
    private float yRot, xRot;
    public float yRotO, xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, noGravity, shiftKeyDown;
    public boolean horizontalCollision, verticalCollision, noPhysics, hurtMarked;
    public int tickCount, invulnerableTime;
    private RemovalReason removalReason;
    private int remainingFireTicks, ticksFrozen;
    private Component customName;
    private float moveDist, nextStep = 1;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.id = level.isClientSide ? 0 : ++nextId; // a client copy takes its server entity's id
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public RandomSource getRandom() { return random; }
    /**
     * One shared instance for every entity; Minecraft returns the level's damage sources.
     */
    public DamageSources damageSources() { return DAMAGE_SOURCES; }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getY(double scale) { return y + getBbHeight() * scale; }
    public float getEyeHeight() { return type.getEyeHeight(); }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public Vec3 getEyePosition(float pt) { return new Vec3(xo + (x - xo) * pt, yo + (y - yo) * pt + getEyeHeight(), zo + (z - zo) * pt); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    // Also sets the previous position and rotation, so nothing is interpolated across the jump.
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z); setYRot(yRot); setXRot(xRot);
        xo = x; yo = y; zo = z; yRotO = yRot; xRotO = xRot;
    }

    public void teleportTo(double x, double y, double z) { moveTo(x, y, z, getYRot(), getXRot()); }

    public float getYRot() { return yRot; }
    /**
     * A non-finite yaw is dropped silently; Minecraft also logs an error for it.
     */
    public void setYRot(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { if (Float.isFinite(xRot)) this.xRot = xRot; }
    public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }
    public Vec3 getViewVector(float pt) { return calculateViewVector(xRotO + (xRot - xRotO) * pt, yRotO + (yRot - yRotO) * pt); }
    public Direction getDirection() { return Direction.fromYRot(getYRot()); }

    // Yaw 0 looks toward +Z and yaw 90 toward -X; pitch 90 looks straight down.
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public boolean onGround() { return onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    protected double getDefaultGravity() { return 0.0; }
    public final double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }
    public float maxUpStep() { return 0f; }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.getX(), other.getY(), other.getZ()); }
    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }
    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    // Solid full blocks stop the box, along Y, then X, then Z. With a step height it may climb a block.
    public void move(MoverType type, Vec3 m) {
        if (noPhysics) { setPos(x + m.x, y + m.y, z + m.z); return; }
        AABB box = getBoundingBox();
        Vec3 d = collide(box, m.x, m.y, m.z);
        float step = maxUpStep();
        if (step > 0 && (onGround || (d.y != m.y && m.y < 0)) && (d.x != m.x || d.z != m.z)) {
            Vec3 up = collide(box, m.x, step, m.z);
            double down = clip(box.move(up.x, up.y, up.z), 1, Math.min(0, m.y) - up.y);
            if (up.x * up.x + up.z * up.z > d.x * d.x + d.z * d.z) d = new Vec3(up.x, up.y + down, up.z);
        }
        setPos(x + d.x, y + d.y, z + d.z);
        boolean hitX = d.x != m.x, hitZ = d.z != m.z;
        horizontalCollision = hitX || hitZ;
        verticalCollision = d.y != m.y;
        onGround = verticalCollision && m.y < 0;
        Vec3 v = getDeltaMovement();
        if (horizontalCollision || verticalCollision) setDeltaMovement(hitX ? 0 : v.x, verticalCollision ? 0 : v.y, hitZ ? 0 : v.z);
        if (onGround && !level.isClientSide && (moveDist += (float) Math.sqrt(d.x * d.x + d.z * d.z) * 0.6f) > nextStep) {
            nextStep = (int) moveDist + 1;
            BlockPos below = BlockPos.containing(x, y - 0.2, z);
            BlockState state = level.getBlockState(below);
            if (!state.isAir()) playStepSound(below, state);
        }
    }

    /**
     * Always Y, then X, then Z; Minecraft resolves Z before X when the Z movement is the larger.
     */
    private Vec3 collide(AABB box, double mx, double my, double mz) {
        double dy = clip(box, 1, my);
        double dx = clip(box = box.move(0, dy, 0), 0, mx);
        return new Vec3(dx, dy, clip(box.move(dx, 0, 0), 2, mz));
    }

    // How far the box may go along one axis (0 x, 1 y, 2 z) before it touches a solid block.
    private double clip(AABB box, int axis, double d) {
        if (d == 0) return 0;
        double[] lo = {box.minX, box.minY, box.minZ}, hi = {box.maxX, box.maxY, box.maxZ}, sLo = lo.clone(), sHi = hi.clone();
        if (d > 0) sHi[axis] += d; else sLo[axis] += d;
        int[] b = new int[3];
        for (b[0] = (int) Math.floor(sLo[0]); b[0] < Math.ceil(sHi[0]); b[0]++)
            for (b[1] = (int) Math.floor(sLo[1]); b[1] < Math.ceil(sHi[1]); b[1]++)
                for (b[2] = (int) Math.floor(sLo[2]); b[2] < Math.ceil(sHi[2]); b[2]++) {
                    if (!level.getBlockState(new BlockPos(b[0], b[1], b[2])).isSolid()) continue;
                    if (d > 0 && b[axis] >= hi[axis] - 1.0E-7) d = Math.min(d, Math.max(0, b[axis] - hi[axis]));
                    else if (d < 0 && b[axis] + 1 <= lo[axis] + 1.0E-7) d = Math.max(d, Math.min(0, b[axis] + 1 - lo[axis]));
                }
        return d;
    }

    public void tick() { baseTick(); }

    // Burning costs 1 health a second. The client copy keeps the old position the server sent.
    public void baseTick() {
        tickCount++;
        if (level.isClientSide) return;
        xo = x; yo = y; zo = z; yRotO = yRot; xRotO = xRot;
        if (invulnerableTime > 0) invulnerableTime--;
        // Only fire is handled; Minecraft's baseTick also checks water, lava and falling out of
        // the world.
        if (remainingFireTicks > 0 && fireImmune()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
        else if (remainingFireTicks > 0 && remainingFireTicks-- % 20 == 0) hurt(damageSources().onFire(), 1.0f);
    }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }

    /**
     * Only one reason; Minecraft also has KILLED, CHANGED_DIMENSION and unloading reasons.
     */
    public enum RemovalReason { DISCARDED }

    /**
     * Minecraft's base hurt also marks the entity hurt when it is not invulnerable.
     */
    public boolean hurt(DamageSource source, float amount) { return false; }
    /**
     * Minecraft also counts the invulnerable flag and fall damage to fall-immune types.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved() || (source.is(DamageTypeTags.IS_FIRE) && fireImmune()); }
    public boolean fireImmune() { return false; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public void igniteForSeconds(float seconds) { igniteForTicks((int) Math.floor(seconds * 20f)); }
    public void igniteForTicks(int ticks) { if (remainingFireTicks < ticks) setRemainingFireTicks(ticks); }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }
    /**
     * Always true; Minecraft returns false for types in the freeze-immune tag.
     */
    public boolean canFreeze() { return true; }
    public boolean isFullyFrozen() { return getTicksFrozen() >= 140; }
    /**
     * Always false; Minecraft reads the glowing flag.
     */
    public boolean isCurrentlyGlowing() { return false; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isAlliedTo(Entity other) { return false; } // the stand-in has no teams

    /**
     * No silence check; Minecraft plays nothing for a silent entity.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch); }
    // Block step sounds are left out; a mob with its own step sound overrides this.
    protected void playStepSound(BlockPos pos, BlockState state) { }

    public ItemEntity spawnAtLocation(ItemLike item) { return spawnAtLocation(new ItemStack(item)); }
    /**
     * The drop gets no pickup delay, unlike Minecraft's default of 10 ticks.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide) return null;
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(drop);
        return drop;
    }

    public Component getName() { return customName != null ? customName : getTypeName(); }
    protected Component getTypeName() { return type.getDescription(); }
    public Component getDisplayName() { return getName(); }
    public void setCustomName(Component name) { customName = name; }
    public void startSeenByPlayer(ServerPlayer player) { }
    public void stopSeenByPlayer(ServerPlayer player) { }

    /**
     * Keys differ from Minecraft's, which keeps Pos, Motion and Rotation as lists, so saves do not
     * carry between them.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z);
        tag.putFloat("Yaw", yRot); tag.putFloat("Pitch", xRot);
        tag.putInt("Fire", remainingFireTicks);
        tag.putBoolean("NoGravity", noGravity);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        remainingFireTicks = tag.getInt("Fire");
        noGravity = tag.getBoolean("NoGravity");
        readAdditionalSaveData(tag);
    }

    // Stand-in: a client copy takes the state of its server entity.
    public void syncFrom(Entity s) {
        x = s.x; y = s.y; z = s.z; xo = s.xo; yo = s.yo; zo = s.zo;
        yRot = s.yRot; xRot = s.xRot; yRotO = s.yRotO; xRotO = s.xRotO;
        deltaMovement = s.deltaMovement; onGround = s.onGround; noGravity = s.noGravity;
        entityData.copyFrom(s.entityData);
    }

    // Stand-in: one line for the console's status.
    public String describe() {
        String data = entityData.describe();
        return String.format(Locale.ROOT, "#%d %s at %.2f %.2f %.2f", id, type, x, y, z) + describeExtra() + (data.isEmpty() ? "" : " | " + data);
    }

    String describeExtra() { return (remainingFireTicks > 0 ? " fire " + remainingFireTicks : "") + (ticksFrozen > 0 ? " frozen " + ticksFrozen : ""); }
}
