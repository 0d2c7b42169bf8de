/*
 * Builds the shared harness the tests drive. The constructor loads the mod and places, adds and
 * equips the player, and fill sets a 5x5x5 cube of one block around the player. breakBlock replays
 * one break through Forge's event bus, and trigger combines a fill and three breaks to yield the
 * first vengeful block with empty sound and particle logs.
 */
package com.example.curseofgrudge;

import java.util.List;
import java.util.UUID;

import com.example.curseofgrudge.entity.VengefulBlockEntity;
import com.example.curseofgrudge.registry.ModEnchantments;
import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import standin.ModLoader;

/** A loaded mod, a level and a survival player holding a cursed iron pickaxe at (0.5, 64, 0.5). */
final class TestWorld {
    final ServerLevel level = new ServerLevel(7L);
    final ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Tester"));

    TestWorld() throws Exception {
        ModLoader.load(Dist.CLIENT);
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        player.setMainHand(stack("iron_pickaxe", true));
    }

    static ItemStack stack(String item, boolean cursed) {
        ItemStack stack = new ItemStack(Items.BY_NAME.get(item));
        if (cursed) stack.enchantments.put(ModEnchantments.CURSE_OF_GRUDGE.get(), 1);
        return stack;
    }

    void fill(Block block) {
        // Each offset runs from -2 to 2: x = i % 5 - 2, y = 64 + i / 5 % 5 - 2, z = i / 25 - 2.
        // For example, i = 37 gives (0, 64, -1), and y spans 62 to 66, which covers the breakThree
        // row.
        for (int i = 0; i < 125; i++) level.m_7731_(new BlockPos(i % 5 - 2, 64 + i / 5 % 5 - 2, i / 25 - 2), block.defaultBlockState(), 3);
    }

    void breakBlock(BlockPos pos) {
        // Posted before air is set, so handlers still see the block being broken, both in the
        // level and in the event.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player));
        level.m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    CompoundTag tag() {
        return player.m_21205_().m_41784_();
    }

    List<VengefulBlockEntity> vengeful() {
        return level.entities.stream().filter(VengefulBlockEntity.class::isInstance).map(VengefulBlockEntity.class::cast).toList();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    void breakThree() {
        for (int i = 0; i < 3; i++) breakBlock(new BlockPos(i, 63, 0));
    }

    // The curse's first trigger lifts one vengeful diamond ore near the player.
    VengefulBlockEntity trigger() {
        fill(Blocks.DIAMOND_ORE);
        breakThree();
        // Cleared so tests count only the sounds and particles that come after the trigger.
        level.sounds.clear();
        level.particles.clear();
        return vengeful().get(0);
    }
}
