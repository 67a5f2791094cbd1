/*
 * A boss monster that has a melee attack, a blast wave, a front kick and a three-step hide
 * sequence. Its state is shared with clients through six synced boolean flags. On each server AI
 * step it updates the boss bar and counts down the per-attack and global cooldowns. When the
 * global cooldown is zero, no token is held and there is a target, it rolls an attack token from 1
 * to 3, which other classes read and reset through the token accessors. On the client, tick turns
 * the flags into at most one running AnimationState, picked by a fixed priority order. Every four
 * ticks the boss bar is shown to players within 40 blocks who have line of sight in either
 * direction. While hiding, the boss gains 20 armor.
 */
package com.pelrora.bosseschaos.entity;

import com.pelrora.bosseschaos.entity.ai.FlorasaurusBlastWaveGoal;
import com.pelrora.bosseschaos.entity.ai.FlorasaurusFrontKickGoal;
import com.pelrora.bosseschaos.entity.ai.FlorasaurusHideGoal;
import com.pelrora.bosseschaos.entity.ai.FlorasaurusMeleeGoal;
import com.pelrora.bosseschaos.entity.ai.FlorasaurusMoveControl;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;

public class FlorasaurusEntity extends Monster {

    /**
     * Each flag is changed only through its public setter. The client tick reads the flags to
     * choose an animation.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.defineId(FlorasaurusEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> BLAST_WAVING =
            SynchedEntityData.defineId(FlorasaurusEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> FRONT_KICKING =
            SynchedEntityData.defineId(FlorasaurusEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> START_HIDING =
            SynchedEntityData.defineId(FlorasaurusEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> HIDING =
            SynchedEntityData.defineId(FlorasaurusEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> STOP_HIDING =
            SynchedEntityData.defineId(FlorasaurusEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * These states are used on the client only. walkAnimationState is not part of the priority
     * switch in tick, so that logic never stops it.
     */
    public final AnimationState walkAnimationState        = new AnimationState();
    public final AnimationState attackAnimationState      = new AnimationState();
    public final AnimationState blastWaveAnimationState   = new AnimationState();
    public final AnimationState frontKickAnimationState   = new AnimationState();
    public final AnimationState startHideAnimationState   = new AnimationState();
    public final AnimationState hideAnimationState        = new AnimationState();
    public final AnimationState stopHideAnimationState    = new AnimationState();

    /**
     * Cooldowns in ticks. Each one drops by one per server AI step and stops at 0. They are public
     * so other classes can set them.
     */
    public int blastWaveCooldown    = 0;
    public int frontKickCooldown    = 0;
    public int hideCooldown         = 0;
    public int meleeCooldown        = 0;
    /**
     * Starts at 40, so no attack token is rolled during the boss's first 40 AI steps.
     */
    public int globalAttackCooldown = 40;

    /**
     * 0 means no attack is chosen, and 1 to 3 is a rolled attack. The value is neither synced nor
     * saved, and this class never sets it back to 0.
     */
    private int attackToken = 0;

    /**
     * The cast is needed because setDarkenScreen returns BossEvent. The bar takes its name from
     * the display name at construction, and setCustomName updates it later.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            this.getDisplayName(),
            BossEvent.BossBarColor.GREEN,
            BossEvent.BossBarOverlay.NOTCHED_10
    ).setDarkenScreen(false);

    public FlorasaurusEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // A zero malus makes the pathfinder treat water, lava, fire and other damaging cells like
        // open ground.
        this.setPathfindingMalus(PathType.WATER,         0);
        this.setPathfindingMalus(PathType.LAVA,          0);
        this.setPathfindingMalus(PathType.DANGER_FIRE,   0);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE,   0);
        this.setPathfindingMalus(PathType.DANGER_OTHER,  0);
        this.setPathfindingMalus(PathType.DAMAGE_OTHER,  0);
        this.lookControl = new LookControl(this);
        // Replaces the default movement controller. lookControl is set to a plain LookControl.
        this.moveControl = new FlorasaurusMoveControl(this);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence. A priority-1 attack goal can replace the melee goal when
        // their control flags overlap, but the three priority-1 goals do not interrupt one
        // another.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new FlorasaurusBlastWaveGoal(this));
        this.goalSelector.addGoal(1, new FlorasaurusFrontKickGoal(this));
        this.goalSelector.addGoal(1, new FlorasaurusHideGoal(this));
        this.goalSelector.addGoal(2, new FlorasaurusMeleeGoal(this, 1.1, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        // Fighting back when hurt comes before seeking players. The true argument means a player
        // target must be visible.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // ── Animation switch ─────────────────────────────────────────────────────

    @Override
    public void tick() {
        super.tick();

        // Animation states matter only on the client, so the server skips this block.
        if (this.level().isClientSide) {

            // 1. Pick the one animation that should be active this frame
            AnimationState active = null;
            // Order of priority: blast wave, front kick, start hide, hide, stop hide, attack. If
            // ATTACKING and HIDING are both true, only the hide animation plays.
            if (isBlastWaving())  active = blastWaveAnimationState;
            else if (isFrontKicking()) active = frontKickAnimationState;
            else if (isStartHiding())  active = startHideAnimationState;
            else if (isHiding())       active = hideAnimationState;
            else if (isStopHiding())   active = stopHideAnimationState;
            else if (isAttacking())    active = attackAnimationState;

            // 2. Stop every animation that is not the active one
            for (AnimationState anim : new AnimationState[]{
                    blastWaveAnimationState, frontKickAnimationState, startHideAnimationState,
                    hideAnimationState, stopHideAnimationState, attackAnimationState}) {
                // Stopping every other state keeps at most one playing. If a flag clears
                // mid-animation, that animation is cut off on the next tick. When no flag is set,
                // all six stop.
                if (anim != active) anim.stop();
            }

            // 3. Start the active one if it isn't already playing
            if (active != null) active.startIfStopped(this.tickCount);
        }
    }

    // ── Server AI ─────────────────────────────────────────────────────────────

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();

        // Health as a fraction for the bar. For example, 150 of 300 health shows as 0.5.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        // All five counters drop in the same step, so an attack's wait lasts as long as its own
        // cooldown and the global one together would allow.
        if (blastWaveCooldown    > 0) blastWaveCooldown--;
        if (frontKickCooldown    > 0) frontKickCooldown--;
        if (hideCooldown         > 0) hideCooldown--;
        if (meleeCooldown        > 0) meleeCooldown--;
        if (globalAttackCooldown > 0) globalAttackCooldown--;

        // A new token is rolled only when none is held. nextInt(3)+1 gives 1, 2 or 3 with equal
        // odds. The global cooldown is only counted down here, never raised.
        if (globalAttackCooldown <= 0 && attackToken == 0 && this.getTarget() != null) {
            attackToken = this.random.nextInt(3) + 1;
        }

        // Membership is checked every fourth tick to limit line-of-sight raycasts.
        if (this.tickCount % 4 == 0 && !this.level().isClientSide) {
            for (Player player : this.level().players()) {
                if (player instanceof ServerPlayer sp) {
                    // Compares squared distances, 1600, to avoid a square root. This matches the
                    // 40-block FOLLOW_RANGE.
                    if (this.distanceToSqr(sp) <= 40.0 * 40.0) {
                        // Line of sight in either direction is enough. Players out of range or out
                        // of sight are removed again.
                        if (this.hasLineOfSight(sp) || sp.hasLineOfSight(this)) {
                            this.bossEvent.addPlayer(sp);
                        } else {
                            this.bossEvent.removePlayer(sp);
                        }
                    } else {
                        this.bossEvent.removePlayer(sp);
                    }
                }
            }
        }
    }

    @Override
    public int getArmorValue() {
        // For example, a base of 15 from the ARMOR attribute becomes 35 while HIDING is set.
        int base = super.getArmorValue();
        return isHiding() ? base + 20 : base;
    }

    // ── SynchedEntityData ─────────────────────────────────────────────────────

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The parent's data must be defined first so the parent's accessors stay valid.
        super.defineSynchedData(builder);
        builder.define(ATTACKING,      false);
        builder.define(BLAST_WAVING,   false);
        builder.define(FRONT_KICKING,  false);
        builder.define(START_HIDING,   false);
        builder.define(HIDING,         false);
        builder.define(STOP_HIDING,    false);
    }

    /**
     * The boss never despawns because of player distance.
     */
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return false; }

    /**
     * 300 health, full knockback resistance and steps of up to 1.5 blocks.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH,          300.0)
                .add(Attributes.MOVEMENT_SPEED,       0.23)
                .add(Attributes.ATTACK_DAMAGE,        12.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE,         40.0)
                .add(Attributes.ARMOR,                15.0)
                .add(Attributes.STEP_HEIGHT,           1.5);
    }

    // ── State accessors ───────────────────────────────────────────────────────

    public boolean isAttacking()       { return this.entityData.get(ATTACKING); }
    public void    setAttacking(boolean v)     { this.entityData.set(ATTACKING, v); }

    public boolean isBlastWaving()     { return this.entityData.get(BLAST_WAVING); }
    public void    setBlastWaving(boolean v)   { this.entityData.set(BLAST_WAVING, v); }

    public boolean isFrontKicking()    { return this.entityData.get(FRONT_KICKING); }
    public void    setFrontKicking(boolean v)  { this.entityData.set(FRONT_KICKING, v); }

    public boolean isStartHiding()     { return this.entityData.get(START_HIDING); }
    public void    setStartHiding(boolean v)   { this.entityData.set(START_HIDING, v); }

    public boolean isHiding()          { return this.entityData.get(HIDING); }
    public void    setHiding(boolean v)        { this.entityData.set(HIDING, v); }

    public boolean isStopHiding()      { return this.entityData.get(STOP_HIDING); }
    public void    setStopHiding(boolean v)    { this.entityData.set(STOP_HIDING, v); }

    /**
     * Only the server changes the token, so the plain field is never synced to clients.
     */
    public int  getAttackToken()       { return attackToken; }
    public void setAttackToken(int v)  { attackToken = v; }

    /**
     * Only calls super. Players are added to the boss bar only by the distance check in
     * customServerAiStep.
     */
    @Override
    public void startSeenByPlayer(ServerPlayer player) { super.startSeenByPlayer(player); }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        // Removes the bar from players who stop tracking the entity, for example after logging out
        // or moving away.
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void setCustomName(Component name) {
        super.setCustomName(name);
        // Keeps the boss bar title the same as a renamed boss.
        this.bossEvent.setName(this.getDisplayName());
    }

    /**
     * Sniffer sounds, played lower through getVoicePitch 0.4 and louder through getSoundVolume
     * 1.5.
     */
    @Override protected SoundEvent getAmbientSound() { return SoundEvents.SNIFFER_IDLE; }
    @Override protected SoundEvent getHurtSound(DamageSource ds) { return SoundEvents.SNIFFER_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.SNIFFER_DEATH; }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        // Footsteps at volume 2.0 and pitch 0.5.
        this.playSound(SoundEvents.SNIFFER_STEP, 2.0f, 0.5f);
    }

    @Override protected float getSoundVolume() { return 1.5f; }
    public  float getVoicePitch()              { return 0.4f; }
    /**
     * Head-turn limits of 5 keep the head almost fixed to the body when LookControl turns it.
     */
    public  int   getHeadRotSpeed()            { return 5; }
    public  int   getMaxHeadYRot()             { return 5; }
    public  int   getMaxHeadXRot()             { return 5; }
}
