// Stand-in for Minecraft's BlockParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.*;

public record BlockParticleOption(String type, BlockState state) {
    @Override
    public String toString() { return type + " " + state; }
}
