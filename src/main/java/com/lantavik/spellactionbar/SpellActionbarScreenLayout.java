/*
 * Computes pixel positions for a container screen with one row of action-bar slots above a
 * 9-column inventory and hotbar. The image widens to fit the bar, and each row is centered within
 * that width from its own start X.
 */
package com.lantavik.spellactionbar;

/**
 * Shared container layout for the configurable action bar.
 */
public final class SpellActionbarScreenLayout {
	public static final int MIN_IMAGE_WIDTH = 176;
	public static final int SLOT_SIZE = 18;
	public static final int SIDE_PADDING = 8;
	public static final int INVENTORY_COLUMNS = 9;

	/** Title label row Y. */
	public static final int TITLE_Y = 6;
	/** First action-bar slot row Y. */
	public static final int BAR_SLOT_Y = 20;
	public static final int INVENTORY_LABEL_Y = 46;
	public static final int INVENTORY_SLOT_Y = 58;
	public static final int HOTBAR_SLOT_Y = 116;
	public static final int IMAGE_HEIGHT = 142;
	@Deprecated
	public static final int IMAGE_WIDTH = 176;

	private SpellActionbarScreenLayout() {}

	/**
	 * The image is never narrower than 176, and a count of 0 or below is treated as 1. For
	 * example, 9 slots give 162 + 16 = 178, while 3 slots give 70 and so stay at 176.
	 */
	public static int imageWidth(int visibleSlots) {
		int slots = Math.max(visibleSlots, 1);
		int contentWidth = slots * SLOT_SIZE;
		return Math.max(MIN_IMAGE_WIDTH, contentWidth + SIDE_PADDING * 2);
	}

	public static int actionbarSlotX(int imageWidth, int visibleSlots, int index) {
		// This centers the bar. With width 176 and 3 slots, the start is (176 - 54) / 2 = 61, so
		// index 2 sits at 97. The index is not range-checked.
		int startX = (imageWidth - visibleSlots * SLOT_SIZE) / 2;
		return startX + index * SLOT_SIZE;
	}

	/** Slot X using the image width computed from the visible slot count. */
	@Deprecated
	public static int actionbarSlotX(int visibleSlots, int index) {
		return actionbarSlotX(imageWidth(visibleSlots), visibleSlots, index);
	}

	public static int inventorySlotX(int imageWidth, int column) {
		int startX = (imageWidth - INVENTORY_COLUMNS * SLOT_SIZE) / 2;
		return startX + column * SLOT_SIZE;
	}

	public static int inventorySlotY() {
		return INVENTORY_SLOT_Y;
	}

	public static int hotbarSlotY() {
		return HOTBAR_SLOT_Y;
	}

	public static int imageHeight() {
		return IMAGE_HEIGHT;
	}
}
