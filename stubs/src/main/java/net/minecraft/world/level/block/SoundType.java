// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public record SoundType(float volume, float pitch, SoundEvent breakSound) {
    public static final SoundType STONE = of("stone");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType WOOD = of("wood");
    public static final SoundType ANCIENT_DEBRIS = of("ancient_debris");

    private static SoundType of(String name) { return new SoundType(1.0F, 1.0F, new SoundEvent(new ResourceLocation("block." + name + ".break"))); }
    public SoundEvent m_56775_() { return breakSound; }
    public float m_56773_() { return volume; }
    public float m_56774_() { return pitch; }
}
