package com.pelrora.bosseschaos.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Plain sword of the RARE tier: it hits with its tier's damage and has no ability of its own.
 */
public class FrostcoreBladeItem extends SwordItem {
    public FrostcoreBladeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
