package com.pelrora.bosseschaos.entity;

import com.pelrora.bosseschaos.entity.ai.MinotaurBouldersGoal;
import com.pelrora.bosseschaos.entity.ai.MinotaurChargeGoal;
import com.pelrora.bosseschaos.entity.ai.MinotaurGroundStrikeGoal;
import com.pelrora.bosseschaos.entity.ai.MinotaurMeleeAttackGoal;
import com.pelrora.bosseschaos.entity.ai.MinotaurThrowBoulderGoal;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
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
 * Labyrinth boss. One server-side attack state keeps its goals apart: each starts only from 0 and
 * sets 0 again when it stops.
 */
public class MinotaurEntity extends Monster {

    /**
     * 0 idle, 1 melee swing, 2 ground strike, 3 charge windup, 4 charge run, 5 boulder throw,
     * 6 boulder rain. Only the server goals read it, so it is not synced.
     */
    private int attackState = 0;

    // Titled from getDisplayName at construction; setCustomName refreshes it.
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            this.getDisplayName(),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.NOTCHED_10
    ).setDarkenScreen(false);

    public MinotaurEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void registerGoals() {
        // The specials share priority 1, below melee, so they are still polled (and cool down)
        // while melee runs.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MinotaurChargeGoal(this));
        this.goalSelector.addGoal(1, new MinotaurGroundStrikeGoal(this));
        this.goalSelector.addGoal(1, new MinotaurThrowBoulderGoal(this));
        this.goalSelector.addGoal(1, new MinotaurBouldersGoal(this));
        this.goalSelector.addGoal(2, new MinotaurMeleeAttackGoal(this, 1.1, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();

        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        // Every 4 ticks: players within 40 blocks with line of sight either way see the bar.
        if (this.tickCount % 4 == 0 && !this.level().isClientSide) {
            for (Player player : this.level().players()) {
                if (player instanceof ServerPlayer sp) {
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

    public int  getAttackState()       { return attackState; }
    public void setAttackState(int v)  { attackState = v; }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return false; }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH,          220.0)
                .add(Attributes.MOVEMENT_SPEED,       0.28)
                .add(Attributes.ATTACK_DAMAGE,        11.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE,         40.0)
                .add(Attributes.ARMOR,                10.0)
                .add(Attributes.STEP_HEIGHT,          1.0);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        // The 4-tick scan no longer reaches a player who stops tracking the boss.
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void setCustomName(Component name) {
        super.setCustomName(name);
        this.bossEvent.setName(this.getDisplayName());
    }
}
