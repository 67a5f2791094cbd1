// Stand-in for the Minecraft enum of that name (the stand-in has no pathfinder to read it).
package net.minecraft.world.level.pathfinder;

public enum PathType {
    WATER, LAVA, DANGER_FIRE, DAMAGE_FIRE, DANGER_OTHER, DAMAGE_OTHER
}
