/*
 * Moves items out of actionbar slots the player may not use. reconcile is the entry point. With
 * the actionbar menu open it empties the menu's two item handlers and writes their contents back
 * to the attachment; otherwise it empties the attachment's slots directly. Any change triggers a
 * full sync to the client, a yellow notice and, if the menu is open, a menu broadcast.
 * layoutSignature condenses the visible and locked counts and the packed active spells into one
 * string, so callers can notice when the access window may have moved.
 */
package com.lantavik.spellactionbar;

import com.lantavik.spellactionbar.menu.SpellActionbarMenu;
import com.lantavik.spellactionbar.network.SpellActionbarNetworking;

import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Reconciles actionbar contents against the server's current access window.
 *
 * <p>Every item that falls outside the player's accessible slots — at or above the visible
 * count OR below the locked-book prefix — is removed from the actionbar and given (or dropped)
 * to the player.</p>
 */
public final class ActionbarScrollSpill {

    private ActionbarScrollSpill() {
    }

    public static void reconcile(ServerPlayer player) {
        int visible = SpellbookSlotCounts.visibleCount(player);
        int locked = SpellbookSlotCounts.lockedCount(player);
        boolean changed = false;

        // While the menu is open its handlers are treated as the live contents; they are spilled
        // first, and only after a change are they copied into the attachment.
        if (player.containerMenu instanceof SpellActionbarMenu menu) {
            changed |= spillHandler(player, menu.getBar0Handler(), visible, locked);
            changed |= spillHandler(player, menu.getBar1Handler(), visible, locked);
            if (changed) {
                SpellActionbarData data = player.getData(SpellActionbarAttachments.ACTIONBAR.get());
                // Every slot of bars 0 and 1 is copied back, not only the spilled ones.
                for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
                    data.setSlot(0, i, menu.getBar0Handler().getStackInSlot(i));
                    data.setSlot(1, i, menu.getBar1Handler().getStackInSlot(i));
                }
            }
        } else {
            SpellActionbarData data = player.getData(SpellActionbarAttachments.ACTIONBAR.get());
            for (int bar = 0; bar < SpellActionbarSlots.BAR_COUNT; bar++) {
                changed |= spillBar(player, data, bar, visible, locked);
            }
        }

        // Sync, notice and broadcast happen only when at least one item was moved, so a reconcile
        // that finds nothing is silent.
        if (changed) {
            SpellActionbarNetworking.syncToPlayer(player);
            player.connection.send(new ClientboundSetActionBarTextPacket(
                    Component.translatable("message.spell_actionbar.scrolls_returned")
                            .withStyle(ChatFormatting.YELLOW)));
            if (player.containerMenu instanceof SpellActionbarMenu) {
                player.containerMenu.broadcastChanges();
            }
        }
    }

    private static boolean spillBar(ServerPlayer player, SpellActionbarData data, int bar, int visible, int locked) {
        boolean changed = false;
        for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
            if (!isInaccessible(i, visible, locked)) {
                continue;
            }
            ItemStack stack = data.getSlot(bar, i);
            if (stack.isEmpty()) {
                continue;
            }
            // The slot is emptied before the item is given, so the item does not remain in the bar
            // as well as in the inventory.
            data.setSlot(bar, i, ItemStack.EMPTY);
            giveOrDrop(player, stack);
            changed = true;
        }
        return changed;
    }

    private static boolean spillHandler(ServerPlayer player, ItemStackHandler handler, int visible, int locked) {
        boolean changed = false;
        for (int i = 0; i < handler.getSlots(); i++) {
            if (!isInaccessible(i, visible, locked)) {
                continue;
            }
            ItemStack stack = handler.getStackInSlot(i);
            if (stack.isEmpty()) {
                continue;
            }
            handler.setStackInSlot(i, ItemStack.EMPTY);
            giveOrDrop(player, stack);
            changed = true;
        }
        return changed;
    }

    /**
     * A slot is inaccessible — and its contents are retrievable spills — when it is beyond the
     * visible count OR inside the locked-book prefix. Empty slots are skipped by callers.
     */
    static boolean isInaccessible(int index, int visible, int locked) {
        // Example: visible 6 and locked 2 make slots 0, 1 and 6 onward inaccessible and leave 2 to
        // 5 usable. If locked is at least visible, every slot is inaccessible.
        return index >= visible || index < locked;
    }

    private static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        // Inventory.add shrinks the stack it gets by the amount it stores. Whatever is left is
        // dropped at the player.
        ItemStack remaining = stack.copy();
        player.getInventory().add(remaining);
        if (!remaining.isEmpty()) {
            player.drop(remaining, false);
        }
    }

    /**
     * Produces text shaped like "6:2|a@3|b@1": visible count, locked count, then each packed
     * active spell's id and level in order.
     */
    public static String layoutSignature(ServerPlayer player) {
        StringBuilder builder = new StringBuilder();
        builder.append(SpellbookSlotCounts.visibleCount(player))
                .append(':')
                .append(SpellbookSlotCounts.lockedCount(player));
        for (SpellData spellData : SpellbookSlotCounts.packedActiveSpells(player)) {
            builder.append('|')
                    .append(spellData.getSpell().getSpellId())
                    .append('@')
                    .append(spellData.getLevel());
        }
        return builder.toString();
    }
}
