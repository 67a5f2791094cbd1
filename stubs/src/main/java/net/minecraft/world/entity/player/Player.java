// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;

    // Stand-in constructor: a named player of EntityType.PLAYER.
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health 20, armour 0, step 0.6 and the rest are the living defaults.
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED, 4.0);
    }

    public abstract boolean isCreative();
    public abstract boolean isSpectator();
    // False in adventure and spectator mode: the player breaks and places no blocks.
    public abstract boolean mayBuild();

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    @Override public Component getName() { return Component.literal(name); }

    // Creative and spectator players take no damage.
    @Override public boolean isInvulnerableTo(DamageSource source) { return isCreative() || isSpectator() || super.isInvulnerableTo(source); }

    // The main hand is the selected hotbar slot; the armour slots are the inventory's armour.
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.getSelected();
        return slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : inventory.armor.get(slot.getIndex());
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else inventory.armor.set(slot.getIndex(), stack);
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) return;
        cooldowns.tick();
        inventory.tick();
    }

    // Hurts by ATTACK_DAMAGE (the held item's modifiers included), then the held item's hurtEnemy.
    public void attack(Entity target) {
        boolean hurt = target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        ItemStack held = inventory.getSelected();
        if (hurt && target instanceof LivingEntity living && !held.isEmpty()) held.hurtEnemy(living, this);
    }

    // Throws the stack from the eyes along the look.
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setDeltaMovement(getLookAngle().scale(0.3).add(0, 0.1, 0));
        level().addFreshEntity(item);
        return item;
    }

    // A ray from the eyes along the look, in steps of 0.01, to the first block that is not air;
    // the face is the one the ray enters by.
    public HitResult pick(double reach, float partialTick, boolean hitFluids) {
        Vec3 from = getEyePosition(partialTick), look = getViewVector(partialTick), p = from;
        BlockPos last = BlockPos.containing(from.x, from.y, from.z);
        for (double d = 0; d <= reach; d += 0.01) {
            p = from.add(look.scale(d));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (pos.equals(last)) continue;
            if (!level().getBlockState(pos).isAir()) {
                return new BlockHitResult(p, BlockHitResult.enteredFace(last, pos), pos, false);
            }
            last = pos;
        }
        return BlockHitResult.miss(p, Direction.UP, last);
    }
}
