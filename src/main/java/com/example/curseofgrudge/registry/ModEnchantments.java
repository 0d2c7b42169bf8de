/*
 * Registers the Curse of Grudge enchantment through a Forge DeferredRegister keyed to the mod id,
 * and defines an enchantment category that accepts any DiggerItem. GrudgeMiningEvents resolves
 * CURSE_OF_GRUDGE with get() when it checks the tool used to break a block.
 */
package com.example.curseofgrudge.registry;

import com.example.curseofgrudge.CurseOfGrudge;
import com.example.curseofgrudge.enchantment.GrudgeEnchantment;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {
    private ModEnchantments() {
    }

    /**
     * The category's predicate accepts an item only when it is an instance of DiggerItem, which
     * includes its subclasses.
     */
    public static final EnchantmentCategory GRUDGE_TOOL_CATEGORY = EnchantmentCategory.create(
            "curseofgrudge_digging_tools",
            item -> item instanceof DiggerItem
    );

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, CurseOfGrudge.MOD_ID);

    public static final RegistryObject<Enchantment> CURSE_OF_GRUDGE = ENCHANTMENTS.register(
            "curse_of_grudge",
            GrudgeEnchantment::new
    );
}
