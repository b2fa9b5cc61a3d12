/*
 * Places the spell action bar and the mana bar on screen. Each is anchored a fixed distance above
 * the bottom edge and centered horizontally, then shifted by its own offsets from the client
 * config. The bounds methods also apply each element's config scale around its center, which gives
 * rectangles that can be hit-tested with HudRect.contains.
 */
package com.lantavik.spellactionbar.client;

/**
 * Shared screen-space layout for the configurable action bar HUD and mana bar.
 * Each element uses its own offsets from {@link SpellActionbarClientConfig}.
 */
public final class ActionbarHudLayout {
	public static final int SLOT_SIZE = 22;
	public static final int SLOT_GAP = 2;
	public static final int ICON_SIZE = 16;
	public static final int MANA_BAR_GAP = 3;
	public static final int MANA_BAR_WIDTH = 98;
	public static final int MANA_BAR_HEIGHT = 21;
	public static final int MANA_ICON_ROW_HEIGHT = 11;
	public static final int MANA_CHAR_WIDTH = 6;
	public static final int ACTIONBAR_BOTTOM_OFFSET = 64;
	public static final int MANA_DEFAULT_BOTTOM_OFFSET = 88;

	private ActionbarHudLayout() {}

	public static int actionbarY(int screenHeight) {
		// The config Y offset is subtracted, so a positive value moves the bar up.
		return screenHeight - ACTIONBAR_BOTTOM_OFFSET - SpellActionbarClientConfig.hudOffsetY();
	}

	public static int manaBarY(int screenHeight) {
		return screenHeight - MANA_DEFAULT_BOTTOM_OFFSET - SpellActionbarClientConfig.manaOffsetY();
	}

	public static int actionbarTotalWidth(int slotCount) {
		if (slotCount <= 0) {
			return 0;
		}
		// Gaps go between slots but not at the ends, so 3 slots give 3 * 22 + 2 * 2 = 70.
		return slotCount * SLOT_SIZE + (slotCount - 1) * SLOT_GAP;
	}

	public static int actionbarStartX(int screenWidth, int slotCount) {
		// Integer division centers the bar and drops an odd leftover pixel. The X offset is added
		// after centering.
		return (screenWidth - actionbarTotalWidth(slotCount)) / 2 + SpellActionbarClientConfig.hudOffsetX();
	}

	public static int manaBarX(int screenWidth) {
		return screenWidth / 2 - MANA_BAR_WIDTH / 2 + SpellActionbarClientConfig.manaOffsetX();
	}

	public static HudRect actionbarBounds(int screenWidth, int screenHeight, int slotCount) {
		// At least one slot is measured, so the rectangle never has zero width even when no slots
		// are visible.
		int slots = Math.max(slotCount, 1);
		int x = actionbarStartX(screenWidth, slots);
		int y = actionbarY(screenHeight);
		return scaledBounds(x, y, actionbarTotalWidth(slots), SLOT_SIZE, SpellActionbarClientConfig.actionbarScale());
	}

	public static HudRect manaBounds(int screenWidth, int screenHeight) {
		int x = manaBarX(screenWidth);
		int y = manaBarY(screenHeight);
		return scaledBounds(x, y, MANA_BAR_WIDTH, MANA_BAR_HEIGHT, SpellActionbarClientConfig.manaScale());
	}

	/**
	 * Union bounding box of the mana bar and the action bar.
	 *
	 * @deprecated Prefer {@link #manaBounds(int, int)} and {@link #actionbarBounds(int, int, int)}
	 */
	@Deprecated
	public static HudRect linkedGroupBounds(int screenWidth, int screenHeight, int slotCount) {
		HudRect mana = manaBounds(screenWidth, screenHeight);
		HudRect bar = actionbarBounds(screenWidth, screenHeight, slotCount);
		int left = Math.min(mana.x(), bar.x());
		int top = Math.min(mana.y(), bar.y());
		int right = Math.max(mana.x() + mana.width(), bar.x() + bar.width());
		int bottom = Math.max(mana.y() + mana.height(), bar.y() + bar.height());
		return new HudRect(left, top, right - left, bottom - top);
	}

	private static HudRect scaledBounds(int x, int y, int width, int height, float scale) {
		// A scale within 0.001 of 1 skips the float path, so unscaled bounds stay exact.
		if (Math.abs(scale - 1.0f) < 0.001f) {
			return new HudRect(x, y, width, height);
		}
		// The rectangle keeps its center and is resized, and neither size drops below 1. For
		// example, x 100, width 70 at scale 1.5 gives center 135 and width 105, so the new x is
		// round(82.5) = 83.
		float cx = x + width / 2.0f;
		float cy = y + height / 2.0f;
		int sw = Math.max(1, Math.round(width * scale));
		int sh = Math.max(1, Math.round(height * scale));
		return new HudRect(
				Math.round(cx - sw / 2.0f),
				Math.round(cy - sh / 2.0f),
				sw,
				sh);
	}

	/**
	 * Screen-space rectangle in unscaled GUI coordinates.
	 */
	public record HudRect(int x, int y, int width, int height) {
		public boolean contains(double mouseX, double mouseY) {
			// Left and top edges are inclusive and right and bottom edges exclusive, so two
			// touching rectangles never both claim the shared edge.
			return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
		}
	}
}
