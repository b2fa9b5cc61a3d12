package com.lantavik.spellactionbar.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Cooldown shade and key label drawn over an actionbar slot's spell icon.
 */
public final class ActionbarCooldown {
	private static final int SHADE_COLOR = 0xB0000000;
	private static final int LABEL_COLOR = 0xFFFFFF;

	private ActionbarCooldown() {}

	/**
	 * Shades the bottom part of the icon for the share of the cooldown that remains: the whole icon
	 * at 1, nothing at 0.
	 */
	public static void render(GuiGraphics graphics, int x, int y, int size, float percent) {
		// Zero or negative means no cooldown is left, so nothing is drawn.
		if (percent <= 0.0F) {
			return;
		}
		// Rounds up, so any cooldown left shades at least one row, and clamps values above 1 to
		// the whole icon. At size 16 and percent 0.1, the shade is ceil(1.6) = 2 rows.
		int height = (int) Math.ceil(size * Math.min(percent, 1.0F));
		graphics.fill(x, y + size - height, x + size, y + size, SHADE_COLOR);
	}

	/** White with a shadow, so the label stays readable over the icon. */
	public static void renderKeybind(GuiGraphics graphics, Font font, String label, int x, int y) {
		graphics.drawString(font, label, x, y, LABEL_COLOR, true);
	}
}
