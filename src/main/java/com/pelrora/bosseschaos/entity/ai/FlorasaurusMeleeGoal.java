package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.FlorasaurusEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Basic melee attack for Florasaurus when close enough.
 * Keeps the attacking animation state active for a fixed duration.
 */
public class FlorasaurusMeleeGoal extends MeleeAttackGoal {
    
    private final FlorasaurusEntity entity;
    private int attackTicks;
    
    public FlorasaurusMeleeGoal(FlorasaurusEntity entity, double speed, boolean followingTargetEvenIfNotSeen) {
        super(entity, speed, followingTargetEvenIfNotSeen);
        this.entity = entity;
    }
    
    @Override
    protected void checkAndPerformAttack(LivingEntity target) {
        // Don't attack if currently doing a special attack
        if (entity.isBlastWaving() || entity.isFrontKicking() || entity.isHiding()) {
            return;
        }
        
        // The hit lands on the same tick the swing starts. The 20-tick global cooldown is applied
        // later, when attackTicks runs out in tick.
        if (entity.globalAttackCooldown <= 0 && canPerformAttack(target)) {
            resetAttackCooldown();
            
            // Track animation state
            entity.setAttacking(true);
            attackTicks = 10; // Animation duration
            
            mob.doHurtTarget(target);
        }
    }
    
    @Override
    public void tick() {
        super.tick();
        
        if (attackTicks > 0) {
            attackTicks--;
            // Reaching zero ends the swing and starts the shared cooldown. Counting down from 10,
            // that is ten ticks after the hit.
            if (attackTicks == 0) {
                entity.setAttacking(false);
                entity.globalAttackCooldown = 20; // Cooldown between attacks
            }
        }
    }
    
    @Override
    public void stop() {
        super.stop();
        // Clearing here stops an interrupted swing from leaving the attacking flag on. This path
        // sets no global cooldown.
        entity.setAttacking(false);
        attackTicks = 0;
    }
}
