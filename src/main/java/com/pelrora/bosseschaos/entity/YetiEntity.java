/*
 * Runs an ice boss whose server AI step counts down per-attack cooldowns, draws a random
 * special-attack token once the global cooldown is over and a target exists, and keeps a boss bar
 * in step with health and nearby players. Attack state leaves the server through five synced flags
 * set by public setters. On the client, tick turns those flags into one playing AnimationState,
 * falling back to idle when none is set. Boss bar membership is rebuilt every 4 ticks and is also
 * trimmed when a player stops tracking the entity.
 */
package com.pelrora.bosseschaos.entity;

import com.pelrora.bosseschaos.entity.ai.YetiAoEGoal;
import com.pelrora.bosseschaos.entity.ai.YetiChargeGoal;
import com.pelrora.bosseschaos.entity.ai.YetiIciclesGoal;
import com.pelrora.bosseschaos.entity.ai.YetiMeleeGoal;
import com.pelrora.bosseschaos.entity.ai.YetiSpikesGoal;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Ice boss. Four special attacks are picked by attackToken (1 charge, 2 spikes, 3 AoE, 4 icicles);
 * melee needs no token. Synced flags drive the client animations.
 */
public class YetiEntity extends Monster {

    /**
     * One synced boolean per animated attack. The client reads them in a fixed precedence, so if
     * two are true at once only the higher one plays.
     */
    private static final EntityDataAccessor<Boolean> AOE_CASTING =
            SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> SPIKES_CASTING =
            SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> ICICLES_CASTING =
            SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> CHARGING =
            SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Client-side animation clocks that the model reads. They are public so rendering code can
     * reach them, and tick starts and stops them from the synced flags.
     */
    public final AnimationState idleAnimationState    = new AnimationState();
    public final AnimationState aoeAnimationState     = new AnimationState();
    public final AnimationState spikesAnimationState  = new AnimationState();
    public final AnimationState attackAnimationState  = new AnimationState();
    public final AnimationState runAnimationState     = new AnimationState();
    public final AnimationState iciclesAnimationState = new AnimationState();

    /**
     * Per-attack cooldowns in ticks. Each falls by one per server AI step and stops at 0, so a
     * value of 60 holds that attack off for about 3 seconds.
     */
    public int aoeCooldown          = 0;
    public int chargeCooldown       = 0;
    public int iciclesCooldown      = 0;
    public int spikesCooldown       = 0;
    public int meleeCooldown        = 0;
    // Starts at 40, so no token is drawn for about 2 seconds after spawning.
    public int globalAttackCooldown = 40;

    // 0 means none. A new value from 1 to 4 is drawn only while it is 0; the goals clear it.
    private int attackToken = 0;

    // Titled from getDisplayName at construction; setCustomName refreshes it.
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            this.getDisplayName(),
            BossEvent.BossBarColor.WHITE,
            BossEvent.BossBarOverlay.NOTCHED_10
    ).setDarkenScreen(false);

    public YetiEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void registerGoals() {
        // The four specials share priority 1 and all sit below melee, which runs whenever there
        // is a target and would otherwise keep them from being polled.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new YetiChargeGoal(this));
        this.goalSelector.addGoal(1, new YetiSpikesGoal(this));
        this.goalSelector.addGoal(1, new YetiAoEGoal(this));
        this.goalSelector.addGoal(1, new YetiIciclesGoal(this));
        this.goalSelector.addGoal(2, new YetiMeleeGoal(this));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        // Hurt-by targeting has the higher priority, so a mob that hurts the yeti is taken as
        // target ahead of the nearest player.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // ── Animation switch ─────────────────────────────────────────────────────

    @Override
    public void tick() {
        super.tick();

        // AnimationStates only matter for rendering, so the server skips this whole block.
        if (this.level().isClientSide) {
            // Same precedence as the model: aoe, spikes, attack, charge (run), icicles.
            AnimationState active = null;
            if (isAoECasting())          active = aoeAnimationState;
            else if (isSpikesCasting())  active = spikesAnimationState;
            else if (isAttacking())      active = attackAnimationState;
            else if (isCharging())       active = runAnimationState;
            else if (isIciclesCasting()) active = iciclesAnimationState;

            // Stopping the others lets the next cast replay from frame 0.
            for (AnimationState anim : new AnimationState[]{aoeAnimationState, spikesAnimationState,
                    attackAnimationState, runAnimationState, iciclesAnimationState}) {
                // Only the active state survives. If AoE ends and spikes starts in the same tick,
                // AoE is stopped here and spikes is started below.
                if (anim != active) anim.stop();
            }

            if (active != null) {
                // startIfStopped keeps a running animation's start tick, so a flag that stays true
                // over many ticks does not restart the animation each tick.
                active.startIfStopped(this.tickCount);
                // Idle is stopped so it does not play on top of an attack animation.
                idleAnimationState.stop();
            } else {
                // Idle plays under walk whenever no attack is shown.
                idleAnimationState.startIfStopped(this.tickCount);
            }
        }
    }

    // ── Server AI ─────────────────────────────────────────────────────────────

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();

        // Health fraction from 0 to 1. At 250 max health with 10 notches, each notch is 25 health,
        // so 125 health shows half a bar.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        // Counting happens here, before the token draw, so a cooldown that reaches 0 this step
        // already lets the draw below run.
        if (aoeCooldown          > 0) aoeCooldown--;
        if (chargeCooldown       > 0) chargeCooldown--;
        if (iciclesCooldown      > 0) iciclesCooldown--;
        if (spikesCooldown       > 0) spikesCooldown--;
        if (meleeCooldown        > 0) meleeCooldown--;
        // The global cooldown gates only the token draw. The per-attack counters keep falling
        // while it runs.
        if (globalAttackCooldown > 0) globalAttackCooldown--;

        // nextInt(4) + 1 gives 1 to 4. A token that needs a range (charge, AoE) waits until the
        // distance fits.
        if (globalAttackCooldown <= 0 && attackToken == 0 && this.getTarget() != null) {
            // At most one draw per step, each value with 1-in-4 odds. The token is not cleared
            // here when the target is lost, so it can carry over to the next target.
            attackToken = this.random.nextInt(4) + 1;
        }

        // Every 4 ticks: players within 40 blocks with line of sight either way see the bar.
        if (this.tickCount % 4 == 0 && !this.level().isClientSide) {
            for (Player player : this.level().players()) {
                if (player instanceof ServerPlayer sp) {
                    // distanceToSqr avoids a square root, so the limit is squared: 1600 means 40
                    // blocks.
                    if (this.distanceToSqr(sp) <= 40.0 * 40.0
                            && (this.hasLineOfSight(sp) || sp.hasLineOfSight(this))) {
                        this.bossEvent.addPlayer(sp);
                    } else {
                        this.bossEvent.removePlayer(sp);
                    }
                }
            }
        }
    }

    // ── SynchedEntityData ─────────────────────────────────────────────────────

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The base monster data is defined first. All five flags start false, and they are not
        // saved, so a freshly loaded yeti shows idle.
        super.defineSynchedData(builder);
        builder.define(AOE_CASTING,     false);
        builder.define(SPIKES_CASTING,  false);
        builder.define(ICICLES_CASTING, false);
        builder.define(CHARGING,        false);
        builder.define(ATTACKING,       false);
    }

    /**
     * It never despawns for being far from players, so an unattended fight stays in the world.
     */
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return false; }

    /**
     * Knockback resistance 1.0 cancels all knockback, and step height 1.0 lets it walk up full
     * blocks without jumping.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH,          250.0)
                .add(Attributes.MOVEMENT_SPEED,       0.25)
                .add(Attributes.ATTACK_DAMAGE,        10.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE,         40.0)
                .add(Attributes.ARMOR,                8.0)
                .add(Attributes.STEP_HEIGHT,          1.0);
    }

    // ── State accessors ───────────────────────────────────────────────────────

    public boolean isAoECasting()              { return this.entityData.get(AOE_CASTING); }
    /**
     * Set on the server, the value reaches tracking clients, where tick picks it up to switch
     * animation.
     */
    public void    setAoECasting(boolean v)     { this.entityData.set(AOE_CASTING, v); }

    public boolean isSpikesCasting()           { return this.entityData.get(SPIKES_CASTING); }
    public void    setSpikesCasting(boolean v)  { this.entityData.set(SPIKES_CASTING, v); }

    public boolean isIciclesCasting()          { return this.entityData.get(ICICLES_CASTING); }
    public void    setIciclesCasting(boolean v) { this.entityData.set(ICICLES_CASTING, v); }

    public boolean isCharging()                { return this.entityData.get(CHARGING); }
    public void    setCharging(boolean v)       { this.entityData.set(CHARGING, v); }

    public boolean isAttacking()               { return this.entityData.get(ATTACKING); }
    public void    setAttacking(boolean v)      { this.entityData.set(ATTACKING, v); }

    /**
     * A plain field, not synced, because only server code reads it.
     */
    public int  getAttackToken()       { return attackToken; }
    public void setAttackToken(int v)  { attackToken = v; }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        // The 4-tick scan no longer reaches a player who stops tracking the boss.
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void setCustomName(Component name) {
        super.setCustomName(name);
        // getDisplayName is used instead of the raw name, so clearing the custom name falls back
        // to the entity type's name.
        this.bossEvent.setName(this.getDisplayName());
    }

    /**
     * Ambient, hurt and death sounds are the polar bear's.
     */
    @Override protected SoundEvent getAmbientSound() { return SoundEvents.POLAR_BEAR_AMBIENT; }
    @Override protected SoundEvent getHurtSound(DamageSource ds) { return SoundEvents.POLAR_BEAR_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.POLAR_BEAR_DEATH; }
}
