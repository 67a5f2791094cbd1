// Stand-in for the Minecraft class of that name (a marker: structures are named places here).
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
