// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.renderer.block.*;

public class Minecraft {
    /**
     * Created eagerly, unlike Minecraft's instance.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public static Minecraft m_91087_() { return INSTANCE; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
}
