/*
 * Tracks the keyboard-selected action-bar slot as one static index shared by all callers. A slot
 * counts as filled when it is within the visible count and holds a spell. Leading locked slots
 * take their spell from the spellbook's packed list, and later slots from a scroll in bar 0 of the
 * client copy. Both cycle and clampToVisible move the selection onto a filled slot whenever one
 * exists.
 */
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.ScrollUtils;
import com.lantavik.spellactionbar.SpellbookSlotCounts;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Keyboard-selected slot in configurable action bar (skips empty slots).
 */
public final class ActionbarSelection {
	private static int selectedIndex;

	private ActionbarSelection() {}

	public static int getSelectedIndex() {
		return selectedIndex;
	}

	public static void setSelectedIndex(int index) {
		// Negative values become 0. No upper bound is applied here; clampToVisible handles that.
		selectedIndex = Math.max(0, index);
	}

	public static void cycle(Player player, int direction) {
		List<Integer> filled = filledSlotIndices(player);
		if (filled.isEmpty()) {
			selectedIndex = 0;
			return;
		}

		// indexOf returns a position in the filled list, not a slot number. With filled [0, 2, 5],
		// selected 5 and direction +1, (2 + 1) mod 3 = 0 selects slot 0; from slot 0 with -1,
		// floorMod gives 2, which selects slot 5.
		int currentPos = filled.indexOf(selectedIndex);
		if (currentPos < 0) {
			// If the current selection is not a filled slot, moving forward jumps to the first
			// filled slot and moving backward to the last.
			selectedIndex = direction >= 0 ? filled.getFirst() : filled.getLast();
			return;
		}

		int next = Math.floorMod(currentPos + direction, filled.size());
		selectedIndex = filled.get(next);
	}

	public static void clampToVisible(Player player) {
		int visible = SpellbookSlotCounts.visibleCount(player);
		if (visible <= 0) {
			selectedIndex = 0;
			return;
		}
		if (selectedIndex >= visible) {
			selectedIndex = visible - 1;
		}

		List<Integer> filled = filledSlotIndices(player);
		// When no slot is filled, the clamped index is left as it is.
		if (!filled.isEmpty() && !filled.contains(selectedIndex)) {
			selectedIndex = filled.getFirst();
		}
	}

	public static int filledSlotCount(Player player) {
		return filledSlotIndices(player).size();
	}

	private static List<Integer> filledSlotIndices(Player player) {
		int visible = SpellbookSlotCounts.visibleCount(player);
		int locked = SpellbookSlotCounts.lockedCount(player);
		List<Integer> filled = new ArrayList<>();
		for (int i = 0; i < visible; i++) {
			// Locked slot i reads packed spell i, since packed spells start at slot 0 with no
			// gaps.
			if (slotHasSpell(player, i, i < locked)) {
				filled.add(i);
			}
		}
		return filled;
	}

	private static boolean slotHasSpell(Player player, int index, boolean locked) {
		if (locked) {
			return SpellbookSlotCounts.lockedSpellAt(player, index) != null;
		}
		ItemStack stack = ClientActionbarData.getSlot(index);
		if (stack.isEmpty() || !ScrollUtils.isScroll(stack) || !ISpellContainer.isSpellContainer(stack)) {
			return false;
		}
		// Only the spell at index 0 of the scroll is checked.
		SpellData spellData = ISpellContainer.getOrCreate(stack).getSpellAtIndex(0);
		return spellData.getSpell() != null && spellData.getSpell() != SpellData.EMPTY.getSpell();
	}
}
