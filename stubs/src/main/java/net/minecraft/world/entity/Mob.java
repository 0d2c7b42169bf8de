// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected int f_21364_;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    /**
     * Two attributes only; Minecraft's mob attributes also include movement speed and armour.
     */
    public static AttributeSupplier.Builder m_21552_() { return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22277_, 16.0D); }
}
