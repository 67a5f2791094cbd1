/*
 * Drops neutral wax puddles behind a Waxling while it is in face state 1 and moving horizontally.
 * With no goal flags it runs alongside movement goals. Every 16th tick it has a 45% chance to
 * spawn a type-0 WaxPuddleEntity at the mob's feet.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.WaxPuddleEntity;
import com.pelrora.bosseschaos.entity.WaxlingEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class WaxlingNeutralTrailGoal extends Goal {
    private final WaxlingEntity mob;
    private int checkCooldown = 0;

    public WaxlingNeutralTrailGoal(WaxlingEntity mob) {
        this.mob = mob;
        this.setFlags(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean canUse() {
        // The threshold treats tiny leftover velocity as standing still. Because canContinueToUse
        // is not overridden, this same test also decides when the goal stops.
        return mob.isAlive() && mob.getFaceState() == 1 && mob.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6D;
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        if (checkCooldown > 0) {
            checkCooldown--;
            // Setting 15 means 15 skipped ticks, so a roll happens once every 16 ticks; the
            // counter is not cleared on restart.
            return;
        }

        if (mob.getRandom().nextFloat() < 0.45f && !mob.level().isClientSide) {
            WaxPuddleEntity puddle =
                    BossesChaosEntities.WAX_PUDDLE.get().create(mob.level());
            // The entity type's create can return null, and in that case this check skips
            // spawning.
            if (puddle != null) {
                puddle.moveTo(mob.getX(), mob.getY(), mob.getZ(), 0.0f, 0.0f);
                puddle.setPuddleType(0); // Neutral trail puddle
                mob.level().addFreshEntity(puddle);
            }
        }

        checkCooldown = 15; // Ticks until the next puddle check
    }
}
