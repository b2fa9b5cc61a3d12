/*
 * Builds short labels for key bindings: an optional modifier letter followed by a compact key
 * name, or "-" when unbound.
 */
package com.lantavik.spellactionbar.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

/** Short keybind labels. */
public final class KeybindLabelUtils {
	private KeybindLabelUtils() {}

	public static String getCompactLabel(KeyMapping mapping) {
		if (mapping.isUnbound()) {
			return "-";
		}
		StringBuilder label = new StringBuilder();
		// Modifier prefixes are lowercase c, s or a, so Shift with R becomes sR.
		switch (mapping.getKeyModifier()) {
			case CONTROL -> label.append('c');
			case SHIFT -> label.append('s');
			case ALT -> label.append('a');
			default -> {}
		}
		label.append(getCompactKeyName(mapping.getKey()));
		return label.toString();
	}

	private static String getCompactKeyName(InputConstants.Key key) {
		if (key.getType() == InputConstants.Type.KEYSYM) {
			int value = key.getValue();
			// GLFW letter, digit and keypad-digit codes are contiguous ranges, so an offset gives
			// the character. Keypad 5 shows as 5, the same as the top-row digit.
			if (value >= GLFW.GLFW_KEY_A && value <= GLFW.GLFW_KEY_Z) {
				return String.valueOf((char) ('A' + (value - GLFW.GLFW_KEY_A)));
			}
			if (value >= GLFW.GLFW_KEY_0 && value <= GLFW.GLFW_KEY_9) {
				return String.valueOf((char) ('0' + (value - GLFW.GLFW_KEY_0)));
			}
			if (value >= GLFW.GLFW_KEY_KP_0 && value <= GLFW.GLFW_KEY_KP_9) {
				return String.valueOf((char) ('0' + (value - GLFW.GLFW_KEY_KP_0)));
			}
			if (value >= GLFW.GLFW_KEY_F1 && value <= GLFW.GLFW_KEY_F25) {
				return "F" + (value - GLFW.GLFW_KEY_F1 + 1);
			}
		}
		if (key.getType() == InputConstants.Type.MOUSE) {
			// Mouse buttons are numbered from 1, so button value 0 shows as M1.
			return "M" + (key.getValue() + 1);
		}
		String display = key.getDisplayName().getString();
		// Any other key falls back to its display name, cut to at most three characters.
		if (display.length() <= 3) {
			return display;
		}
		return display.substring(0, 3);
	}
}
