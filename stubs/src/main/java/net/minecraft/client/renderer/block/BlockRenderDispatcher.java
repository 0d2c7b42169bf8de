// Stand-in for Minecraft's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.*;

public class BlockRenderDispatcher {
    public BlockState lastState;
    public Matrix4f lastPose;

    /**
     * Draws nothing, unlike Minecraft; records state and pose.
     */
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        lastState = state;
        lastPose = new Matrix4f(poseStack.pose());
    }
}
