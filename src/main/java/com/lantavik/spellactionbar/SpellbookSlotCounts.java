package com.lantavik.spellactionbar;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;
import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Maps spellbook spell count to visible actionbar slots and locked slots.
 */
public final class SpellbookSlotCounts {
	private SpellbookSlotCounts() {}

	public static ItemStack getSpellbook(Player player) {
		if (player == null) {
			return ItemStack.EMPTY;
		}
		/* Use the same spellbook lookup as I.S.S. */
		ItemStack stack = Utils.getPlayerSpellbookStack(player);
		// Normalises a null lookup result to EMPTY so callers only need isEmpty() checks.
		return stack == null ? ItemStack.EMPTY : stack;
	}

	/** Number of leading slots in the bar to show (1..15 from spellbook). */
	public static int visibleCount(Player player) {
		ItemStack spellbook = getSpellbook(player);
		if (spellbook.isEmpty() || !ISpellContainer.isSpellContainer(spellbook)) {
			return SpellActionbarSlots.defaultSlotCount();
		}
		int spellCount = ISpellContainer.get(spellbook).getMaxSpellCount();
		return Math.clamp(spellCount, 1, SpellActionbarSlots.MAX_SLOTS_PER_BAR);
	}

	/** Number of leading slots that are locked to equipped spells. */
	public static int lockedCount(Player player) {
		// Equipped spells beyond the visible slot count are not locked, so locked slots never
		// exceed visible ones.
		return Math.min(packedActiveSpells(player).size(), visibleCount(player));
	}

	public static boolean isLocked(Player player, int slotIndex) {
		return slotIndex >= 0 && slotIndex < lockedCount(player);
	}

	/**
	 * Returns null for an out-of-range index instead of throwing; callers treat null as an empty
	 * slot.
	 */
	public static SpellData lockedSpellAt(Player player, int packedIndex) {
		List<SpellData> packed = packedActiveSpells(player);
		if (packedIndex < 0 || packedIndex >= packed.size()) {
			return null;
		}
		return packed.get(packedIndex);
	}

	/**
	 * Equipped spells packed from slot 0.
	 * Empty stored slots do not create gaps.
	 */
	public static List<SpellData> packedActiveSpells(Player player) {
		ItemStack spellbook = getSpellbook(player);
		if (spellbook.isEmpty() || !ISpellContainer.isSpellContainer(spellbook)) {
			return List.of();
		}
		ISpellContainer container = ISpellContainer.get(spellbook);

		List<SpellData> packed = new ArrayList<>();
		// Null slots and empty spells are skipped, so index 0 is always the first real spell.
		// Collection stops at 15 entries to match the bar capacity.
		for (SpellSlot spellSlot : container.getActiveSpells()) {
			if (spellSlot == null) {
				continue;
			}
			SpellData spellData = spellSlot.spellData();
			if (spellData == null || spellData.getSpell() == null || spellData.getSpell() == SpellData.EMPTY.getSpell()) {
				continue;
			}
			packed.add(spellData);
			if (packed.size() >= SpellActionbarSlots.MAX_SLOTS_PER_BAR) {
				break;
			}
		}
		// Read-only view; callers must copy it before modifying.
		return Collections.unmodifiableList(packed);
	}
}
