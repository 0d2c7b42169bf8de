// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public ServerLevel(long seed) { super(false, seed); }

    /**
     * Only logs; Minecraft's returns players reached, not count.
     */
    public int m_8767_(BlockParticleOption options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(String.format("%d %s at (%.2f, %.2f, %.2f)", count, options, x, y, z));
        return count;
    }
}
