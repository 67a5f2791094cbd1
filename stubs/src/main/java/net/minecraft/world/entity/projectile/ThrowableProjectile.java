// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    // Starts 0.1 below the shooter's eyes, owned by the shooter.
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        setOwner(shooter);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    @Override protected double getDefaultGravity() { return 0.03; }

    // Hits what lies on this tick's path, then moves on, slowed by drag and pulled by gravity.
    @Override
    public void tick() {
        super.tick();
        if (!noPhysics) {
            Vec3 from = position();
            HitResult hit = findHit(from, from.add(getDeltaMovement()));
            if (hit != null) onHit(hit);
            if (isRemoved()) return;
        }
        Vec3 v = getDeltaMovement();
        setPos(getX() + v.x, getY() + v.y, getZ() + v.z);
        setDeltaMovement(v.scale(0.99).add(0, -getGravity(), 0));
    }

    // The nearest hittable entity whose box, grown by 0.3, the path crosses before the first
    // solid block; else that block; else null.
    private HitResult findHit(Vec3 from, Vec3 to) {
        BlockHitResult block = clipBlocks(from, to);
        Vec3 end = block != null ? block.getLocation() : to;
        HitResult best = block;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level().getEntitiesOfClass(Entity.class, getBoundingBox().expandTowards(end.subtract(from)).inflate(1.0), this::canHitEntity)) {
            Vec3 at = e.getBoundingBox().inflate(0.3).clip(from, end).orElse(null);
            if (at != null && from.distanceToSqr(at) < bestDist) {
                bestDist = from.distanceToSqr(at);
                best = new EntityHitResult(e, at);
            }
        }
        return best;
    }

    // Steps of 0.05 along the path to the first solid block entered.
    private BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        Vec3 d = to.subtract(from);
        int steps = (int) Math.ceil(d.length() / 0.05);
        BlockPos last = BlockPos.containing(from.x, from.y, from.z);
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.add(d.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (pos.equals(last)) continue;
            if (level().getBlockState(pos).isSolid()) {
                return new BlockHitResult(p, BlockHitResult.enteredFace(last, pos), pos, false);
            }
            last = pos;
        }
        return null;
    }
}
