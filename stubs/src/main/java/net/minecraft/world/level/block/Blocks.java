// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public final class Blocks {
    public static final Block AIR = register("air", 0.0F, SoundType.STONE);
    public static final Block STONE = register("stone", 1.5F, SoundType.STONE);
    public static final Block DIRT = register("dirt", 0.5F, SoundType.GRAVEL);
    public static final Block DIAMOND_ORE = register("diamond_ore", 3.0F, SoundType.STONE);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", 30.0F, SoundType.ANCIENT_DEBRIS);
    public static final Block BEDROCK = register("bedrock", -1.0F, SoundType.STONE);
    public static final Block WATER = register("water", new Block(100.0F, SoundType.STONE, new FluidState(false), false));
    public static final Block CHEST = register("chest", new Block(2.5F, SoundType.WOOD, FluidState.EMPTY, true));

    private static Block register(String name, float destroySpeed, SoundType sound) { return register(name, new Block(destroySpeed, sound, FluidState.EMPTY, false)); }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
