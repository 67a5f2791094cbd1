package com.pelrora.bosseschaos.entity;

import com.pelrora.bosseschaos.init.BossesChaosItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Wax puddle on the ground. It slows whatever stands in it, except wax mobs and Waxstride Boots
 * wearers, and melts away after its lifetime.
 */
public class WaxPuddleEntity extends Entity {

    // 0 = standard puddle, 1 = big puddle (reaches a block further, lasts twice as long)
    private static final EntityDataAccessor<Integer> PUDDLE_TYPE =
            SynchedEntityData.defineId(WaxPuddleEntity.class, EntityDataSerializers.INT);

    // Server-only age. Not saved, like the type.
    private int lifeTicks = 0;

    public WaxPuddleEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(PUDDLE_TYPE, 0);
    }

    public int  getPuddleType()       { return this.entityData.get(PUDDLE_TYPE); }
    public void setPuddleType(int v)  { this.entityData.set(PUDDLE_TYPE, v); }

    @Override protected void readAdditionalSaveData(CompoundTag c)  {}
    @Override protected void addAdditionalSaveData(CompoundTag c) {}

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide) return;

        // 100 ticks (5 seconds) for a standard puddle, 200 for a big one.
        boolean big = this.getPuddleType() == 1;
        if (++lifeTicks > (big ? 200 : 100)) {
            this.discard();
            return;
        }

        AABB area = big ? this.getBoundingBox().inflate(1.0, 0.0, 1.0) : this.getBoundingBox();
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, area, this::isSlowed)) {
            // 20 ticks of Slowness II, renewed every tick while it stands here.
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20, 1));
        }
    }

    private boolean isSlowed(LivingEntity e) {
        if (e instanceof WaxmancerEntity || e instanceof WaxlingEntity) return false;
        // The boots' second passive: their wearer walks through wax.
        return !(e instanceof Player p
                && p.getItemBySlot(EquipmentSlot.FEET).is(BossesChaosItems.WAXSTRIDE_BOOTS.get()));
    }
}
