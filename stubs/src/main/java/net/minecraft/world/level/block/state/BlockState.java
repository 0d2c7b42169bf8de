// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    public boolean m_60795_() { return block == Blocks.AIR; }
    public FluidState m_60819_() { return block.fluid; }
    public float m_60800_(Level level, BlockPos pos) { return block.destroySpeed; }
    public SoundType m_60827_() { return block.soundType; }

    /**
     * Gives the bare id here; Minecraft prints Block{id} plus any properties.
     */
    @Override
    public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(block)); }
}
