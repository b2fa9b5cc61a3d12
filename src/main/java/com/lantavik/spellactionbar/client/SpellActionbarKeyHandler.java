/*
 * Turns client input into requests sent to the server for the action bar. On each client tick,
 * when a player exists and no screen is open, it sends one open-menu packet for each pending press
 * of the menu key. If any slot is filled, each cast-active press casts the selected slot.
 * Quick-cast keys select their slot and cast it. Scrolling while the modifier key is held moves
 * the selection. Every cast goes through sendCastSlot.
 */
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.SpellActionbarMod;
import com.lantavik.spellactionbar.SpellbookSlotCounts;
import com.lantavik.spellactionbar.network.SpellActionbarPayloads;

import io.redspace.ironsspellbooks.player.ExtendedKeyMapping;
import io.redspace.ironsspellbooks.player.KeyMappings;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = SpellActionbarMod.MODID, value = Dist.CLIENT)
public final class SpellActionbarKeyHandler {
    private SpellActionbarKeyHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onClientTick(final ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // While a screen is open or no player exists, none of the loops below run, so their
        // presses are not consumed on that tick.
        if (minecraft.player == null || minecraft.screen != null) {
            return;
        }

        while (SpellActionbarKeyBindings.OPEN_MENU.consumeClick()) {
            PacketDistributor.sendToServer(new SpellActionbarPayloads.OpenMenuPayload());
        }

        Player player = minecraft.player;
        // Clamping first keeps the selected index inside the visible range before it is read. The
        // bounds check below still skips any index that falls outside.
        ActionbarSelection.clampToVisible(player);
        if (ActionbarSelection.filledSlotCount(player) > 0) {
            // Each queued press sends its own cast, so two presses in one tick send two cast
            // packets for the same slot.
            while (KeyMappings.SPELLBOOK_CAST_ACTIVE_KEYMAP.consume()) {
                int slot = ActionbarSelection.getSelectedIndex();
                int visible = SpellbookSlotCounts.visibleCount(player);
                if (slot < 0 || slot >= visible) {
                    continue;
                }
                sendCastSlot(player, slot);
            }
        }

        // Quick-cast keys select and cast their slot; only the first pressed key is handled per tick.
        int visible = SpellbookSlotCounts.visibleCount(player);
        // Bounded by both the visible count and the number of quick-cast mappings. With 6 visible
        // slots and 4 mappings, only slots 0 to 3 can be quick-cast.
        for (int slot = 0; slot < visible && slot < KeyMappings.QUICK_CAST_MAPPINGS.size(); slot++) {
            ExtendedKeyMapping mapping = (ExtendedKeyMapping) KeyMappings.QUICK_CAST_MAPPINGS.get(slot);
            if (mapping.consume()) {
                ActionbarSelection.setSelectedIndex(slot);
                sendCastSlot(player, slot);
                break;
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || minecraft.screen != null) {
            return;
        }

        if (!KeyMappings.SPELLBAR_SCROLL_MODIFIER_KEYMAP.isDown()) {
            return;
        }

        ActionbarSelection.clampToVisible(player);
        if (ActionbarSelection.filledSlotCount(player) <= 0) {
            return;
        }

        // Scroll amount is reduced to a single step, e.g. a delta of 3.0 or 0.5 becomes 1, so one notch
        // moves the selection by one slot. Scrolling up moves the selection backwards.
        int direction = (int) Math.signum(event.getScrollDeltaY());
        ActionbarSelection.cycle(player, -direction);
        // Cancelling keeps this scroll from also reaching the game's own scroll handling.
        event.setCanceled(true);
    }

    /**
     * Every cast path, cast-active and quick-cast alike, runs the compat block-target sync before
     * it sends the cast packet.
     */
    private static void sendCastSlot(Player player, int slot) {
        ApprenticeCodexClientCompat.syncBlockTargetForSlot(player, slot);
        PacketDistributor.sendToServer(new SpellActionbarPayloads.CastSlotPayload(slot));
    }
}
