// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class LivingEntity extends Entity {
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = ATTRIBUTES.get(type);
        if (attributes == null) throw new IllegalStateException("No attributes registered for " + type);
        health = (float) attributes.getValue(Attributes.f_22276_);
    }

    @Override
    protected void m_8097_() { }
    public float getHealth() { return health; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /**
     * Damage comes straight off health, without Minecraft's armour or invulnerability time.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health = Math.max(0, health - amount);
        if (health <= 0) m_6667_(source);
        return true;
    }

    /**
     * Removes the entity at once, where Minecraft waits for a death animation.
     */
    public void m_6667_(DamageSource cause) {
        m_7472_(cause, 0, true);
        m_146870_();
    }

    protected void m_7472_(DamageSource cause, int looting, boolean recentlyHit) { }
    protected void m_7324_(Entity entity) { }
    protected void m_6138_() { }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override
    protected void m_7378_(CompoundTag tag) { health = tag.m_128457_("Health"); }
}
