/*
 * Connects the player's stored actionbar data to the menu's item slots. createHandler copies one
 * bar from the player's attachment into a fresh ItemStackHandler. createScrollSlot wraps a handler
 * slot with scroll-only placement and lock checks. persistAndSync, on the server, writes handler
 * contents back into the attachment and then sends the result to the client through
 * SpellActionbarNetworking. Because the handler holds copies, menu edits reach the stored data
 * only when persistAndSync is called.
 */
package com.lantavik.spellactionbar.menu;

import com.lantavik.spellactionbar.ScrollUtils;
import com.lantavik.spellactionbar.SpellActionbarAttachments;
import com.lantavik.spellactionbar.SpellActionbarData;
import com.lantavik.spellactionbar.SpellActionbarSlots;
import com.lantavik.spellactionbar.SpellbookSlotCounts;
import com.lantavik.spellactionbar.network.SpellActionbarNetworking;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

public final class ActionbarSlotHelper {

    private ActionbarSlotHelper() {}

    /** Create a handler pre-filled with the player's stored actionbar for the given bar index. */
    public static ItemStackHandler createHandler(Player player, int bar) {
        SpellActionbarData data = player.getData(SpellActionbarAttachments.ACTIONBAR.get());
        ItemStackHandler handler = new ItemStackHandler(SpellActionbarSlots.MAX_SLOTS_PER_BAR);
        for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
            // Each stack is copied, so moving items in the handler never alters the attachment's
            // own stacks.
            handler.setStackInSlot(i, data.getSlot(bar, i).copy());
        }
        return handler;
    }

    @Deprecated
    public static ItemStackHandler createHandler(Player player) {
        // Always loads bar 0, whatever the active bar is.
        return createHandler(player, 0);
    }

    /**
     * Actionbar slots accept only scrolls (or empty stacks) and refuse placing,
     * pickup and modification while the slot is locked.
     */
    public static SlotItemHandler createScrollSlot(ItemStackHandler handler, int index, int x, int y) {
        // With a null player, isSlotLocked is always false, so placement, getItem and highlighting
        // ignore locks here. mayPickup and allowModification still check the player they are
        // given.
        return createScrollSlot(handler, index, x, y, null, -1);
    }

    public static SlotItemHandler createScrollSlot(ItemStackHandler handler, int index, int x, int y,
                                                   Player player, int bar) {
        return new SlotItemHandler(handler, index, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // A locked slot takes nothing; otherwise only an empty stack or a scroll is
                // accepted.
                if (isSlotLocked()) return false;
                return stack.isEmpty() || ScrollUtils.isScroll(stack);
            }

            @Override
            public boolean mayPickup(Player pickingPlayer) {
                // The check uses the acting player rather than the captured one, so it applies
                // even to slots created without a player.
                if (SpellbookSlotCounts.isLocked(pickingPlayer, this.index)) return false;
                return super.mayPickup(pickingPlayer);
            }

            @Override
            public ItemStack getItem() {
                // A locked slot shows as empty while its stored stack stays in the handler
                // untouched.
                if (isSlotLocked()) return ItemStack.EMPTY;
                return super.getItem();
            }

            @Override
            public boolean isHighlightable() {
                return !isSlotLocked();
            }

            @Override
            public boolean allowModification(Player modifyingPlayer) {
                if (SpellbookSlotCounts.isLocked(modifyingPlayer, this.index)) return false;
                return super.allowModification(modifyingPlayer);
            }

            private boolean isSlotLocked() {
                return player != null && SpellbookSlotCounts.isLocked(player, this.index);
            }
        };
    }

    /** Read both bars from the synced handlers, persist to attachment, and sync to client. */
    public static void persistAndSync(Player player, ItemStackHandler bar0Handler, ItemStackHandler bar1Handler) {
        // Runs only on the server; on the client nothing is written or sent.
        if (player.level().isClientSide) return;
        SpellActionbarData data = player.getData(SpellActionbarAttachments.ACTIONBAR.get());
        for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
            // Bar 0 is always taken from the first handler and bar 1 from the second, slot by
            // slot.
            data.setSlot(0, i, bar0Handler.getStackInSlot(i));
            data.setSlot(1, i, bar1Handler.getStackInSlot(i));
        }
        // Sync is sent only when the player is a ServerPlayer, right after the attachment is
        // updated.
        if (player instanceof ServerPlayer serverPlayer) {
            SpellActionbarNetworking.syncToPlayer(serverPlayer);
        }
    }

    @Deprecated
    public static void persistAndSync(Player player, ItemStackHandler handler) {
        if (player.level().isClientSide) return;
        SpellActionbarData data = player.getData(SpellActionbarAttachments.ACTIONBAR.get());
        // Writes into whichever bar is active at call time, so the same handler may land in bar 0
        // or bar 1.
        int bar = data.getActiveBar();
        for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
            data.setSlot(bar, i, handler.getStackInSlot(i));
        }
        if (player instanceof ServerPlayer serverPlayer) {
            SpellActionbarNetworking.syncToPlayer(serverPlayer);
        }
    }
}
