/*
 * Holds the client copy of both action bars as two fixed 15-entry lists, replaced wholesale by
 * apply and read by index.
 */
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.SpellActionbarSlots;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side copy of the action bar slots for HUD rendering.
 */
public final class ClientActionbarData {
	private static final NonNullList<ItemStack> BAR_0 = NonNullList.withSize(
			SpellActionbarSlots.MAX_SLOTS_PER_BAR,
			ItemStack.EMPTY);
	private static final NonNullList<ItemStack> BAR_1 = NonNullList.withSize(
			SpellActionbarSlots.MAX_SLOTS_PER_BAR,
			ItemStack.EMPTY);

	private ClientActionbarData() {}

	/**
	 * The active-bar argument is ignored; the single-index getters always read bar 0.
	 */
	public static void apply(List<ItemStack> bar0, List<ItemStack> bar1, int ignoredActiveBar) {
		copyBar(BAR_0, bar0);
		copyBar(BAR_1, bar1);
	}

	public static ItemStack getSlot(int index) {
		// The index must be 0 to 14, or the list throws.
		return BAR_0.get(index);
	}

	public static ItemStack getSlot(int bar, int index) {
		return getBar(bar).get(index);
	}

	public static ItemStack getActiveSlot(int index) {
		return getSlot(index);
	}

	public static NonNullList<ItemStack> getBar(int bar) {
		// Any bar number other than 0 selects bar 1.
		return bar == 0 ? BAR_0 : BAR_1;
	}

	private static void copyBar(NonNullList<ItemStack> target, List<ItemStack> source) {
		for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
			// Each stack is copied. A short source is padded with empty stacks, and entries past
			// 15 are dropped.
			target.set(i, i < source.size() ? source.get(i).copy() : ItemStack.EMPTY);
		}
	}
}
