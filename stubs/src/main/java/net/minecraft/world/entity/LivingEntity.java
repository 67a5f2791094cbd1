// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import standin.Out;

/**
 * Keeps health in synced data and builds the attribute map from the type's registered supplier,
 * throwing when none was registered. Equipment modifiers are brought up to date on every attribute
 * read, where Minecraft does it once a tick. hurt prints each hit it lands.
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);

    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    protected ItemStack useItem = ItemStack.EMPTY;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        attributes = new AttributeMap(supplier);
        entityData.set(DATA_HEALTH_ID, (float) attributes.getValue(Attributes.MAX_HEALTH));
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.STEP_HEIGHT).add(Attributes.GRAVITY).add(Attributes.ATTACK_KNOCKBACK);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH_ID, 1.0f); }

    public float getHealth() { return entityData.get(DATA_HEALTH_ID); }
    public void setHealth(float health) { entityData.set(DATA_HEALTH_ID, Math.max(0f, Math.min(getMaxHealth(), health))); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return getHealth() <= 0f; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0f; }

    // Equipment changes are applied before any attribute is read.
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { detectEquipmentUpdates(); return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { detectEquipmentUpdates(); return attributes.getValue(attribute); }
    public int getArmorValue() { return (int) Math.floor(getAttributeValue(Attributes.ARMOR)); }

    // Stand-in: the movement speed with Slowness applied (its modifier lowers the attribute).
    public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }
    @Override public float maxUpStep() { return attributes.hasAttribute(Attributes.STEP_HEIGHT) ? (float) getAttributeValue(Attributes.STEP_HEIGHT) : 0.6f; }
    @Override protected double getDefaultGravity() { return attributes.hasAttribute(Attributes.GRAVITY) ? getAttributeValue(Attributes.GRAVITY) : 0.08; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    // A stack that left its slot takes its modifiers with it; the new one adds those for this slot.
    // Then the change is posted.
    private void detectEquipmentUpdates() {
        if (attributes == null) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = getItemBySlot(slot), before = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            // Only the item is compared, so a stack that changes just its count or components
            // keeps its modifiers and posts no event; Minecraft compares whole stacks.
            if (now.getItem() == before.getItem()) continue;
            lastEquipment.put(slot, now.copy()); // a copy: a stack split off or broken where it lies has left too
            applyModifiers(before, slot, false);
            applyModifiers(now, slot, true);
            NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, before));
        }
    }

    private void applyModifiers(ItemStack stack, EquipmentSlot slot, boolean add) {
        if (stack.isEmpty()) return;
        for (ItemAttributeModifiers.Entry e : stack.getAttributeModifiers().modifiers()) {
            AttributeInstance inst = attributes.getInstance(e.attribute());
            if (inst == null || !e.slot().test(slot)) continue;
            if (add) inst.addTransientModifier(e.modifier()); else inst.removeModifier(e.modifier().id());
        }
    }

    public ItemStack getUseItem() { return useItem; }
    public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; }
    // A raised shield blocks (the stand-in lets the damage through all the same).
    public boolean isBlocking() { return useItem.getItem() instanceof ShieldItem; }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.putIfAbsent(effect.getEffect(), effect);
        if (old != null && !old.update(effect)) return false;
        effect.getEffect().value().addAttributeModifiers(attributes, activeEffects.get(effect.getEffect()).getAmplifier());
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    public boolean removeEffect(Holder<MobEffect> effect) {
        if (activeEffects.remove(effect) == null) return false;
        effect.value().removeAttributeModifiers(attributes);
        return true;
    }

    protected void tickEffects() {
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance e = it.next();
            // The update callback is empty here, where Minecraft's resends the changed effect.
            // Effects also tick only on the server, because baseTick returns early on a client.
            if (!e.tick(this, () -> { })) {
                it.remove();
                e.getEffect().value().removeAttributeModifiers(attributes);
            }
        }
    }

    public void setYHeadRot(float rot) { yHeadRot = rot; }
    public void setYBodyRot(float rot) { yBodyRot = rot; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = tickCount; }

    // Eye to eye in steps of a quarter block; any solid block in between hides the other.
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 a = getEyePosition(), b = other.getEyePosition();
        double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z, len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len > 128.0) return false;
        for (double t = 0.25; t < len; t += 0.25) {
            if (level().getBlockState(BlockPos.containing(a.x + dx * t / len, a.y + dy * t / len, a.z + dz * t / len)).isSolid()) return false;
        }
        return true;
    }

    // Server only. A hit inside the invulnerable time counts only by how much it beats the last one.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isInvulnerableTo(source) || isDeadOrDying()) return false;
        float dealt = amount;
        if (invulnerableTime > 10 && amount <= lastHurt) return false;
        if (invulnerableTime > 10) dealt = amount - lastHurt; else invulnerableTime = 20;
        lastHurt = amount;
        // Only armor and toughness cut the damage here; Minecraft also applies the Resistance
        // effect, enchantment protection and absorption hearts.
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            float armor = getArmorValue(), toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
            float cut = Math.min(20f, Math.max(armor / 5f, armor - 4f * dealt / (toughness + 8f)));
            dealt *= 1f - cut / 25f;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity mob) setLastHurtByMob(mob);
        setHealth(getHealth() - dealt);
        Out.line(String.format(Locale.ROOT, "hurt %s #%d by %.1f (%s) -> %.1f", getType(), getId(), dealt, source.getMsgId(), getHealth()));
        if (attacker != null && attacker != this) knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ());
        SoundEvent sound = isDeadOrDying() ? getDeathSound() : getHurtSound(source);
        if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        Out.line("died " + getType() + " #" + getId());
        // Minecraft keeps a dead mob through its 20-tick death animation before removing it; here
        // it is discarded at once, and a player is never removed.
        if (!(this instanceof Player)) discard();
    }

    // Pushes away from (x, z), less so with knockback resistance; a grounded entity is lifted.
    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0 || x * x + z * z < 1.0E-5) return;
        hurtMarked = true;
        Vec3 v = getDeltaMovement(), push = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(v.x / 2 - push.x, onGround() ? Math.min(0.4, v.y / 2 + strength) : v.y, v.z / 2 - push.z);
    }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    protected SoundEvent getAmbientSound() { return null; }
    protected float getSoundVolume() { return 1.0f; }
    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f; }

    @Override
    public void baseTick() {
        super.baseTick();
        if (level().isClientSide) return;
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        // Frost thaws by 2 a tick; a fully frozen entity takes 1 damage every 2 seconds.
        setTicksFrozen(Math.max(0, getTicksFrozen() - 2));
        if (tickCount % 40 == 0 && isFullyFrozen() && canFreeze()) hurt(damageSources().freeze(), 1.0f);
        tickEffects();
    }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) return;
        aiStep();
        if (level().isClientSide) return;
        double dx = getX() - xo, dz = getZ() - zo;
        walkAnimation.update((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0), 0.4f);
        // The body turns toward the facing by at most 30 degrees a tick.
        yBodyRot = Mth.approachDegrees(yBodyRot, getYRot(), 30f);
    }

    // On the server: the AI once, then the move. The client copy only follows the server.
    public void aiStep() {
        if (level().isClientSide) return;
        serverAiStep();
        travel(Vec3.ZERO);
    }

    protected void serverAiStep() { }

    // The move, then gravity and friction (stone's on the ground). Stand-in: there is no movement
    // input; the MoveControl sets the motion itself.
    public void travel(Vec3 input) {
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(v.x * friction, (v.y - getGravity()) * 0.98, v.z * friction);
    }

    /**
     * Only Health is saved and read back; Minecraft's also saves attributes and active effects,
     * among others.
     */
    @Override public void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", getHealth()); }
    @Override public void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) setHealth(tag.getFloat("Health")); }

    @Override
    public void syncFrom(Entity server) {
        super.syncFrom(server);
        if (server instanceof LivingEntity l) {
            yBodyRot = l.yBodyRot; yBodyRotO = l.yBodyRotO; yHeadRot = l.yHeadRot; yHeadRotO = l.yHeadRotO;
            walkAnimation.copyFrom(l.walkAnimation);
        }
    }

    @Override
    String describeExtra() {
        StringBuilder sb = new StringBuilder(String.format(Locale.ROOT, " health %.1f/%.1f armor %d", getHealth(), getMaxHealth(), getArmorValue()) + super.describeExtra());
        for (MobEffectInstance e : activeEffects.values()) sb.append(" [").append(e).append(']');
        return sb.toString();
    }
}
