// Stand-in for the Minecraft class of that name.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {}
