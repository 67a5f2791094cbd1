package com.pelrora.bosseschaos;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The COMMON config registered in BossesChaos. Nothing reads a value yet, so the spec is empty.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC = BUILDER.build();
}
