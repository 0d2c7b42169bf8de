/*
 * Lets the client draw the vengeful block. Forge finds the static handler through the subscriber
 * annotation, and when entity renderers are registered it ties the registered entity type to the
 * renderer's constructor, which acts as the factory.
 */
package com.example.curseofgrudge.client;

import com.example.curseofgrudge.CurseOfGrudge;
import com.example.curseofgrudge.client.renderer.VengefulBlockRenderer;
import com.example.curseofgrudge.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only mod-bus listener that registers the vengeful block's renderer; a dedicated server
 * never loads it.
 */
@Mod.EventBusSubscriber(modid = CurseOfGrudge.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // get() reads the registry object, so this must run after entity types are registered,
        // which is already the case when this event fires.
        event.registerEntityRenderer(ModEntities.VENGEFUL_BLOCK.get(), VengefulBlockRenderer::new);
    }
}
