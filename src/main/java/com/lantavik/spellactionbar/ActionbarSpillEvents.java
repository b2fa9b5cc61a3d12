/*
 * Detects when a player's actionbar access window changes and reconciles their actionbar. Login
 * and respawn reconcile at once and record a baseline layout signature. Every fifth server tick
 * the signature is rebuilt and compared with the last one stored, and a difference triggers a
 * reconcile. Logout drops the player's entry so the map does not keep departed players.
 */
package com.lantavik.spellactionbar;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = SpellActionbarMod.MODID)
public final class ActionbarSpillEvents {
    /**
     * Keyed by player UUID; holds the latest signature seen for each online player.
     */
    private static final Map<UUID, String> LAST_LAYOUT = new ConcurrentHashMap<>();

    private ActionbarSpillEvents() {
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ActionbarScrollSpill.reconcile(player);
            LAST_LAYOUT.put(player.getUUID(), ActionbarScrollSpill.layoutSignature(player));
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ActionbarScrollSpill.reconcile(player);
            LAST_LAYOUT.put(player.getUUID(), ActionbarScrollSpill.layoutSignature(player));
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        LAST_LAYOUT.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // The check runs on every fifth tick only, since building the signature walks the packed
        // active spells.
        if (player.tickCount % 5 != 0) {
            return;
        }

        String signature = ActionbarScrollSpill.layoutSignature(player);
        // put returns the prior value; null (no baseline yet) only records the signature without
        // reconciling.
        String previous = LAST_LAYOUT.put(player.getUUID(), signature);
        if (previous != null && !previous.equals(signature)) {
            ActionbarScrollSpill.reconcile(player);
        }
    }
}
