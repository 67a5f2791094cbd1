// Stand-in for the Minecraft class of that name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only these eight blocks, far fewer than Minecraft's full list.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(0f, false, true, SoundType.STONE));
    public static final Block STONE = register("stone", new Block(1.5f, true, false, SoundType.STONE));
    public static final Block COBBLESTONE = register("cobblestone", new Block(2f, true, false, SoundType.STONE));
    public static final Block DIRT = register("dirt", new Block(0.5f, true, false, SoundType.GRAVEL));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(0.6f, true, false, SoundType.GRASS));
    public static final Block SHORT_GRASS = register("short_grass", new Block(0f, false, true, SoundType.GRASS));
    public static final Block OBSIDIAN = register("obsidian", new Block(50f, true, false, SoundType.STONE));
    public static final Block BEDROCK = register("bedrock", new Block(-1f, true, false, SoundType.STONE));

    private static Block register(String path, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(path), block);
        return block;
    }
}
