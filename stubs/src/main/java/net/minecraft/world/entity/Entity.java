// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity;
    private boolean removed;
    public int f_19797_;
    public boolean f_19794_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_7378_(CompoundTag tag);

    /**
     * Only counts ticks, unlike Minecraft's full base tick.
     */
    public void m_8119_() { f_19797_++; }
    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /**
     * No collision, unlike Minecraft's move.
     */
    public void m_6478_(MoverType type, Vec3 movement) { position = position.m_82549_(movement); }
    public Vec3 m_20182_() { return position; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_())); }
    public float m_20206_() { return type.getHeight(); }
    public float m_20270_(Entity other) { return (float) other.position.m_82546_(position).m_82553_(); }
    public UUID m_20148_() { return uuid; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return level.damageSources(); }
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public boolean m_6094_() { return true; }
    /**
     * Records the stack instead of spawning an item entity as Minecraft does.
     */
    public void m_19983_(ItemStack stack) { level.drops.add(stack); }

    /**
     * Saves only position, motion and UUID; Minecraft's writes many more keys.
     */
    public void saveWithoutId(CompoundTag tag) {
        tag.put("Pos", position);
        tag.put("Motion", deltaMovement);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
    }

    public void load(CompoundTag tag) {
        position = (Vec3) tag.get("Pos");
        deltaMovement = (Vec3) tag.get("Motion");
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }
}
