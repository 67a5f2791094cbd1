// Stand-in for the Minecraft class of that name (one state per block, no properties).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean is(Block b) { return block == b; }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean isSolid() { return block.isSolid(); }
    public boolean canBeReplaced() { return block.isReplaceable(); }
    public float getDestroySpeed(LevelReader level, BlockPos pos) { return block.defaultDestroyTime(); }

    @Override public String toString() { return block.toString(); }
}
