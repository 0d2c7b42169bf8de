/*
 * Registers the vengeful block entity type through a Forge DeferredRegister for the mod id.
 * spawnVengefulBlocks resolves VENGEFUL_BLOCK with get() each time it creates an entity.
 */
package com.example.curseofgrudge.registry;

import com.example.curseofgrudge.CurseOfGrudge;
import com.example.curseofgrudge.entity.VengefulBlockEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    private ModEntities() {
    }

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, CurseOfGrudge.MOD_ID);

    /**
     * The builder supplier pairs the VengefulBlockEntity constructor with MobCategory.MONSTER, and
     * the last builder call receives the full "curseofgrudge:vengeful_block" string.
     */
    public static final RegistryObject<EntityType<VengefulBlockEntity>> VENGEFUL_BLOCK = ENTITY_TYPES.register(
            "vengeful_block",
            () -> EntityType.Builder.<VengefulBlockEntity>m_20704_(VengefulBlockEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.98F, 0.98F)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("curseofgrudge:vengeful_block")
    );
}
