// Stand-in for the Minecraft class of that name.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/**
 * None of these is registered in a particle registry, unlike the game's ParticleTypes.
 */
public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>(id("block"));
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>(id("item"));
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = simple("campfire_cosy_smoke");
    public static final SimpleParticleType CLOUD = simple("cloud");
    public static final SimpleParticleType INSTANT_EFFECT = simple("instant_effect");
    public static final SimpleParticleType SNOWFLAKE = simple("snowflake");

    private static ResourceLocation id(String path) { return ResourceLocation.withDefaultNamespace(path); }
    private static SimpleParticleType simple(String path) { return new SimpleParticleType(id(path)); }
}
