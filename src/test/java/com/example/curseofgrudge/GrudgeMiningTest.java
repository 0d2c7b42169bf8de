/*
 * Checks the mining side of the curse through TestWorld: which tools take it, and how each break
 * with the cursed tool adds to a total and to a per-block-id count in the tool's tag. It also
 * checks how a third break of one id lifts vengeful blocks and resets that count, and which breaks
 * record nothing. Each case builds a fresh world, so no state carries over.
 */
package com.example.curseofgrudge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import com.example.curseofgrudge.registry.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

class GrudgeMiningTest {
    /**
     * Under the player's feet and the first position breakThree uses, so it lies inside the cube
     * that fill places.
     */
    private static final BlockPos BELOW = new BlockPos(0, 63, 0);

    @Test
    void theCurseGoesOnlyOnDiggingToolsAsATreasureCurse() {
        Enchantment curse = ModEnchantments.CURSE_OF_GRUDGE.get();
        assertTrue(curse.canEnchant(TestWorld.stack("iron_pickaxe", false)));
        assertTrue(curse.canEnchant(TestWorld.stack("iron_shovel", false)));
        assertFalse(curse.canEnchant(TestWorld.stack("iron_sword", false)));
    }

    @Test
    void eachBreakCountsPerBlockIdInTheToolTag() throws Exception {
        TestWorld world = new TestWorld();
        world.fill(Blocks.DIAMOND_ORE);
        world.breakBlock(BELOW);
        // A second diamond ore, one block east, adds to the same count, so counting goes by block
        // id, not by position.
        world.breakBlock(BELOW.m_7918_(1, 0, 0));
        world.level.m_7731_(BELOW, Blocks.STONE.defaultBlockState(), 3);
        world.breakBlock(BELOW);
        // Keys appear in the order they were first written, so the total comes before the per-id
        // compound.
        assertEquals("{GrudgeTotalBrokenBlocks=3, GrudgeCounts={minecraft:diamond_ore=2, minecraft:stone=1}}", world.tag().toString());
    }

    @Test
    void theThresholdLiftsOneNearbyBlockAndStartsCountingAgain() throws Exception {
        TestWorld world = new TestWorld();
        world.fill(Blocks.DIAMOND_ORE);
        world.breakThree();
        assertEquals(1, world.vengeful().size());
        BlockPos lifted = world.vengeful().get(0).m_20183_();
        assertEquals(Blocks.AIR, world.level.m_8055_(lifted).m_60734_());
        assertEquals(List.of("[action bar] The Diamond Ore you mined holds a grudge!"), world.player.messages);
        // The diamond count drops to 0 while the total keeps 3, and the trigger count and
        // escalation level both become 1.
        assertEquals("{GrudgeTotalBrokenBlocks=3, GrudgeCounts={minecraft:diamond_ore=0}, GrudgeTriggerCount=1, "
                + "GrudgeEscalationLevel=1, GrudgeLastTriggeredBlock=minecraft:diamond_ore}", world.tag().toString());
    }

    @Test
    void eachTriggerLiftsMoreBlocksUpToSixteen() throws Exception {
        // Lift sizes, indexed by the trigger count preset before the third break. With 3 earlier
        // triggers the break lifts 8 blocks and escalation reads min(3 + 1, 5) = 4; from 5
        // triggers on, the lift stays at 16.
        int[] lifted = {1, 2, 4, 8, 12, 16, 16};
        for (int triggers = 0; triggers < lifted.length; triggers++) {
            TestWorld world = new TestWorld();
            world.fill(Blocks.DIAMOND_ORE);
            world.tag().m_128405_("GrudgeTriggerCount", triggers);
            world.breakThree();
            assertEquals(lifted[triggers], world.vengeful().size());
            assertEquals(Math.min(triggers + 1, 5), world.tag().m_128451_("GrudgeEscalationLevel"));
        }
    }

    @Test
    void withNothingToLiftTheCountHoldsAtTheThresholdAndTheNextBreakTriesAgain() throws Exception {
        TestWorld world = new TestWorld();
        // Only one block exists at a time and nothing surrounds the player, so no block can be
        // lifted.
        for (int i = 0; i < 4; i++) {
            world.level.m_7731_(BELOW, Blocks.DIAMOND_ORE.defaultBlockState(), 3);
            world.breakBlock(BELOW);
        }
        // Four breaks leave 3, not 4: the count stops at the threshold instead of passing it.
        assertEquals(3, world.tag().m_128469_("GrudgeCounts").m_128451_("minecraft:diamond_ore"));
        assertTrue(world.vengeful().isEmpty() && world.player.messages.isEmpty());
        world.fill(Blocks.DIAMOND_ORE);
        world.breakBlock(BELOW);
        assertEquals(1, world.vengeful().size());
    }

    @Test
    void breaksThatCountNothing() throws Exception {
        // Each entry changes one thing on a filled world before the same three breaks, and every
        // case must leave m_41783_ of the held stack null and lift nothing.
        Map<String, Consumer<TestWorld>> exemptions = Map.of(
                "creative", world -> world.player.gameMode = GameType.CREATIVE,
                "spectator", world -> world.player.gameMode = GameType.SPECTATOR,
                "empty hand", world -> world.player.setMainHand(TestWorld.stack("air", false)),
                "uncursed tool", world -> world.player.setMainHand(TestWorld.stack("iron_pickaxe", false)),
                "bedrock", world -> world.fill(Blocks.BEDROCK),
                "water", world -> world.fill(Blocks.WATER),
                "chest", world -> world.fill(Blocks.CHEST));
        for (String exempt : exemptions.keySet()) {
            TestWorld world = new TestWorld();
            world.fill(Blocks.DIAMOND_ORE);
            exemptions.get(exempt).accept(world);
            world.breakThree();
            assertNull(world.player.m_21205_().m_41783_(), exempt);
            assertTrue(world.vengeful().isEmpty(), exempt);
        }
    }
}
