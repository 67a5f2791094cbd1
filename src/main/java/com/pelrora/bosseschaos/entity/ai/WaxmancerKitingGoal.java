/*
 * Keeps a Waxmancer at range from its target when it is not casting. canUse captures the current
 * target. tick then faces it and picks one of three bands by squared distance: it flees when
 * closer than 8 blocks, chases when farther than 16, and holds still in between. The default
 * canContinueToUse reruns canUse, which refreshes the stored target each time.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.WaxmancerEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class WaxmancerKitingGoal extends Goal {
    private final WaxmancerEntity mob;
    private final double speedModifier;
    @Nullable private LivingEntity target;

    public WaxmancerKitingGoal(WaxmancerEntity mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = mob.getTarget();
        return this.target != null && this.target.isAlive() && !mob.isCasting();
    }

    @Override
    public void tick() {
        if (this.target == null) return;
        
        mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);

        double distanceSq = mob.distanceToSqr(this.target);
        if (distanceSq < 64.0D) { // Less than 8 blocks
            // Run away!
            Vec3 escapePos = DefaultRandomPos.getPosAway(mob, 10, 6, this.target.position());
            if (escapePos != null) {
                mob.getNavigation().moveTo(escapePos.x, escapePos.y, escapePos.z, this.speedModifier * 1.3D);
            } else {
                // Just do a random move
                mob.getNavigation().moveTo(mob.getX() + mob.getRandom().nextInt(5) - 2.0D, mob.getY(), mob.getZ() + mob.getRandom().nextInt(5) - 2.0D, this.speedModifier);
            }
        } else if (distanceSq > 256.0D) { // More than 16 blocks
            // Catch up
            mob.getNavigation().moveTo(this.target, this.speedModifier);
        } else {
            // Good distance, stand still
            mob.getNavigation().stop();
        }
    }
}
