/*
 * Keeps the boss idle while it is in stone, and every fifth tick looks for a living player within
 * 8 blocks who is neither in creative nor spectating; if one is found it plays two sounds and
 * calls startAwakening. The goal stays active only while isInStone is true.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.AxionsForgottenExcaliburEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class ExcaliburAwakenGoal extends Goal {

    private final AxionsForgottenExcaliburEntity boss;

    public ExcaliburAwakenGoal(AxionsForgottenExcaliburEntity boss) {
        this.boss = boss;
        // Claiming MOVE and LOOK stops goals that need the same controls from running while the
        // boss sits in stone.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return boss.isInStone();
    }

    @Override
    public boolean canContinueToUse() {
        return boss.isInStone();
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        // Check proximity to awaken the sword every 5 ticks
        if (boss.tickCount % 5 == 0 && !boss.isAwakening()) {
            // The 8-block growth applies on every side of the bounding box, so the search reaches
            // a little past 8 blocks from the boss's centre.
            AABB searchBox = boss.getBoundingBox().inflate(8.0);
            List<Player> nearbyPlayers = boss.level().getEntitiesOfClass(Player.class, searchBox,
                    p -> p.isAlive() && !p.isCreative() && !p.isSpectator());
            
            if (!nearbyPlayers.isEmpty()) {
                boss.playSound(SoundEvents.STONE_BREAK, 1.0f, 0.8f);
                boss.playSound(SoundEvents.TRIDENT_RETURN, 0.7f, 0.6f);
                // Checks are skipped while isAwakening reports true, so this runs again only when
                // it does not.
                boss.startAwakening();
            }
        }
    }
}
