/*
 * Turns block breaking with a Curse of Grudge tool into a per-tool grudge. Each qualifying break
 * bumps counters stored in the tool's tag. Once the count for one block id reaches its configured
 * threshold, nearby blocks of that same type are lifted out of the world as VengefulBlockEntity
 * instances aimed at the player. onBlockBreak owns the counters and escalation, while
 * spawnVengefulBlocks picks candidates from a shuffled scan around both the broken block and the
 * player, then swaps each chosen block for an entity. isSafeToDetach is the one filter applied to
 * both the mined block and every candidate.
 */
package com.example.curseofgrudge.event;

import com.example.curseofgrudge.CurseOfGrudge;
import com.example.curseofgrudge.config.GrudgeConfig;
import com.example.curseofgrudge.entity.VengefulBlockEntity;
import com.example.curseofgrudge.registry.ModEnchantments;
import com.example.curseofgrudge.registry.ModEntities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = CurseOfGrudge.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GrudgeMiningEvents {
    /**
     * Block registry ids that can neither start nor join a grudge; isProtectedBlock matches them
     * by exact registry key, so a block is covered only if its id is listed here.
     */
    private static final Set<ResourceLocation> PROTECTED_BLOCK_IDS = Set.of(
            new ResourceLocation("minecraft", "bedrock"),
            new ResourceLocation("minecraft", "barrier"),
            new ResourceLocation("minecraft", "command_block"),
            new ResourceLocation("minecraft", "chain_command_block"),
            new ResourceLocation("minecraft", "repeating_command_block"),
            new ResourceLocation("minecraft", "structure_block"),
            new ResourceLocation("minecraft", "structure_void"),
            new ResourceLocation("minecraft", "jigsaw"),
            new ResourceLocation("minecraft", "end_portal_frame"),
            new ResourceLocation("minecraft", "end_portal"),
            new ResourceLocation("minecraft", "nether_portal"),
            new ResourceLocation("minecraft", "moving_piston")
    );
    private GrudgeMiningEvents() {
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Breaks seen outside a ServerLevel are ignored, so counting and spawning happen only on
        // the server side.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        if (player.m_7500_() || player.m_5833_()) {
            return;
        }

        ItemStack tool = player.m_21205_();
        if (tool.m_41619_()) {
            return;
        }

        if (EnchantmentHelper.m_44843_(ModEnchantments.CURSE_OF_GRUDGE.get(), tool) <= 0) {
            return;
        }

        BlockPos brokenPos = event.getPos();
        BlockState brokenState = event.getState();
        // The broken block must pass the same rules as the blocks that would be thrown, so a block
        // that could never be thrown never adds to a count either.
        if (!isAllowedMiningTarget(level, brokenPos, brokenState)) {
            return;
        }

        // Counts are indexed by registry id, so a block without one is ignored before any counter
        // changes.
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(brokenState.m_60734_());
        if (blockId == null) {
            return;
        }

        CompoundTag tag = tool.m_41784_();
        // The lifetime total is bumped for every qualifying break, including the ones that
        // trigger, and nothing here resets it.
        tag.m_128356_(GrudgeConfig.NBT_TOTAL_BROKEN_BLOCKS, tag.m_128454_(GrudgeConfig.NBT_TOTAL_BROKEN_BLOCKS) + 1L);

        // The counts compound maps each block id string to breaks since that block last triggered,
        // and each id keeps its own count.
        CompoundTag counts = getOrCreateCounts(tag);
        String key = blockId.toString();
        int count = counts.m_128451_(key) + 1;
        // Example: with a threshold of 5, breaks one to four store 1 to 4, and the fifth gives
        // count 5 and falls through to spawning.
        int threshold = GrudgeConfig.thresholdFor(blockId);

        if (count < threshold) {
            counts.m_128405_(key, count);
            // The compound is put back under NBT_COUNTS so the tool tag holds the updated counts
            // whichever branch of getOrCreateCounts supplied it.
            tag.m_128365_(GrudgeConfig.NBT_COUNTS, counts);
            return;
        }

        // Negative stored values are read as zero. Both this value and computeEscalatedSpawnLimit
        // read the trigger count before this trigger is added, so a tool's first trigger uses the
        // base spawn limit.
        int triggerCountBefore = Math.max(0, tag.m_128451_(GrudgeConfig.NBT_TRIGGER_COUNT));
        int spawnLimit = computeEscalatedSpawnLimit(tool);
        int spawned = spawnVengefulBlocks(level, player, brokenState.m_60734_(), brokenPos, spawnLimit);

        // Escalation advances and the count resets only when at least one entity was spawned.
        if (spawned > 0) {
            int triggerCountAfter = triggerCountBefore + 1;
            counts.m_128405_(key, 0);
            tag.m_128365_(GrudgeConfig.NBT_COUNTS, counts);
            tag.m_128405_(GrudgeConfig.NBT_TRIGGER_COUNT, triggerCountAfter);
            // The escalation level follows the trigger count but stops at MAX_ESCALATION_LEVEL;
            // for example, with a cap of 3 the fifth trigger stores a trigger count of 5 and a
            // level of 3.
            tag.m_128405_(GrudgeConfig.NBT_ESCALATION_LEVEL, Math.min(triggerCountAfter, GrudgeConfig.MAX_ESCALATION_LEVEL));
            tag.m_128359_(GrudgeConfig.NBT_LAST_TRIGGERED_BLOCK, key);

            // The message key receives the broken block's description id as a translatable
            // argument, so the name shown follows the player's language.
            player.m_5661_(
                    Component.m_237110_(
                            "message.curseofgrudge.trigger",
                            Component.m_237115_(brokenState.m_60734_().m_7705_())
                    ),
                    true
            );

            CurseOfGrudge.LOGGER.debug(
                    "Curse of Grudge triggered: player={}, block={}, triggerCountBefore={}, spawnLimit={}, spawned={}",
                    player.m_36316_().getName(),
                    key,
                    triggerCountBefore,
                    spawnLimit,
                    spawned
            );
        } else {
            // Nothing could be spawned: stay at the threshold so the next break tries again.
            counts.m_128405_(key, threshold);
            tag.m_128365_(GrudgeConfig.NBT_COUNTS, counts);
        }
    }

    /**
     * Returns the NBT_COUNTS compound. When the key is missing or holds a non-compound tag, an
     * empty compound is created and attached first, so callers can always write into the result.
     */
    private static CompoundTag getOrCreateCounts(CompoundTag toolTag) {
        // 10 is the compound tag type id
        if (!toolTag.m_128425_(GrudgeConfig.NBT_COUNTS, 10)) {
            CompoundTag counts = new CompoundTag();
            toolTag.m_128365_(GrudgeConfig.NBT_COUNTS, counts);
            return counts;
        }
        return toolTag.m_128469_(GrudgeConfig.NBT_COUNTS);
    }

    /**
     * Turns how many times this tool has already triggered into how many entities the next trigger
     * aims for, and a missing tag counts as zero triggers. spawnVengefulBlocks clamps the result
     * again, so a table value above MAX_ESCALATED_SPAWNS is cut down there.
     */
    private static int computeEscalatedSpawnLimit(ItemStack tool) {
        CompoundTag tag = tool.m_41783_();
        int triggerCount = tag == null ? 0 : Math.max(0, tag.m_128451_(GrudgeConfig.NBT_TRIGGER_COUNT));
        return switch (triggerCount) {
            case 0 -> GrudgeConfig.BASE_SPAWNS_PER_TRIGGER;
            case 1 -> 2;
            case 2 -> 4;
            case 3 -> 8;
            case 4 -> 12;
            default -> GrudgeConfig.MAX_ESCALATED_SPAWNS;
        };
    }

    /**
     * Works in two passes: it first picks positions without touching the level, then replaces each
     * picked block with an entity and returns how many entities actually spawned.
     */
    private static int spawnVengefulBlocks(ServerLevel level, ServerPlayer player, Block triggerBlock, BlockPos brokenPos, int spawnLimit) {
        RandomSource random = level.f_46441_;
        // Clamps the limit to MAX_ESCALATED_SPAWNS, then raises it to at least
        // BASE_SPAWNS_PER_TRIGGER; for example, a limit of 12 with a maximum of 10 targets 10.
        int targetCount = Math.max(GrudgeConfig.BASE_SPAWNS_PER_TRIGGER, Math.min(spawnLimit, GrudgeConfig.MAX_ESCALATED_SPAWNS));
        // The scan budget grows by EXTRA_SCAN_ATTEMPTS_PER_TARGET for each target but never
        // exceeds the hard cap; for example, a base of 100 plus 8 targets at 20 each gives 260,
        // unless the cap is lower.
        int maxAttempts = Math.min(GrudgeConfig.MAX_SCAN_ATTEMPTS_BASE + (targetCount * GrudgeConfig.EXTRA_SCAN_ATTEMPTS_PER_TARGET),
                GrudgeConfig.MAX_SCAN_ATTEMPTS_HARD_CAP);
        List<BlockPos> scanPositions = collectShuffledScanPositions(brokenPos, player.m_20183_(), random, maxAttempts);
        List<BlockPos> selected = new ArrayList<>();
        Set<BlockPos> selectedSet = new HashSet<>();

        for (BlockPos candidatePos : scanPositions) {
            if (selected.size() >= targetCount) {
                break;
            }
            // The broken position itself is skipped, and the set keeps a position from being
            // chosen twice.
            if (candidatePos.equals(brokenPos) || selectedSet.contains(candidatePos)) {
                continue;
            }
            if (!level.m_46805_(candidatePos)) {
                continue;
            }

            BlockState candidateState = level.m_8055_(candidatePos);
            // The comparison is on the Block, so any state of the mined block's type qualifies.
            if (candidateState.m_60734_() != triggerBlock) {
                continue;
            }

            if (!isSafeToDetach(level, candidatePos, candidateState)) {
                continue;
            }

            BlockPos immutablePos = candidatePos.m_7949_();
            selected.add(immutablePos);
            selectedSet.add(immutablePos);
        }

        int spawned = 0;
        // Each position is re-read here because earlier iterations of this loop replace blocks,
        // which can change what stands at later positions.
        for (BlockPos pos : selected) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() != triggerBlock || !isSafeToDetach(level, pos, state)) {
                continue;
            }

            // The entity carries the block's original state and position and the target player's
            // id, with base damage and block dropping enabled.
            VengefulBlockEntity entity = new VengefulBlockEntity(ModEntities.VENGEFUL_BLOCK.get(), level);
            entity.setBlockState(state);
            entity.setOriginalPos(pos);
            entity.setTargetPlayer(player.m_20148_());
            entity.setDamage(GrudgeConfig.ENTITY_BASE_DAMAGE);
            entity.setShouldDropBlock(true);

            // Centres the entity in the block cell by adding 0.5 on each axis.
            entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
            // The x and z components are random draws shifted by 0.5 and scaled by 0.08, so they
            // centre on zero; y adds 0.22 to 0.12 times a draw.
            entity.m_20334_(
                    (random.m_188500_() - 0.5) * 0.08,
                    0.22 + (random.m_188500_() * 0.12),
                    (random.m_188500_() - 0.5) * 0.08
            );

            // State id 0 is air
            level.m_7731_(pos, Block.m_49803_(0), 3);
            playDetachEffects(level, pos, state);

            // Only a successful m_7967_ call counts. Otherwise the saved state is put back at pos
            // so the level regains the block, although the detach effects have already played.
            if (level.m_7967_(entity)) {
                spawned++;
            } else {
                level.m_7731_(pos, state, 3);
            }
        }
        // The result can be below targetCount or zero, and onBlockBreak treats zero as a failed
        // trigger.
        return spawned;
    }

    /**
     * Builds the candidate pool from two regions, one around the broken block and one around the
     * player. The shared seen set merges them without duplicates, and the pool is shuffled and cut
     * to maxAttempts so the scan checks a random subset rather than the nearest blocks first.
     */
    private static List<BlockPos> collectShuffledScanPositions(BlockPos brokenPos, BlockPos playerPos, RandomSource random, int maxAttempts) {
        List<BlockPos> positions = new ArrayList<>();
        Set<BlockPos> seen = new HashSet<>();

        int radius = GrudgeConfig.SEARCH_RADIUS;
        // The vertical reach is fixed at 4 whatever SEARCH_RADIUS is, which flattens the region
        // when the radius is larger than 4.
        int verticalRadius = 4;
        addScanPositions(positions, seen, brokenPos, radius, verticalRadius);
        addScanPositions(positions, seen, playerPos, radius, verticalRadius);

        shuffleWithRandomSource(positions, random);

        // A pool no larger than the budget is returned whole; otherwise a new list copies the
        // first maxAttempts shuffled entries.
        if (positions.size() <= maxAttempts) {
            return positions;
        }

        return new ArrayList<>(positions.subList(0, maxAttempts));
    }

    /**
     * Adds each offset that falls within the sphere of the given radius, with dy limited to the
     * vertical radius. For example, radius 8 keeps (3, 4, 6) because 9 + 16 + 36 = 61 ≤ 64, but
     * drops (5, 4, 6) at 77. Positions already in seen, such as where the two regions overlap, are
     * not added again.
     */
    private static void addScanPositions(List<BlockPos> positions, Set<BlockPos> seen, BlockPos center, int radius, int verticalRadius) {
        int radiusSquared = radius * radius;
        for (int dy = -verticalRadius; dy <= verticalRadius; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if ((dx * dx + dy * dy + dz * dz) > radiusSquared) {
                        continue;
                    }
                    BlockPos pos = center.m_7918_(dx, dy, dz).m_7949_();
                    if (seen.add(pos)) {
                        positions.add(pos);
                    }
                }
            }
        }
    }

    /**
     * Backward swap pass in Fisher–Yates form: each index from the end down to 1 is swapped with
     * the index random.m_188503_(i + 1) returns, using the RandomSource passed down from
     * spawnVengefulBlocks.
     */
    private static void shuffleWithRandomSource(List<BlockPos> positions, RandomSource random) {
        for (int i = positions.size() - 1; i > 0; i--) {
            Collections.swap(positions, i, random.m_188503_(i + 1));
        }
    }

    /**
     * The sound values come from the detached state's own SoundType, and the particle option is
     * built from the same state, so the effects match the block that was removed.
     */
    private static void playDetachEffects(ServerLevel level, BlockPos pos, BlockState state) {
        SoundType soundType = state.m_60827_();
        level.m_5594_(
                null,
                pos,
                soundType.m_56775_(),
                SoundSource.BLOCKS,
                (soundType.m_56773_() + 1.0F) * 0.5F,
                soundType.m_56774_() * 0.85F
        );

        level.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, state),
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                24,
                0.35,
                0.35,
                0.35,
                0.04
        );
    }

    /**
     * Delegates to isSafeToDetach, so a mined block counts toward a grudge only if it could itself
     * be thrown.
     */
    private static boolean isAllowedMiningTarget(ServerLevel level, BlockPos pos, BlockState state) {
        return isSafeToDetach(level, pos, state);
    }

    /**
     * A block without a registry key is not treated as protected.
     */
    private static boolean isProtectedBlock(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        return key != null && PROTECTED_BLOCK_IDS.contains(key);
    }

    /**
     * The shared filter for the mined block and each candidate; the first failing check rejects
     * the position, and the final check requires m_60800_ at pos to be zero or more.
     */
    private static boolean isSafeToDetach(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.m_60795_()) {
            return false;
        }
        if (isProtectedBlock(state.m_60734_())) {
            return false;
        }
        if (level.m_7702_(pos) != null) {
            return false;
        }

        FluidState fluidState = state.m_60819_();
        if (!fluidState.m_76178_()) {
            return false;
        }

        return state.m_60800_(level, pos) >= 0.0F;
    }
}
