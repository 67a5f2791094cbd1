/*
 * Runs a five-round teleport-and-charge attack against a target 3 to 16 blocks away. Each round
 * lasts 29 ticks of tick calls: the boss teleports behind the target, is pinned 2 blocks behind it
 * for 10 ticks, locks a charge direction on tick 11, charges at 1.1 blocks per tick on ticks 15 to
 * 21 while checking for one hit, then slows down on ticks 22 to 28. The boss is invulnerable from
 * each teleport until tick 22 of that round. Attack state 4 marks the approach and charge, and
 * state 5 marks recovery. stop clears both flags and starts a 100-poll cooldown.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.AxionsForgottenExcaliburEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExcaliburCaptureAttackGoal extends Goal {
    private final AxionsForgottenExcaliburEntity boss;
    /**
     * Counts ticks within the current round, from 1 to 29. startNextRepetition resets it to 0.
     */
    private int phaseTimer = 0;
    /**
     * Counts finished rounds. canContinueToUse ends the goal once this reaches 5.
     */
    private int repetitions = 0;
    /**
     * Lowered only inside canUse, so it counts calls to canUse, not game ticks.
     */
    private int cooldown = 0;
    /**
     * Set to the shared Vec3.ZERO constant when a round starts, so the reference checks in tick
     * can tell that no direction has been locked yet.
     */
    private Vec3 chargeDirection = Vec3.ZERO;
    private boolean hasHitCurrentCharge = false;

    public ExcaliburCaptureAttackGoal(AxionsForgottenExcaliburEntity boss) {
        this.boss = boss;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // While the cooldown runs, canUse consumes one step and refuses at once, skipping the
        // target checks.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        
        // Must be awake, outside stone, and not currently doing another move
        if (boss.isInStone() || boss.isAwakening() || boss.getAttackState() != 0) return false;

        LivingEntity target = boss.getTarget();
        if (target == null || !target.isAlive()) return false;

        double distSqr = boss.distanceToSqr(target);
        // Compares squared distances to avoid a square root: 9 and 256 are 3 squared and 16
        // squared.
        return distSqr >= 9.0 && distSqr <= 256.0; // Distance between 3 and 16 blocks
    }

    @Override
    public boolean canContinueToUse() {
        return repetitions < 5;
    }

    @Override
    public void start() {
        this.repetitions = 0;
        // The first round begins straight away, so the teleport happens in start rather than on
        // the first tick.
        startNextRepetition();
    }

    private void startNextRepetition() {
        this.phaseTimer = 0;
        this.hasHitCurrentCharge = false;
        this.chargeDirection = Vec3.ZERO;
        
        // Invulnerable while moving
        boss.setCustomInvulnerable(true);
        // Attack state 4 here also makes canUse in the dash goal and in this goal refuse while the
        // round is running.
        boss.setAttackState(4);

        LivingEntity target = boss.getTarget();
        if (target != null) {
            // Teleport 2.2 blocks behind the target
            Vec3 targetLook = target.getLookAngle();
            // Moves back along the target's horizontal look and raises by 0.4. For example, a
            // target at (10, 64, 0) looking along +x gives (7.8, 64.4, 0).
            Vec3 behindPos = target.position().subtract(targetLook.x * 2.2, -0.4, targetLook.z * 2.2);
            
            boss.teleportTo(behindPos.x, behindPos.y, behindPos.z);
            faceTarget(target.position().add(0, 0.5, 0));
            
            boss.playSound(SoundEvents.ENDERMAN_TELEPORT, 0.5f, 1.4f);
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        // With the timer increased first, the first tick of a round sees 1 and the last sees 29.
        phaseTimer++;
        LivingEntity target = boss.getTarget();

        if (phaseTimer <= 10) {
            // Phase 1: Stay behind the target (10 ticks)
            if (target != null) {
                Vec3 targetLook = target.getLookAngle();
                Vec3 behindPos = target.position().subtract(targetLook.x * 2.0, -0.4, targetLook.z * 2.0);
                // setPos is applied every tick, so the boss follows the target as it turns,
                // staying 2.0 blocks behind it rather than the 2.2 used for the teleport.
                boss.setPos(behindPos.x, behindPos.y, behindPos.z);
                boss.getLookControl().setLookAt(target, 180.0f, 180.0f);
                faceTarget(target.position().add(0, 0.5, 0));
            }
            boss.setDeltaMovement(Vec3.ZERO);
        } else if (phaseTimer <= 14) {
            // Phase 2: Lock charge direction (4 ticks)
            if (phaseTimer == 11) {
                if (target != null) {
                    Vec3 targetCenter = target.position().add(0, 0.5, 0); // Center on mid-body
                    Vec3 diff = targetCenter.subtract(boss.position());
                    // Normalising and scaling by 1.1 makes the charge speed 1.1 blocks per tick
                    // whatever the distance, aimed at a point 0.5 above the target's feet.
                    this.chargeDirection = diff.normalize().scale(1.1);
                    faceDirection(diff); // Look directly at the target
                } else {
                    this.chargeDirection = boss.getLookAngle().normalize().scale(1.1);
                }
            } else if (chargeDirection != Vec3.ZERO) {
                // Ticks 12 to 14 only hold the facing. The velocity stays zeroed, so the boss
                // pauses before the charge.
                faceDirection(this.chargeDirection);
            }
            boss.setDeltaMovement(Vec3.ZERO);
        } else if (phaseTimer <= 21) {
            // Phase 3: Charge (7 ticks)
            if (phaseTimer == 15) {
                boss.playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 0.9f, 1.3f);
            }
            if (chargeDirection != Vec3.ZERO) {
                // The same velocity is set again on every charge tick, so the speed does not decay
                // during ticks 15 to 21.
                boss.setDeltaMovement(this.chargeDirection);
                faceDirection(this.chargeDirection);
            }
            
            if (!hasHitCurrentCharge) {
                // hasHitCurrentCharge allows at most one damaging contact per round. It is reset
                // when the next round starts.
                checkChargeHit();
            }
        } else if (phaseTimer <= 28) {
            // Phase 4: Recovery/Transition (7 ticks)
            if (phaseTimer == 22) {
                // Ending invulnerability at the start of recovery gives a 7-tick window in each
                // round for the boss to be hit.
                boss.setAttackState(5);
                boss.setCustomInvulnerable(false); // Attackable again
            }
            
            // Friction to decelerate
            boss.setDeltaMovement(boss.getDeltaMovement().scale(0.3));
            // Multiplying by 0.3 each tick leaves about 0.002 of the charge speed after the 7
            // recovery ticks (0.3 to the 7th power).
            if (chargeDirection != Vec3.ZERO) faceDirection(this.chargeDirection);
        } else {
            // Repetition is done
            this.repetitions++;
            // On the fifth finished round no new round starts. The boss stays in state 5 until
            // stop resets it, once canContinueToUse returns false.
            if (repetitions < 5) {
                startNextRepetition();
            }
        }
    }

    /**
     * Turns the boss's body and head to face the target position.
     */
    private void faceTarget(Vec3 targetPos) {
        Vec3 diff = targetPos.subtract(boss.position());
        faceDirection(diff);
    }

    private void faceDirection(Vec3 dir) {
        // A near-zero vector has no usable angle, so the current rotation is kept.
        if (dir.lengthSqr() < 1.0E-7) return;
        
        double dx = dir.x;
        double dy = dir.y;
        double dz = dir.z;
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        
        // Converts from the atan2 angle, measured from +x, to this yaw, where 0 faces +z. A
        // direction of (0, 0, 1) gives 90 - 90 = 0.
        float yaw = (float)Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        // A target above the boss gives a negative pitch. For example, a direction of (1, 1, 0)
        // gives -45.
        float pitch = (float)-Math.toDegrees(Math.atan2(dy, horizontalDist));
        
        // Snap rotations directly for instant alignment
        boss.setYRot(yaw);
        boss.setXRot(pitch);
        boss.setYHeadRot(yaw);
        boss.setYBodyRot(yaw);
        // The previous-tick values are also overwritten, so there is no turn from the old angle to
        // the new one.
        boss.yRotO = yaw;
        boss.xRotO = pitch;
        boss.yHeadRotO = yaw;
        boss.yBodyRotO = yaw;
    }

    private void checkChargeHit() {
        // The box is grown by 1.2 horizontally and 1.0 vertically on each side, so contact
        // registers slightly before the bounding boxes overlap.
        AABB hitBox = boss.getBoundingBox().inflate(1.2, 1.0, 1.2);
        List<LivingEntity> targets = boss.level().getEntitiesOfClass(LivingEntity.class, hitBox,
                e -> e != boss && e.isAlive() && !e.isAlliedTo(boss));

        for (LivingEntity target : targets) {
            // Track block state before we apply attack
            boolean wasBlocking = target.isBlocking();
            
            // Blocking is recorded before hurt, so the shield branch can still run when hurt
            // reports that no damage landed.
            DamageSource source = boss.damageSources().mobAttack(boss);
            boolean hit = target.hurt(source, 8.0F);

            // The loop stops at the first target that either took damage or was blocking, so one
            // charge affects one entity.
            if (hit || wasBlocking) {
                // If the target was blocking, disable their shield
                if (target instanceof Player player && wasBlocking) {
                    ItemStack activeItem = player.getUseItem();
                    if (!activeItem.isEmpty()) {
                        // The 60-tick cooldown is put on the held item itself, so that item cannot
                        // be raised again for 3 seconds. stopUsingItem then lowers it at once.
                        player.getCooldowns().addCooldown(activeItem.getItem(), 60);
                        player.stopUsingItem(); 
                        boss.level().broadcastEntityEvent(player, (byte) 30); // Shield break event
                        boss.playSound(SoundEvents.SHIELD_BREAK, 1.0F, 0.9F);
                    }
                } else if (hit) {
                    boss.playSound(SoundEvents.PLAYER_ATTACK_CRIT, 0.8f, 1.1f);
                }
                this.hasHitCurrentCharge = true;
                // A blocking non-player also ends the loop and uses up the round's hit, even
                // though no sound plays for it.
                break;
            }
        }
    }

    @Override
    public void stop() {
        // Clearing invulnerability here covers goals stopped in the middle of a round, before tick
        // 22 would have cleared it.
        boss.setCustomInvulnerable(false);
        boss.setAttackState(0);
        this.phaseTimer = 0;
        this.repetitions = 0;
        // Every run ends with 100 refused canUse calls before the capture can be chosen again.
        this.cooldown = 100;
    }
}
