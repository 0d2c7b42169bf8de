package com.example.curseofgrudge.event;

import com.example.curseofgrudge.CurseOfGrudge;
import com.example.curseofgrudge.entity.VengefulBlockEntity;
import com.example.curseofgrudge.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mod-bus listener that gives the vengeful block its attributes; the game creates no living entity
 * whose type has none.
 */
@Mod.EventBusSubscriber(modid = CurseOfGrudge.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityEvents {
    private ModEntityEvents() {
    }

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.VENGEFUL_BLOCK.get(), VengefulBlockEntity.createAttributes().m_22265_());
    }
}
