package com.pelrora.bosseschaos.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Tier;

/**
 * Axe of the RARE tier: a large damage bonus at one swing per second; no ability of its own.
 */
public class MinotaurAxeItem extends AxeItem {
    public MinotaurAxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
