// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

public abstract class Enchantment {
    private final EnchantmentCategory category;

    // The stand-in has no enchanting table or armour: rarity and slots change nothing there.
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { this.category = category; }

    public int m_6586_() { return 1; }
    public boolean m_6589_() { return false; }
    public boolean m_6591_() { return false; }
    public int m_6183_(int level) { return 1 + level * 10; }
    public int m_6175_(int level) { return m_6183_(level) + 5; }
    public boolean canEnchant(ItemStack stack) { return category.canEnchant(stack.item); }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this)); }

    public enum Rarity {
        RARE
    }
}
