package com.pelrora.bosseschaos.entity;

import com.pelrora.bosseschaos.entity.ai.WaxmancerKitingGoal;
import com.pelrora.bosseschaos.entity.ai.WaxmancerSummonSpellGoal;
import com.pelrora.bosseschaos.entity.ai.WaxmancerTeleportGoal;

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
 * Wax caster. It keeps its distance, summons waxlings and backsteps away from close targets. Only
 * its server goals read the spell type.
 */
public class WaxmancerEntity extends Monster {

    // 0 none, 1-3 summon variants, 4 teleport backstep
    private int spellType = 0;

    public WaxmancerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void registerGoals() {
        // Kiting runs whenever there is a target, so the teleport must sit below it to be polled.
        // The summon has no flags and runs beside either.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new WaxmancerTeleportGoal(this));
        this.goalSelector.addGoal(2, new WaxmancerSummonSpellGoal(this));
        this.goalSelector.addGoal(3, new WaxmancerKitingGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public int  getSpellType()       { return spellType; }
    public void setSpellType(int v)  { spellType = v; }

    // Any non-zero spell type counts as casting, which pauses kiting and the other cast.
    public boolean isCasting()       { return spellType != 0; }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH,     120.0)
                .add(Attributes.MOVEMENT_SPEED,  0.3)
                .add(Attributes.ATTACK_DAMAGE,   4.0)
                .add(Attributes.FOLLOW_RANGE,    32.0)
                .add(Attributes.ARMOR,           4.0);
    }
}
