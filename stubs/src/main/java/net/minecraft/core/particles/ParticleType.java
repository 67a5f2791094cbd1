// Stand-in for the Minecraft class of that name.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
    private final ResourceLocation id;

    public ParticleType(ResourceLocation id) { this.id = id; } // stand-in: the type carries its id

    @Override public String toString() { return id.toString(); }
}
