// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Stores an owner, launches along a direction with random spread, and passes hits to entity or
 * block handlers. This stub keeps the owner by entity id, which can point elsewhere after a
 * reload; Minecraft keeps it by UUID. Only living targets count here, while Minecraft projectiles
 * can also hit some non-living entities.
 */
public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) { this.owner = owner; }
    public Entity getOwner() { return owner == null || owner.isRemoved() ? null : owner; }

    // Motion along (x, y, z) at the given speed, spread a little by inaccuracy; faces that way.
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0075 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).normalize()
                .add(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread).scale(velocity);
        setDeltaMovement(v);
        setYRot((float) Math.toDegrees(Math.atan2(v.x, v.z)));
        setXRot((float) Math.toDegrees(Math.atan2(v.y, v.horizontalDistance())));
        yRotO = getYRot();
        xRotO = getXRot();
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) result);
        else if (result.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void onHitEntity(EntityHitResult result) { }
    protected void onHitBlock(BlockHitResult result) { }

    // Any living entity but the owner (and spectators).
    protected boolean canHitEntity(Entity target) {
        return target != getOwner() && target instanceof LivingEntity && target.isAlive() && !(target instanceof Player p && p.isSpectator());
    }

    // The owner is kept by entity id.
    @Override protected void addAdditionalSaveData(CompoundTag tag) { if (owner != null) tag.putInt("Owner", owner.getId()); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Owner")) owner = level().getEntity(tag.getInt("Owner")); }
}
