/*
 * Checks what loading the mod on the client sets up. The enchantment and entity type sit in
 * Forge's registries under their namespaced ids, and a vengeful block created from its type starts
 * with 8 health. A Game driven by text commands can put the curse on the held pickaxe.
 */
package com.example.curseofgrudge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import com.example.curseofgrudge.registry.ModEnchantments;
import com.example.curseofgrudge.registry.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;
import standin.ModLoader;

class LoadingTest {
    @Test
    void loadingRegistersTheCurseAndTheVengefulBlock() throws Exception {
        ModLoader.load(Dist.CLIENT);
        assertSame(ModEnchantments.CURSE_OF_GRUDGE.get(), ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("curseofgrudge:curse_of_grudge")));
        assertSame(ModEntities.VENGEFUL_BLOCK.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("curseofgrudge:vengeful_block")));
    }

    @Test
    void aVengefulBlockOfTheRegisteredTypeHasEightHealth() throws Exception {
        // Built in a fresh TestWorld's level, whose constructor has already loaded the mod.
        assertEquals(8.0F, ModEntities.VENGEFUL_BLOCK.get().create(new TestWorld().level).getHealth());
    }

    @Test
    void aPlayerCanStartTheGameAndEnchantTheToolInHand() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Game game = new Game(ModLoader.load(Dist.CLIENT), new PrintStream(out, true));
        game.run("hold", "iron_pickaxe");
        game.run("enchant");
        game.report();
        // The expected line shows the curse at level 1 and tag null, so enchanting alone writes no
        // grudge data onto the stack.
        assertTrue(out.toString().startsWith("  held: 1 iron_pickaxe {curseofgrudge:curse_of_grudge=1}, tag null"), out.toString());
    }
}
