// Stand-in for the Minecraft class of that name.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final float destroyTime;
    private final boolean solid, replaceable;
    private final SoundType soundType;
    private final BlockState defaultState = new BlockState(this);

    // Stand-in constructor: the real one takes BlockBehaviour.Properties. A negative destroy time
    // is unbreakable.
    public Block(float destroyTime, boolean solid, boolean replaceable, SoundType soundType) {
        this.destroyTime = destroyTime;
        this.solid = solid;
        this.replaceable = replaceable;
        this.soundType = soundType;
    }

    public BlockState defaultBlockState() { return defaultState; }
    public float defaultDestroyTime() { return destroyTime; }
    public boolean isSolid() { return solid; } // stand-in
    public boolean isReplaceable() { return replaceable; } // stand-in

    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) { return soundType; }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
