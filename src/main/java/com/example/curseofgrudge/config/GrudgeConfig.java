/*
 * Holds fixed tuning values for the curse: search and spawn limits, the vengeful block's lifetime,
 * speed, damage and range, the NBT key names, and a per-block break threshold table. The table is
 * built once at class load into an unmodifiable map. It is read through thresholdFor, which falls
 * back to a default for any block not listed.
 */
package com.example.curseofgrudge.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class GrudgeConfig {
    public static final int SEARCH_RADIUS = 10;
    public static final int BASE_SPAWNS_PER_TRIGGER = 1;
    public static final int MAX_ESCALATED_SPAWNS = 16;
    public static final int MAX_ESCALATION_LEVEL = 5;
    public static final int MAX_SCAN_ATTEMPTS_BASE = 256;
    public static final int MAX_SCAN_ATTEMPTS_HARD_CAP = 1024;
    public static final int EXTRA_SCAN_ATTEMPTS_PER_TARGET = 64;

    /**
     * Tick-based values: at 20 ticks per second, 500 ticks is 25 seconds, the 16-tick wake phase
     * is 0.8 seconds and the 40-tick grace is 2 seconds.
     */
    public static final int ENTITY_LIFETIME_TICKS = 500;
    public static final int ENTITY_WAKE_TICKS = 16;
    public static final int DEFAULT_THRESHOLD = 64;
    public static final float ENTITY_BASE_DAMAGE = 2.0F;
    public static final double ENTITY_SPEED = 0.28D;
    public static final double MAX_TARGET_DISTANCE = 32.0D;
    public static final int LOST_TARGET_GRACE_TICKS = 40;

    /**
     * Key names under which grudge progress is stored in NBT; renaming one leaves data saved under
     * the old key unread.
     */
    public static final String NBT_COUNTS = "GrudgeCounts";
    public static final String NBT_TRIGGER_COUNT = "GrudgeTriggerCount";
    public static final String NBT_ESCALATION_LEVEL = "GrudgeEscalationLevel";
    public static final String NBT_TOTAL_BROKEN_BLOCKS = "GrudgeTotalBrokenBlocks";
    public static final String NBT_LAST_TRIGGERED_BLOCK = "GrudgeLastTriggeredBlock";

    private GrudgeConfig() {}

    public static final Map<ResourceLocation, Integer> BLOCK_THRESHOLDS = createThresholds();

    /**
     * Looks up the exact id, so only the vanilla ids listed below match. For example,
     * minecraft:diamond_ore gives 3, while any other id, including a modded block, gives 64; a
     * null id also yields 64, since HashMap lookups accept a null key.
     */
    public static int thresholdFor(ResourceLocation blockId) {
        return BLOCK_THRESHOLDS.getOrDefault(blockId, DEFAULT_THRESHOLD);
    }

    /**
     * Rarer blocks get smaller thresholds, from 80 for dirt and grass down to 2 for ancient
     * debris. Wrapping the map makes later put calls throw, so the table can only be changed here.
     */
    private static Map<ResourceLocation, Integer> createThresholds() {
        Map<ResourceLocation, Integer> map = new HashMap<>();
        add(map, "stone", 64);
        add(map, "deepslate", 64);
        add(map, "dirt", 80);
        add(map, "grass_block", 80);
        add(map, "sand", 48);
        add(map, "gravel", 48);
        add(map, "cobblestone", 64);

        add(map, "oak_log", 24);
        add(map, "spruce_log", 24);
        add(map, "birch_log", 24);
        add(map, "jungle_log", 24);
        add(map, "acacia_log", 24);
        add(map, "dark_oak_log", 24);
        add(map, "mangrove_log", 24);
        add(map, "cherry_log", 24);

        add(map, "coal_ore", 16);
        add(map, "deepslate_coal_ore", 16);
        add(map, "iron_ore", 12);
        add(map, "deepslate_iron_ore", 12);
        add(map, "copper_ore", 12);
        add(map, "deepslate_copper_ore", 12);
        add(map, "gold_ore", 10);
        add(map, "deepslate_gold_ore", 10);
        add(map, "redstone_ore", 8);
        add(map, "deepslate_redstone_ore", 8);
        add(map, "lapis_ore", 8);
        add(map, "deepslate_lapis_ore", 8);
        add(map, "emerald_ore", 4);
        add(map, "deepslate_emerald_ore", 4);
        add(map, "diamond_ore", 3);
        add(map, "deepslate_diamond_ore", 3);
        add(map, "ancient_debris", 2);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Every key is placed in the minecraft namespace, so the path alone picks the vanilla block;
     * adding the same path twice keeps the later threshold.
     */
    private static void add(Map<ResourceLocation, Integer> map, String path, int threshold) {
        map.put(new ResourceLocation("minecraft", path), threshold);
    }
}
