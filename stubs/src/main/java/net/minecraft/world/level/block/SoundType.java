// Stand-in for the Minecraft class of that name.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_BREAK);
    public static final SoundType GRAVEL = new SoundType(SoundEvents.GRAVEL_BREAK);
    public static final SoundType GRASS = new SoundType(SoundEvents.GRASS_BREAK);

    private final SoundEvent breakSound;

    // Stand-in constructor: the real one also takes the volume, pitch and the other sounds.
    public SoundType(SoundEvent breakSound) { this.breakSound = breakSound; }

    public SoundEvent getBreakSound() { return breakSound; }
}
