/*
 * Casts the spell behind one actionbar slot on the server. castFromSlot checks the slot against
 * the visible count, then sends slots below the locked count to the equipped spellbook's spell
 * list and the rest to the scroll stored in bar 0 of the player's actionbar data. Both paths end
 * in initiateCast. It checks castability with the level adjusted by getLevelFor and shows any
 * refusal message in red as action bar text. Otherwise it marks the player in ActionbarCastGate
 * with the unadjusted level for only the length of the cast attempt.
 */
package com.lantavik.spellactionbar;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastResult;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Routes actionbar casts through Iron's casting pipeline and marks the player only
 * while the cast is being initiated.
 */
public final class ActionbarCasting {

    private ActionbarCasting() {
    }

    public static void castFromSlot(ServerPlayer player, int slot) {
        int visible = SpellbookSlotCounts.visibleCount(player);
        // A negative slot, or one at or past the visible count, is a silent no-op; with visible 5,
        // slot 5 does nothing.
        if (slot < 0 || slot >= visible) {
            return;
        }
        int locked = SpellbookSlotCounts.lockedCount(player);
        // Example: locked 3 and visible 6 send slots 0 to 2 to the book and slots 3 to 5 to
        // scrolls.
        if (slot < locked) {
            // Slots below the locked count hold spells of the equipped spellbook.
            castLockedBookSpell(player, slot);
        } else {
            castPlayerScroll(player, slot);
        }
    }

    private static void castLockedBookSpell(ServerPlayer player, int packedIndex) {
        SpellData spellData = SpellbookSlotCounts.lockedSpellAt(player, packedIndex);
        ItemStack book = SpellbookSlotCounts.getSpellbook(player);
        if (spellData == null || book.isEmpty()) {
            return;
        }
        // A copy of the book is passed, so the cast runs on a snapshot rather than on the stack
        // the player holds.
        initiateCast(player, spellData, book.copy());
    }

    private static void castPlayerScroll(ServerPlayer player, int slot) {
        SpellActionbarData data = player.getData(SpellActionbarAttachments.ACTIONBAR.get());
        // Scrolls are always read from bar 0, whatever bar is active.
        ItemStack scroll = data.getSlot(0, slot);
        if (!ScrollUtils.isScroll(scroll) || !ISpellContainer.isSpellContainer(scroll)) {
            return;
        }
        ISpellContainer container = ISpellContainer.getOrCreate(scroll);
        SpellData spellData = container.getSpellAtIndex(0);
        // A scroll whose first spell is null or the empty spell casts nothing.
        if (spellData.getSpell() == null || spellData.getSpell() == SpellData.EMPTY.getSpell()) {
            return;
        }
        initiateCast(player, spellData, scroll.copy());
    }

    private static void initiateCast(ServerPlayer player, SpellData spellData, ItemStack castStack) {
        AbstractSpell spell = spellData.getSpell();
        // The adjusted level drives both the castability check and the attempt.
        int spellLevel = spell.getLevelFor(spellData.getLevel(), player);
        MagicData magicData = MagicData.getPlayerMagicData(player);
        CastResult castResult = spell.canBeCastedBy(spellLevel, CastSource.SPELLBOOK, magicData, player);
        if (!castResult.isSuccess()) {
            if (castResult.message != null) {
                sendCastError(player, castResult.message);
            }
            return;
        }

        // The gate gets the stored level, not spellLevel, and the finally block clears it even if
        // the attempt throws.
        ActionbarCastGate.mark(player, spellData.getLevel());
        boolean started;
        try {
            started = spell.attemptInitiateCast(castStack, spellLevel, player.level(), player, CastSource.SPELLBOOK, true, SpellActionbarSlots.CAST_SLOT_ID);
        } finally {
            ActionbarCastGate.clear(player);
        }
        // A failed start is only logged at debug level; the player gets no message from this path.
        if (!started) {
            SpellActionbarMod.LOGGER.debug("Failed to initiate cast for spell {}", spell.getSpellId());
        }
    }

    private static void sendCastError(ServerPlayer player, Component message) {
        // The component is copied before styling, so the CastResult message itself is not
        // restyled.
        player.connection.send(new ClientboundSetActionBarTextPacket(message.copy().withStyle(ChatFormatting.RED)));
    }
}
