package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.FlorasaurusEntity;

import net.minecraft.world.entity.ai.control.MoveControl;

/**
 * The Florasaurus's own move control. It moves as the plain MoveControl does.
 */
public class FlorasaurusMoveControl extends MoveControl {

    public FlorasaurusMoveControl(FlorasaurusEntity mob) {
        super(mob);
    }
}
