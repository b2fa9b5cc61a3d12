package com.lantavik.spellactionbar;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Marks a player while a cast from an actionbar slot is being initiated.
 *
 * <p>The gate carries the <em>base</em> spell level, not the level adjusted by
 * {@code getLevelFor()}.</p>
 */
public final class ActionbarCastGate {
    /**
     * Keyed by player UUID, so one entry per player; a concurrent map because casts and checks may
     * run on different threads.
     */
    private static final Map<UUID, Integer> MARKED_BASE_LEVEL = new ConcurrentHashMap<>();

    private ActionbarCastGate() {
    }

    @Deprecated
    public static void mark(Player player) {
        // Marks with -1, the same value getBaseSpellLevel returns for an unmarked player, so
        // callers cannot tell this mark's level from no level.
        mark(player, -1);
    }

    public static void mark(Player player, int baseSpellLevel) {
        // A second mark for the same player overwrites the earlier level instead of stacking.
        MARKED_BASE_LEVEL.put(player.getUUID(), baseSpellLevel);
    }

    public static void clear(Player player) {
        MARKED_BASE_LEVEL.remove(player.getUUID());
    }

    public static boolean isMarked(Player player) {
        return MARKED_BASE_LEVEL.containsKey(player.getUUID());
    }

    /**
     * @return the base spell level marked for this player, or {@code -1} if the player is not
     *         marked or was marked without a level.
     */
    public static int getBaseSpellLevel(Player player) {
        // An unmarked player and a player marked without a level both yield -1.
        return MARKED_BASE_LEVEL.getOrDefault(player.getUUID(), -1);
    }
}
