/*
 * Checks the rules behind the end-to-end tests directly on bare players, data objects and byte
 * buffers: slot counts and locks taken from the book, the saved-data codec with its old
 * single-list form, the payload codecs, which slots the spill treats as out of reach, the layout
 * signature, selection cycling and clamping, screen layout arithmetic and compact key labels.
 */
package com.lantavik.spellactionbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantavik.spellactionbar.client.ActionbarSelection;
import com.lantavik.spellactionbar.client.ClientActionbarData;
import com.lantavik.spellactionbar.client.KeybindLabelUtils;
import com.lantavik.spellactionbar.network.SpellActionbarPayloads.CastSlotPayload;
import com.lantavik.spellactionbar.network.SpellActionbarPayloads.SyncActionbarPayload;
import com.mojang.blaze3d.platform.InputConstants;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The rules the jobs rest on, related cases grouped. */
class RulesTest {
    /**
     * Puts the book in the offhand and returns the same player, typed as passed in so a
     * ServerPlayer stays one.
     */
    static <P extends Player> P holding(P player, ItemStack book) {
        player.getInventory().offhand.set(0, book);
        return player;
    }

    static Player playerWith(ItemStack book) {
        return holding(new Player(UUID.randomUUID(), new Level(false)), book);
    }

    static SpellData spellData(ItemStack stack) {
        return ISpellContainer.get(stack).getSpellAtIndex(0);
    }

    @Test
    void slotCountsComeFromTheBookOrTheSettableDefault() {
        Player bookless = playerWith(ItemStack.EMPTY);
        // A bookless player gets the default of 3 visible slots.
        assertEquals(3, SpellbookSlotCounts.visibleCount(bookless));
        // The default is static, so finally restores it even if an assertion fails; 0 reads as 1
        // and 40 as 15.
        try {
            SpellActionbarSlots.setDefaultSlotCount(0);
            assertEquals(1, SpellbookSlotCounts.visibleCount(bookless));
            SpellActionbarSlots.setDefaultSlotCount(40);
            assertEquals(15, SpellbookSlotCounts.visibleCount(bookless));
        } finally {
            SpellActionbarSlots.setDefaultSlotCount(SpellActionbarSlots.DEFAULT_SLOT_COUNT);
        }
        assertEquals(1, SpellbookSlotCounts.visibleCount(playerWith(TestHost.book(0))));
        assertEquals(15, SpellbookSlotCounts.visibleCount(playerWith(TestHost.book(20))));

        // Gaps are dropped and order kept, so fireball and heal fill locked slots 0 and 1 and heal
        // is the locked spell at index 1.
        Player gaps = playerWith(TestHost.book(10, null, SpellRegistry.FIREBALL, null, SpellRegistry.HEAL));
        assertEquals(List.of(SpellRegistry.FIREBALL, SpellRegistry.HEAL),
                SpellbookSlotCounts.packedActiveSpells(gaps).stream().map(SpellData::getSpell).toList());
        assertEquals(2, SpellbookSlotCounts.lockedCount(gaps));
        assertTrue(SpellbookSlotCounts.isLocked(gaps, 1) && !SpellbookSlotCounts.isLocked(gaps, 2));
        assertSame(SpellRegistry.HEAL, SpellbookSlotCounts.lockedSpellAt(gaps, 1).getSpell());
        assertNull(SpellbookSlotCounts.lockedSpellAt(gaps, 2));
        AbstractSpell[] many = new AbstractSpell[17];
        Arrays.fill(many, SpellRegistry.HEAL);
        // Even 17 spells lock no more than 15 slots.
        assertEquals(15, SpellbookSlotCounts.lockedCount(playerWith(TestHost.book(20, many))));
    }

    @Test
    void dataCodecReadsBothFormsAndGuardsItsIndices() {
        SpellActionbarData data = new SpellActionbarData();
        data.setSlot(0, 1, TestHost.scroll(SpellRegistry.HEAL, 2));
        data.setSlot(1, 14, TestHost.scroll(SpellRegistry.FIREBALL, 1));
        data.setActiveBar(1);
        Object saved = SpellActionbarData.CODEC.encode(data);
        // Encoding writes no legacy slots key.
        assertFalse(((Map<?, ?>) saved).containsKey("slots"));
        SpellActionbarData loaded = SpellActionbarData.CODEC.decode(saved);
        assertEquals(2, spellData(loaded.getSlot(0, 1)).getLevel());
        assertSame(SpellRegistry.FIREBALL, spellData(loaded.getSlot(1, 14)).getSpell());
        assertEquals(1, loaded.getActiveBar());

        Object scroll = ItemStack.OPTIONAL_CODEC.encode(TestHost.scroll(SpellRegistry.HEAL, 1));
        // The old form, a single slots list, loads into bar 0 and leaves bar 1 empty.
        SpellActionbarData legacy = SpellActionbarData.CODEC.decode(Map.of("slots", List.of(Map.of(), scroll)));
        assertTrue(ScrollUtils.isScroll(legacy.getSlot(0, 1)) && legacy.getSlot(1, 1).isEmpty());
        // When both keys are present, bars wins: slot 1 stays empty although slots has a scroll
        // there, the missing bar 1 is empty and an active_bar of -3 reads back as 1.
        SpellActionbarData oneBar = SpellActionbarData.CODEC.decode(
                Map.of("bars", List.of(List.of(scroll)), "slots", List.of(Map.of(), scroll), "active_bar", -3));
        assertTrue(ScrollUtils.isScroll(oneBar.getSlot(0, 0)) && oneBar.getSlot(0, 1).isEmpty());
        assertTrue(oneBar.barAsList(1).stream().allMatch(ItemStack::isEmpty));
        assertEquals(1, oneBar.getActiveBar());
        oneBar.toggleActiveBar();
        assertEquals(0, oneBar.getActiveBar());

        // 15 slots per bar and 2 bars: index 15, index -1 and bar 2 all throw.
        assertThrows(IndexOutOfBoundsException.class, () -> data.getSlot(0, 15));
        assertThrows(IndexOutOfBoundsException.class, () -> data.setSlot(0, -1, ItemStack.EMPTY));
        assertThrows(IndexOutOfBoundsException.class, () -> data.getBarSlots(2));
    }

    @Test
    void payloadCodecsRoundTripBothBarsAndTheActiveBar() {
        SpellActionbarData data = new SpellActionbarData();
        data.setSlot(0, 0, TestHost.scroll(SpellRegistry.HEAL, 3));
        data.setSlot(1, 7, TestHost.scroll(SpellRegistry.FIREBALL, 1));
        data.setActiveBar(1);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        // Both payloads share one buffer and are read back in the same order, so each codec must
        // consume exactly the bytes it wrote.
        SyncActionbarPayload.STREAM_CODEC.encode(buf, SyncActionbarPayload.fromData(data));
        CastSlotPayload.STREAM_CODEC.encode(buf, new CastSlotPayload(12));

        SyncActionbarPayload sync = SyncActionbarPayload.STREAM_CODEC.decode(buf);
        assertEquals(1, sync.activeBar());
        // Each bar arrives padded to 15 entries, with empty stacks where nothing was set.
        assertEquals(List.of(15, 15), List.of(sync.bar0().size(), sync.bar1().size()));
        assertEquals(3, spellData(sync.bar0().get(0)).getLevel());
        assertSame(SpellRegistry.FIREBALL, spellData(sync.bar1().get(7)).getSpell());
        assertTrue(sync.bar1().get(0).isEmpty());
        assertEquals(12, CastSlotPayload.STREAM_CODEC.decode(buf).slot());
    }

    @Test
    void spillTakesHiddenAndLockedSlotsAndTheSignatureFollowsTheBook() {
        // With 8 visible and 3 locked, the locked slots 0 to 2 and the hidden slots 8 to 14 are
        // out of reach.
        assertEquals(List.of(0, 1, 2, 8, 9, 10, 11, 12, 13, 14),
                IntStream.range(0, 15).filter(i -> ActionbarScrollSpill.isInaccessible(i, 8, 3)).boxed().toList());
        ServerPlayer player = new ServerPlayer(UUID.randomUUID(), new Level(false), null);
        // The signature is visible count, colon, locked count; with a book each active spell is
        // added as id@level after a bar.
        assertEquals("3:0", ActionbarScrollSpill.layoutSignature(player));
        holding(player, TestHost.book(5, SpellRegistry.FIREBALL, null, SpellRegistry.HEAL));
        assertEquals("5:2|irons_spellbooks:fireball@1|irons_spellbooks:heal@1", ActionbarScrollSpill.layoutSignature(player));
    }

    @Test
    void selectionCyclesOverFilledSlotsAndClampsIntoTheBar() {
        Player player = playerWith(TestHost.book(6, SpellRegistry.FIREBALL));
        ItemStack heal = TestHost.scroll(SpellRegistry.HEAL, 1);
        // Slots 2 and 4 hold heal scrolls and slot 0 is locked by the fireball, so 3 slots count
        // as filled.
        ClientActionbarData.apply(List.of(ItemStack.EMPTY, ItemStack.EMPTY, heal, ItemStack.EMPTY, heal), List.of(), 0);
        assertEquals(3, ActionbarSelection.filledSlotCount(player));
        // From empty slot 3, stepping forward lands on 0 and stepping back on 4.
        ActionbarSelection.setSelectedIndex(3);
        ActionbarSelection.cycle(player, 1);
        assertEquals(0, ActionbarSelection.getSelectedIndex());
        ActionbarSelection.cycle(player, -1);
        assertEquals(4, ActionbarSelection.getSelectedIndex());
        ActionbarSelection.cycle(player, 1);
        assertEquals(0, ActionbarSelection.getSelectedIndex());
        ActionbarSelection.setSelectedIndex(3);
        ActionbarSelection.cycle(player, -1);
        assertEquals(4, ActionbarSelection.getSelectedIndex());
        // With 6 visible slots an out-of-range 9 clamps to 0.
        ActionbarSelection.setSelectedIndex(9);
        ActionbarSelection.clampToVisible(player);
        assertEquals(0, ActionbarSelection.getSelectedIndex());

        ClientActionbarData.apply(List.of(), List.of(), 0);
        Player bookless = playerWith(ItemStack.EMPTY);
        // A bookless player has 3 slots; 7 clamps to 2, cycling with no filled slots gives 0, and
        // a negative index is stored as 0.
        ActionbarSelection.setSelectedIndex(7);
        ActionbarSelection.clampToVisible(bookless);
        assertEquals(2, ActionbarSelection.getSelectedIndex());
        ActionbarSelection.cycle(bookless, 1);
        assertEquals(0, ActionbarSelection.getSelectedIndex());
        ActionbarSelection.setSelectedIndex(-4);
        assertEquals(0, ActionbarSelection.getSelectedIndex());
    }

    @Test
    void screenLayoutWidensPastNineSlotsAndCentresEachRow() {
        // Widths for 0 to 3 slots share the base 176, and 10 and 15 slots widen it to 196 and 286.
        assertEquals(List.of(176, 176, 196, 286), Stream.of(0, 3, 10, 15).map(SpellActionbarScreenLayout::imageWidth).toList());
        // Slot 2 sits 36 right of slot 0, 18 per slot; an odd width of 177 gives the same 61 as
        // 176.
        assertEquals(List.of(61, 97, 61, 260), List.of(SpellActionbarScreenLayout.actionbarSlotX(176, 3, 0),
                SpellActionbarScreenLayout.actionbarSlotX(176, 3, 2), SpellActionbarScreenLayout.actionbarSlotX(177, 3, 0),
                SpellActionbarScreenLayout.actionbarSlotX(286, 15, 14)));
        // The asserted 206 equals 7 + (286 - 176) / 2 + 8 * 18, which fits a grid with a left
        // margin of 7 that moves right by half the extra width.
        assertEquals(List.of(7, 206), List.of(SpellActionbarScreenLayout.inventorySlotX(176, 0),
                SpellActionbarScreenLayout.inventorySlotX(286, 8)));
    }

    @Test
    void keyLabelsAreCompact() {
        KeyMapping mapping = new KeyMapping("key.test.label", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Q, "key.categories.test");
        // Modifiers shorten to c, s and a; keypad 7 shows as 7, mouse button 0 as M1, and left Alt
        // falls back to Key.
        Object[][] cases = {
                {KeyModifier.CONTROL, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Q, "cQ"},
                {KeyModifier.SHIFT, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_5, "s5"},
                {KeyModifier.ALT, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_KP_7, "a7"},
                {KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F12, "F12"},
                {KeyModifier.NONE, InputConstants.Type.MOUSE, 0, "M1"},
                {KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_GRAVE_ACCENT, "`"},
                {KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, "Key"},
        };
        // One mapping is reused, and each case overwrites both its modifier and its key.
        for (Object[] c : cases) {
            mapping.setKeyModifierAndCode((KeyModifier) c[0], ((InputConstants.Type) c[1]).getOrCreate((int) c[2]));
            assertEquals(c[3], KeybindLabelUtils.getCompactLabel(mapping));
        }
        // An unbound key shows as a dash.
        mapping.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.UNKNOWN);
        assertEquals("-", KeybindLabelUtils.getCompactLabel(mapping));
    }
}
