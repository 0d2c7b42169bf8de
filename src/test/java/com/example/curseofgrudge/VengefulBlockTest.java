/*
 * Exercises a vengeful block after a first trigger in TestWorld. It covers the rise and the
 * two-point hits on the player, removal after forty lost ticks in a row or at five hundred ticks
 * of life, what killing it drops, and a save and load round trip. Each case starts from a fresh
 * world.
 */
package com.example.curseofgrudge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.example.curseofgrudge.entity.VengefulBlockEntity;
import com.example.curseofgrudge.registry.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.GameType;

class VengefulBlockTest {
    @Test
    void itRisesForSixteenTicksThenHitsForTwoAtMostOnceASecond() throws Exception {
        TestWorld world = new TestWorld();
        VengefulBlockEntity block = world.trigger();
        double start = block.m_20186_();
        world.tick(16);
        // Sixteen ticks lift it more than one block while the player keeps full health of 20.
        assertTrue(block.m_20186_() > start + 1 && world.player.getHealth() == 20.0F, "rises, no hit");
        // Ticks one at a time, up to 60 ticks, and stops on the tick of the first hit.
        for (int i = 0; i < 60 && world.player.getHealth() == 20.0F; i++) world.tick(1);
        world.tick(19);
        // The first hit took 20 to 18, and nineteen more ticks bring no second hit. The twentieth
        // tick brings it, so hits land exactly 20 ticks apart.
        assertEquals(18.0F, world.player.getHealth());
        world.tick(1);
        assertEquals(16.0F, world.player.getHealth());
    }

    @Test
    void withItsPlayerLostFortyTicksInARowItDriftsThenBreaksApart() throws Exception {
        for (String lost : List.of("absent", "dead", "spectator", "far")) {
            TestWorld world = new TestWorld();
            VengefulBlockEntity block = world.trigger();
            switch (lost) {
                // A random UUID matches no entity in the level.
                case "absent" -> block.setTargetPlayer(UUID.randomUUID());
                case "dead" -> world.player.m_6469_(new DamageSource("test", null), 20.0F);
                case "spectator" -> world.player.gameMode = GameType.SPECTATOR;
                // About forty blocks east of the player at (0.5, 64, 0.5).
                default -> block.m_6034_(40.5, 65, 0.5);
            }
            double start = block.m_20186_();
            world.tick(39);
            // Still present after 39 lost ticks and above its start, so it drifts while waiting.
            assertTrue(block.m_6084_() && block.m_20186_() > start, lost);
            world.tick(1);
            assertFalse(block.m_6084_(), lost);
            // One sound, from breaking apart, since trigger cleared the log beforehand.
            assertEquals(1, world.level.sounds.size(), lost);
        }
    }

    @Test
    void theLostCountStartsAgainWhenThePlayerComesBack() throws Exception {
        TestWorld world = new TestWorld();
        VengefulBlockEntity block = world.trigger();
        world.player.gameMode = GameType.SPECTATOR;
        world.tick(39);
        world.player.gameMode = GameType.SURVIVAL;
        world.tick(1);
        world.player.gameMode = GameType.SPECTATOR;
        world.tick(39);
        // Alive after 39 + 1 + 39 ticks, so the tick with the player back reset the count;
        // otherwise 78 lost ticks would have removed it.
        assertTrue(block.m_6084_());
    }

    @Test
    void itBreaksApartAtFiveHundredTicksOfLife() throws Exception {
        TestWorld world = new TestWorld();
        VengefulBlockEntity block = world.trigger();
        // Zero damage keeps the player alive. At two per hit every 20 ticks, 20 health would run
        // out well inside 500 ticks, and the lost-player rule would end the block first.
        block.setDamage(0.0F);
        world.tick(499);
        assertTrue(block.m_6084_());
        world.tick(1);
        assertFalse(block.m_6084_());
    }

    @Test
    void killedItBreaksAndDropsItsBlockUnlessTheDropFlagIsOff() throws Exception {
        for (boolean drops : new boolean[] {true, false}) {
            TestWorld world = new TestWorld();
            VengefulBlockEntity block = world.trigger();
            block.setShouldDropBlock(drops);
            // Eight damage equals the 8 health a new vengeful block has, so this one hit kills it.
            block.m_6469_(new DamageSource("player", world.player), 8.0F);
            assertEquals(List.of(false, 1, drops ? "[1 diamond_ore]" : "[]"),
                    List.of(block.m_6084_(), world.level.particles.size(), world.level.drops.toString()));
        }
    }

    @Test
    void aReloadKeepsBlockTargetTimersDamageAndDropFlag() throws Exception {
        TestWorld world = new TestWorld();
        VengefulBlockEntity block = world.trigger();
        block.setDamage(3.0F);
        world.tick(30);
        CompoundTag saved = new CompoundTag();
        block.saveWithoutId(saved);
        VengefulBlockEntity loaded = ModEntities.VENGEFUL_BLOCK.get().create(world.level);
        loaded.load(saved);
        CompoundTag resaved = new CompoundTag();
        loaded.saveWithoutId(resaved);
        assertEquals(saved.toString(), resaved.toString());
        assertTrue(saved.toString().contains("LifeTicks=30, AttackCooldown="), saved.toString());
    }
}
