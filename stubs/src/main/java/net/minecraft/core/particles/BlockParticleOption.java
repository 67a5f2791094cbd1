// Stand-in for the Minecraft class of that name.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) { this.type = type; } // stand-in: the state is not kept

    @Override public ParticleType<BlockParticleOption> getType() { return type; }
}
