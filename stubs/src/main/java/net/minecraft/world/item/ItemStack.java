// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.world.item.enchantment.*;

public class ItemStack {
    public final Item item;
    public final int count;
    /**
     * Enchantments sit in this map, not in the tag as in Minecraft.
     */
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
        this.count = 1;
    }

    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41783_() { return tag; }

    @Override
    public String toString() { return count + " " + item; }
}
