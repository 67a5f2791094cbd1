/*
 * Defines a boss mob that starts as a motionless statue and, once awakening is started, becomes
 * free to move and fight after a short countdown. The server holds the statue in place and runs
 * the countdown. The client reads the synced flags and an integer attack state each tick and
 * switches animation states to match. The look goals and the player-targeting goal are gated by
 * canAct, so nothing turns or picks players as targets while in stone or awakening. Stone and
 * awakening state are saved and read back with the entity.
 */
package com.pelrora.bosseschaos.entity;

import com.pelrora.bosseschaos.entity.ai.ExcaliburAwakenGoal;
import com.pelrora.bosseschaos.entity.ai.ExcaliburCaptureAttackGoal;
import com.pelrora.bosseschaos.entity.ai.ExcaliburDashGoal;
import com.pelrora.bosseschaos.entity.ai.ExcaliburMeleeAttackGoal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AxionsForgottenExcaliburEntity extends Monster {

    private static final EntityDataAccessor<Boolean> IS_IN_STONE = SynchedEntityData.defineId(AxionsForgottenExcaliburEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> IS_AWAKENING = SynchedEntityData.defineId(AxionsForgottenExcaliburEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> IS_CUSTOM_INVULNERABLE = SynchedEntityData.defineId(AxionsForgottenExcaliburEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * On the client, 0 means no attack, and 1 to 5 select attack, second attack, dash, capture and
     * capture stop in that order. Any other value plays no attack animation but still stops walk
     * and idle.
     */
    private static final EntityDataAccessor<Integer> ATTACK_STATE = SynchedEntityData.defineId(AxionsForgottenExcaliburEntity.class, EntityDataSerializers.INT);

    /**
     * Server-side count of ticks left before the statue wakes. It is not synced, but it is saved
     * with the entity.
     */
    private int awakeningTicks = 0;

    /**
     * These animation states are driven only on the client, from setupAnimationStates.
     */
    public final AnimationState inStoneAnimationState = new AnimationState();
    public final AnimationState awakeningAnimationState = new AnimationState();
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState walkAnimationState = new AnimationState();
    public final AnimationState attackAnimationState = new AnimationState();
    public final AnimationState attack2AnimationState = new AnimationState();
    public final AnimationState dashAnimationState = new AnimationState();
    public final AnimationState captureAnimationState = new AnimationState();
    public final AnimationState captureStopAnimationState = new AnimationState();

    public AxionsForgottenExcaliburEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Defaults to true, so a freshly spawned boss is a statue until it is awakened.
        builder.define(IS_IN_STONE, true);
        builder.define(IS_AWAKENING, false);
        builder.define(IS_CUSTOM_INVULNERABLE, false);
        builder.define(ATTACK_STATE, 0);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        // Lower numbers take priority, so the awakening goal at 0 outranks the three attack goals
        // below it.
        this.goalSelector.addGoal(0, new ExcaliburAwakenGoal(this));
        this.goalSelector.addGoal(1, new ExcaliburCaptureAttackGoal(this));
        this.goalSelector.addGoal(2, new ExcaliburDashGoal(this));
        this.goalSelector.addGoal(3, new ExcaliburMeleeAttackGoal(this));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.8D));

        // Both look goals are wrapped so they cannot start while canAct is false, which keeps the
        // statue from turning to face players.
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 16.0F) {
            @Override
            public boolean canUse() {
                return canAct() && super.canUse();
            }
        });
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this) {
            @Override
            public boolean canUse() {
                return canAct() && super.canUse();
            }
        });

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Targets only players who are in neither creative nor spectator mode, and only once
        // canAct is true. The hurt-by goal above has no such check.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true, target ->
                canAct() && target instanceof Player p && !p.isCreative() && !p.isSpectator()
        ));
    }

    /**
     * True only when the entity is neither a statue nor in the middle of awakening.
     */
    public boolean canAct() {
        return !isInStone() && !isAwakening();
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource src) {
        // Fall, fire, cactus, drowning and freezing damage are refused before the usual checks.
        // All other damage still goes through the parent's rules.
        if (src.is(DamageTypeTags.IS_FALL) || src.is(DamageTypeTags.IS_FIRE) ||
                src.is(DamageTypes.CACTUS) || src.is(DamageTypes.DROWN) || src.is(DamageTypes.FREEZE)) {
            return true;
        }
        return super.isInvulnerableTo(src);
    }

    @Override
    public boolean canFreeze() {
        return false;
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.COPPER_BULB_BREAK;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ANVIL_DESTROY;
    }

    @Override
    public float getVoicePitch() {
        return 0.65F;
    }

    public boolean isInStone() { return this.entityData.get(IS_IN_STONE); }
    public void setInStone(boolean inStone) { this.entityData.set(IS_IN_STONE, inStone); }

    public boolean isAwakening() { return this.entityData.get(IS_AWAKENING); }
    public void setAwakening(boolean awakening) { this.entityData.set(IS_AWAKENING, awakening); }

    public boolean isCustomInvulnerable() { return this.entityData.get(IS_CUSTOM_INVULNERABLE); }
    public void setCustomInvulnerable(boolean invulnerable) { this.entityData.set(IS_CUSTOM_INVULNERABLE, invulnerable); }

    public int getAttackState() { return this.entityData.get(ATTACK_STATE); }
    public void setAttackState(int state) { this.entityData.set(ATTACK_STATE, state); }

    /**
     * Does nothing unless the entity is a statue that is not already awakening, so repeated hits
     * do not reset the 10-tick countdown.
     */
    public void startAwakening() {
        if (isInStone() && !isAwakening()) {
            setAwakening(true);
            awakeningTicks = 10;
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saved so an awake or awakening boss does not come back from an unload as a statue.
        tag.putBoolean("InStone", isInStone());
        tag.putBoolean("Awakening", isAwakening());
        tag.putInt("AwakeningTicks", awakeningTicks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without these keys, such as a plain summon's, leaves the new boss in stone.
        if (tag.contains("InStone")) setInStone(tag.getBoolean("InStone"));
        // getBoolean and getInt give false and 0 for absent keys, so a tag without them leaves the
        // boss not awakening, with no countdown.
        setAwakening(tag.getBoolean("Awakening"));
        awakeningTicks = tag.getInt("AwakeningTicks");
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Full knockback resistance means hits do not push it back, and a step height of 1 lets it
        // walk up whole blocks.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 150.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.STEP_HEIGHT, 1.0D);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Custom invulnerability refuses every hit before anything else, so the hit neither hurts
        // the boss nor wakes a statue.
        if (isCustomInvulnerable()) return false;

        // On the server, the first hit on a statue starts the awakening. The hit is still passed
        // to the parent for normal damage handling.
        if (isInStone() && !isAwakening() && !level().isClientSide()) {
            startAwakening();
        }
        return super.hurt(source, amount);
    }

    @Override
    public void tick() {
        super.tick();

        // Gravity is off while the boss is a statue or custom invulnerable, so a statue placed in
        // the air stays there.
        this.setNoGravity(isInStone() || isCustomInvulnerable());

        if (level().isClientSide()) {
            setupAnimationStates();
        } else {
            if (isInStone()) {
                // Each server tick zeroes the statue's motion and restores the previous tick's yaw
                // and pitch, so knockback or goals cannot move or turn it.
                this.setDeltaMovement(Vec3.ZERO);
                this.setYRot(this.yRotO);
                this.setXRot(this.xRotO);
                this.setYHeadRot(this.yRotO);
                this.setYBodyRot(this.yRotO);

                if (isAwakening()) {
                    // Counts down only while the boss is still in stone. Starting from 10, the
                    // count reaches 0 ten server ticks later, and both flags are cleared together.
                    awakeningTicks--;
                    if (awakeningTicks <= 0) {
                        setInStone(false);
                        setAwakening(false);
                    }
                }
            }
        }
    }

    private void setupAnimationStates() {
        boolean awakening = isAwakening();
        boolean inStone = isInStone();

        // Awakening has its own animation, and the stone pose plays only while in stone and not
        // yet awakening.
        handleAnim(awakeningAnimationState, awakening);
        handleAnim(inStoneAnimationState, inStone && !awakening);

        if (!inStone && !awakening) {
            int state = getAttackState();

            handleAnim(attackAnimationState, state == 1);
            handleAnim(attack2AnimationState, state == 2);
            handleAnim(dashAnimationState, state == 3);
            handleAnim(captureAnimationState, state == 4);
            handleAnim(captureStopAnimationState, state == 5);

            // Any nonzero state, including unknown ones, stops walk and idle so they do not play
            // under an attack.
            if (state != 0) {
                stopMovementAnimations();
            } else {
                // The boss counts as moving when its horizontal speed is above about 0.022 blocks
                // per tick (the square of that is 5.0E-4), or while the walk animation reports
                // motion.
                boolean isMoving = this.getDeltaMovement().horizontalDistanceSqr() > 5.0E-4D || this.walkAnimation.isMoving();
                handleAnim(walkAnimationState, isMoving);
                handleAnim(idleAnimationState, !isMoving);
            }
        } else {
            // While the boss is a statue or awakening, every attack and movement animation is
            // stopped.
            stopAllAttacks();
            stopMovementAnimations();
        }
    }

    private void handleAnim(AnimationState animState, boolean condition) {
        // startIfStopped leaves a running animation alone, so calling this every tick does not
        // restart it. stop resets the animation as soon as the condition fails.
        if (condition) animState.startIfStopped(this.tickCount);
        else animState.stop();
    }

    private void stopAllAttacks() {
        attackAnimationState.stop();
        attack2AnimationState.stop();
        dashAnimationState.stop();
        captureAnimationState.stop();
        captureStopAnimationState.stop();
    }

    private void stopMovementAnimations() {
        idleAnimationState.stop();
        walkAnimationState.stop();
    }
}
