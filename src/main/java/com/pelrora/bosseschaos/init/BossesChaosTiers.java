package com.pelrora.bosseschaos.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Tool tiers of the boss weapons and tools. Items that set their own durability override the
 * tier's uses.
 */
public enum BossesChaosTiers implements Tier {
    /**
     * A little above diamond: mines what diamond mines, repaired with excalibulyn ingots.
     */
    RARE(1800, 8.5F, 3.5F, "incorrect_for_diamond_tool", 15,
            () -> Ingredient.of(BossesChaosItems.EXCALIBULYN_INGOT.get()));

    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final TagKey<Block> incorrectBlocksForDrops;
    private final int enchantmentValue;
    // A supplier, so the ingot is only looked up after the items are registered.
    private final Supplier<Ingredient> repairIngredient;

    BossesChaosTiers(int uses, float speed, float attackDamageBonus, String incorrectBlocks, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.incorrectBlocksForDrops = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(incorrectBlocks));
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int getUses() { return uses; }

    @Override
    public float getSpeed() { return speed; }

    @Override
    public float getAttackDamageBonus() { return attackDamageBonus; }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() { return incorrectBlocksForDrops; }

    @Override
    public int getEnchantmentValue() { return enchantmentValue; }

    @Override
    public Ingredient getRepairIngredient() { return repairIngredient.get(); }
}
