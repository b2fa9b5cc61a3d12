package com.lantavik.spellactionbar;

import net.minecraft.util.Mth;

/**
 * Configurable action bar slot counts (up to 15 slots per bar).
 */
public final class SpellActionbarSlots {
	public static final int BAR_COUNT = 2;
	/** Maximum addressable slots in one bar. */
	public static final int MAX_SLOTS_PER_BAR = 15;
	public static final int DEFAULT_SLOT_COUNT = 3;

	/** Slots per bar (backward compatible name). */
	@Deprecated
	public static final int SLOT_COUNT = MAX_SLOTS_PER_BAR;

	/** Network ID for the handheld cast broadcast when casting from the configurable actionbar. */
	public static final String CAST_SLOT_ID = "spell_actionbar";

	/**
	 * Mutable process-wide default used when no spellbook is present; every write goes through
	 * clampSlotCount, so it stays in 1..15.
	 */
	private static int defaultSlotCount = DEFAULT_SLOT_COUNT;

	private SpellActionbarSlots() {}

	/**
	 * Zero or negative counts become 1 and large counts become 15, so a bar is never empty and
	 * never exceeds the backing list size.
	 */
	public static int clampSlotCount(int count) {
		return Mth.clamp(count, 1, MAX_SLOTS_PER_BAR);
	}

	public static int defaultSlotCount() {
		return defaultSlotCount;
	}

	public static void setDefaultSlotCount(int count) {
		defaultSlotCount = clampSlotCount(count);
	}
}
