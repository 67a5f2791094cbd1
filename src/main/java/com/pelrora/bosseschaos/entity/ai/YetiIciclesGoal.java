/*
 * Runs the yeti's icicle volley. It starts when the attack token is 4 and the icicles cooldown is
 * spent, and then the yeti stands still facing its target for 30 ticks. At the midpoint it drops
 * five icicles from 12 blocks above random spots around the target. Each icicle has a ground
 * indicator, sent to nearby players and keyed by the icicle's entity id. Stomp sounds before and
 * after the volley mark wind-up and recovery. stop sets the token back to 0 and arms the icicles
 * and global cooldowns.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.IcicleEntity;
import com.pelrora.bosseschaos.entity.YetiEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;
import com.pelrora.bosseschaos.network.ClientboundAddIndicatorPacket;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.neoforged.neoforge.network.PacketDistributor;

public class YetiIciclesGoal extends Goal {
    private final YetiEntity yeti;
    private LivingEntity target;
    private int timer;

    public YetiIciclesGoal(YetiEntity yeti) {
        this.yeti = yeti;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        target = yeti.getTarget();
        // Icicles can be cast regardless of distance (great for punishing players attacking at range!)
        return target != null && target.isAlive() && yeti.iciclesCooldown <= 0 && yeti.getAttackToken() == 4;
    }

    @Override
    public boolean canContinueToUse() { return timer > 0 && target != null && target.isAlive(); }

    @Override
    public void start() {
        timer = 30;
        yeti.setIciclesCasting(true);
        yeti.getNavigation().stop();
    }

    @Override
    public void stop() {
        yeti.setIciclesCasting(false);
        yeti.setAttackToken(0);
        yeti.iciclesCooldown = 160;
        yeti.globalAttackCooldown = 40;
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        if (target == null) return;

        yeti.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // Horizontal velocity is zeroed each tick, so the yeti cannot drift while casting.
        yeti.setDeltaMovement(yeti.getDeltaMovement().multiply(0, 1, 0));

        // Phase 1: Lift off the ground! (Triggered after 7 ticks of prep)
        if (timer == 23) {
            // The timer counts 30 down to 1 across the ticks, so 23 is the eighth tick.
            yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.RAVAGER_STEP, SoundSource.HOSTILE, 1.5F, 0.6F);
        }

        // Phase 2: The Volley! (Triggered halfway through the timer)
        if (timer == 15) {
            // The target's position is read again for each icicle, so all five spread around where
            // the target stands on this one tick.
            yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.EVOKER_PREPARE_ATTACK, SoundSource.HOSTILE, 1.6F, 0.7F);

            int icicleCount = 5; // Number of icicles in the volley
            for (int i = 0; i < icicleCount; i++) {
                // The offset ranges from -2 to +2 blocks; for example, nextDouble 0.9 gives +1.6.
                double offsetX = (yeti.getRandom().nextDouble() - 0.5) * 4.0; // Spread across a 4x4 block zone
                double offsetZ = (yeti.getRandom().nextDouble() - 0.5) * 4.0;
                double spawnX = target.getX() + offsetX;
                double spawnZ = target.getZ() + offsetZ;
                // The indicator height is the target's Y, whatever the terrain at the offset spot.
                double targetY = target.getY(); // Floor reference line

                // Spawn 12 blocks above the player
                double spawnY = targetY + 12.0;

                IcicleEntity icicle = BossesChaosEntities.ICICLE.get().create(yeti.level());
                if (icicle != null) {
                    icicle.moveTo(spawnX, spawnY, spawnZ, 0, 0);
                    // The icicle starts at 0.2 blocks per tick downward; how it falls after that
                    // is up to IcicleEntity.
                    icicle.setDeltaMovement(0, -0.2, 0);
                    yeti.level().addFreshEntity(icicle);

                    // Send a blue indicator circle (size 1.2) at the landing spot to nearby players
                    if (yeti.level() instanceof ServerLevel sl) {
                        // With null as the excluded player, every player within 64 blocks of the
                        // landing point receives the packet.
                        PacketDistributor.sendToPlayersNear(
                                sl, null, spawnX, targetY, spawnZ,
                                64.0, // Range
                                new ClientboundAddIndicatorPacket(icicle.getId(), spawnX, targetY, spawnZ, 1.2f, 100, 200, 255)
                        );
                    }
                }
            }
        }

        if (timer == 14) {
            yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.RAVAGER_STEP, SoundSource.HOSTILE, 1.5F, 0.6F);
        }
        if( timer == 8) {
            yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.RAVAGER_STEP, SoundSource.HOSTILE, 1.5F, 0.6F);

        }
        // The decrement comes after the checks, so every timer value from 30 down to 1 is seen
        // once.
        timer--;
    }
}
