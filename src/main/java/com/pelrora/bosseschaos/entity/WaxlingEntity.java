package com.pelrora.bosseschaos.entity;

import com.pelrora.bosseschaos.entity.ai.WaxlingNeutralTrailGoal;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Small wax minion summoned by the Waxmancer. Its face state sets its mood: only angry ones hunt
 * players, neutral ones leave a puddle trail.
 */
public class WaxlingEntity extends Monster {

    // 0 = angry, 1 = neutral, 2 = sad. Synced because the renderer picks the texture from it.
    private static final EntityDataAccessor<Integer> FACE_STATE =
            SynchedEntityData.defineId(WaxlingEntity.class, EntityDataSerializers.INT);

    public WaxlingEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void registerGoals() {
        // The trail goal has no flags, so it runs beside the movement goals.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new WaxlingNeutralTrailGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 6.0f));
        // Players are picked as targets only while the face is angry.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                target -> this.getFaceState() == 0));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Spawn-egg waxlings start neutral.
        builder.define(FACE_STATE, 1);
    }

    public int  getFaceState()       { return this.entityData.get(FACE_STATE); }
    public void setFaceState(int v)  { this.entityData.set(FACE_STATE, v); }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH,     16.0)
                .add(Attributes.MOVEMENT_SPEED,  0.28)
                .add(Attributes.ATTACK_DAMAGE,   3.0)
                .add(Attributes.FOLLOW_RANGE,    16.0);
    }
}
