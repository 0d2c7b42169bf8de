// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public class Block {
    private static final List<BlockState> STATES = new ArrayList<>();
    public final float destroySpeed;
    public final SoundType soundType;
    public final FluidState fluid;
    public final boolean hasBlockEntity;
    private final BlockState defaultState = new BlockState(this);

    public Block(float destroySpeed, SoundType soundType, FluidState fluid, boolean hasBlockEntity) {
        this.destroySpeed = destroySpeed;
        this.soundType = soundType;
        this.fluid = fluid;
        this.hasBlockEntity = hasBlockEntity;
        STATES.add(defaultState);
    }

    /**
     * An unknown id throws here; Minecraft falls back to air's default state.
     */
    public static BlockState m_49803_(int id) { return STATES.get(id); }
    /**
     * An unregistered state gives -1 here; Minecraft gives 0.
     */
    public static int m_49956_(BlockState state) { return STATES.indexOf(state); }
    public BlockState defaultBlockState() { return defaultState; }
    public Item m_5456_() { return Items.BY_BLOCK.getOrDefault(this, Items.f_41852_); }

    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "block." + id.namespace() + "." + id.path();
    }
}
