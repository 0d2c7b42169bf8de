/*
 * Defines the grudge enchantment as a rare enchantment for the main-hand slot, in the tool
 * category taken from ModEnchantments, with each override returning a fixed value.
 */
package com.example.curseofgrudge.enchantment;

import com.example.curseofgrudge.registry.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;

public class GrudgeEnchantment extends Enchantment {
    public GrudgeEnchantment() {
        super(Rarity.RARE, ModEnchantments.GRUDGE_TOOL_CATEGORY, new EquipmentSlot[] {EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6589_() {
        return true;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    /**
     * Both this and the next override ignore the level argument, so every level gets 25 and 50.
     */
    @Override
    public int m_6183_(int level) {
        return 25;
    }

    @Override
    public int m_6175_(int level) {
        return 50;
    }
}
