/*
 * Draws a VengefulBlockEntity as the block state it carries, spinning and wobbling over time. The
 * render override reads the synced state and builds a rotation from the entity's tick count plus
 * the partial tick. It then centers the unit block model on the entity, hands it to the game's
 * block renderer, and finally lets the base renderer draw its own extras.
 */
package com.example.curseofgrudge.client.renderer;

import com.example.curseofgrudge.entity.VengefulBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class VengefulBlockRenderer extends EntityRenderer<VengefulBlockEntity> {
    public VengefulBlockRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.45F;
    }

    @Override
    public void m_7392_(VengefulBlockEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState state = entity.getBlockState();
        poseStack.m_85836_();

        // Adding partialTick gives a smooth angle between ticks. The spin grows by 5.5 per tick,
        // and the tilt swings between -6 and 6 with a period of about 52 ticks (2π / 0.12).
        float tick = entity.f_19797_ + partialTick;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(tick * 5.5F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_((float) Math.sin(tick * 0.12F) * 6.0F));
        // Block models span 0 to 1 on each axis, so shifting by half a block puts the model's
        // center on the rotation origin.
        poseStack.m_85837_(-0.5D, -0.5D, -0.5D);

        BlockRenderDispatcher renderer = Minecraft.m_91087_().m_91289_();
        renderer.m_110912_(state, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        // Popping here restores the pose, so the base render call below is not drawn with the spin
        // and offset applied.
        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(VengefulBlockEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
