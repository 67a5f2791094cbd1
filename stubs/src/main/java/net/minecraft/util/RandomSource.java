// Stand-in for the Minecraft interface of that name (a plain class here, over java.util.Random).
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    // Seeds come from one fixed chain, so a run repeats itself.
    private static final Random SEEDS = new Random(0);

    private RandomSource(long seed) { super(seed); }

    public static RandomSource create() { return create(SEEDS.nextLong()); }
    public static RandomSource create(long seed) { return new RandomSource(seed); }
}
