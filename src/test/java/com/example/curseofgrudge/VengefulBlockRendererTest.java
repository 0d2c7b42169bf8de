/*
 * Renders a triggered vengeful block with the renderer registered for its type at client load. It
 * then checks that the block dispatcher got the entity's block state under a pose mapping the
 * block's centre to the origin, and that the PoseStack ends back at identity.
 */
package com.example.curseofgrudge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.example.curseofgrudge.entity.VengefulBlockEntity;
import com.example.curseofgrudge.registry.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import standin.ModLoader;

class VengefulBlockRendererTest {
    @Test
    @SuppressWarnings("unchecked")
    void theRegisteredRendererDrawsTheCarriedBlockTurningAboutItsCentre() throws Exception {
        var provider = (EntityRendererProvider<VengefulBlockEntity>) ModLoader.load(Dist.CLIENT).renderers.providers.get(ModEntities.VENGEFUL_BLOCK.get());
        EntityRenderer<VengefulBlockEntity> renderer = provider.create(new EntityRendererProvider.Context());
        VengefulBlockEntity block = new TestWorld().trigger();
        PoseStack poseStack = new PoseStack();
        // Zero yaw and partial tick, and 0xF000F0 is packed full-bright light.
        renderer.m_7392_(block, 0.0F, 0.0F, poseStack, new MultiBufferSource() { }, 0xF000F0);
        var drawn = Minecraft.m_91087_().m_91289_();
        assertSame(block.getBlockState(), drawn.lastState);
        Vector3f centre = drawn.lastPose.transformPosition(new Vector3f(0.5F, 0.5F, 0.5F));
        // Centre (0.5, 0.5, 0.5) landing at the origin, within 1e-5, means the block turns about
        // its middle.
        assertEquals(0.0F, centre.length(), 1.0E-5F);
        // This is identity only if every push was matched by a pop.
        assertEquals(new Matrix4f(), poseStack.pose());
    }
}
