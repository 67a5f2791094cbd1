// Stand-in for the Minecraft interface of that name.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL, ADVANCED }
