package com.pelrora.bosseschaos.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Hammer of the RARE tier: harder hits than the blades at 0.9 swings per second; no ability of its own.
 */
public class SeismicTuffHammerItem extends SwordItem {
    public SeismicTuffHammerItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
