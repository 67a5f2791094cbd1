// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, MISC }
