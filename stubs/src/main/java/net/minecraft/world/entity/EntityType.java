// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC)
            .m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
    private final Builder<T> properties;
    private final String id;

    private EntityType(Builder<T> properties, String id) {
        this.properties = properties;
        this.id = id;
    }

    /**
     * No feature-flag check here; Minecraft returns null for disabled types.
     */
    public T create(Level level) { return properties.factory.create(this, level); }
    public float getHeight() { return properties.height; }

    @Override
    public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        // The stand-in has no natural spawning, collision or network: category, width, tracking range and
        // update interval change nothing there.
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> m_20699_(float width, float height) {
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(this, id); }
    }
}
