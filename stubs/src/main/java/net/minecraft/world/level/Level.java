// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, long seed) {
        f_46443_ = clientSide;
        f_46441_ = new RandomSource(seed);
    }

    public boolean m_46805_(BlockPos pos) { return pos.y() >= -64 && pos.y() <= 319; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Flags are ignored, with no neighbour updates or build-height check as in Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return blocks.put(pos, state) != state; }
    /**
     * Builds a new block entity on each call; Minecraft returns the one stored in the chunk.
     */
    public BlockEntity m_7702_(BlockPos pos) { return m_8055_(pos).m_60734_().hasBlockEntity ? new BlockEntity(pos, m_8055_(pos)) : null; }

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        return entities.add(entity);
    }

    public Player m_46003_(UUID id) {
        for (Entity entity : entities) {
            if (entity instanceof Player player && player.m_20148_().equals(id)) return player;
        }
        return null;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(String.format("%s at %s, volume %.2f, pitch %.2f", sound.location(), pos, volume, pitch));
    }

    public DamageSources damageSources() { return damageSources; }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
