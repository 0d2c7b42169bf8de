// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.*;

public final class Items {
    public static final Map<String, Item> BY_NAME = new HashMap<>();
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public static final Item f_41852_ = register(new Item("air"));

    static {
        register(new DiggerItem("iron_pickaxe"));
        register(new DiggerItem("iron_shovel"));
        // Sword and block items are plain Items here; Minecraft uses SwordItem and BlockItem.
        register(new Item("iron_sword"));
        for (Block block : List.of(Blocks.STONE, Blocks.DIRT, Blocks.DIAMOND_ORE, Blocks.ANCIENT_DEBRIS, Blocks.BEDROCK, Blocks.CHEST)) {
            BY_BLOCK.put(block, register(new Item(ForgeRegistries.BLOCKS.getKey(block).path())));
        }
    }

    private static Item register(Item item) {
        BY_NAME.put(item.toString(), item);
        return item;
    }
}
