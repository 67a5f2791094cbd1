// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_ITEM, ItemStack.EMPTY); }

    public ItemStack getItem() { return entityData.get(DATA_ITEM); }
    public void setItem(ItemStack stack) { entityData.set(DATA_ITEM, stack); }

    // Falls and slides to rest; gone after five minutes, or at once when its stack is empty.
    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) return;
        // Minecraft also merges nearby matching stacks now and then; the stub never merges.
        if (getItem().isEmpty() || ++age >= 6000) { discard(); return; }
        setDeltaMovement(getDeltaMovement().add(0, isNoGravity() ? 0 : -0.04, 0));
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        double f = onGround() ? 0.588 : 0.98;
        // Unlike Minecraft, ground friction is fixed at 0.588, not block friction times 0.98, and
        // there is no -0.5 bounce.
        setDeltaMovement(v.x * f, v.y * 0.98, v.z * f);
    }

    // Stand-in: the stack is not saved.
    @Override protected void readAdditionalSaveData(CompoundTag tag) { }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { }
}
