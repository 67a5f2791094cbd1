// Stand-in for the Minecraft class of that name.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GROUND, FIXED
}
