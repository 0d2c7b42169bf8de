// Stand-in for Minecraft's EnchantmentCategory, with Forge's create: a category is its predicate.
package net.minecraft.world.item.enchantment;

import java.util.function.*;

import net.minecraft.world.item.*;

public record EnchantmentCategory(String name, Predicate<Item> delegate) {
    public static EnchantmentCategory create(String name, Predicate<Item> delegate) { return new EnchantmentCategory(name, delegate); }
    public boolean canEnchant(Item item) { return delegate.test(item); }
}
