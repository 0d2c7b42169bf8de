/*
 * Entry point for the mod id; its constructor takes the mod event bus from the loading context and
 * attaches the enchantment and entity registers to it, so their entries are created during
 * loading.
 */
package com.example.curseofgrudge;

import com.example.curseofgrudge.registry.ModEnchantments;
import com.example.curseofgrudge.registry.ModEntities;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CurseOfGrudge.MOD_ID)
public class CurseOfGrudge {
    public static final String MOD_ID = "curseofgrudge";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CurseOfGrudge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Both registers are attached here in the constructor, which runs before mod loading fires
        // the registry events they need.
        ModEnchantments.ENCHANTMENTS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
    }
}
