// Stand-in: Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();

	private final String name;
	private final String category;
	private InputConstants.Key key;
	private KeyModifier keyModifier = KeyModifier.NONE;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.category = category;
		this.key = keyCode < 0 ? InputConstants.UNKNOWN : type.getOrCreate(keyCode);
		ALL.add(this);
	}

	/**
	 * This counts a click on every mapping bound to the key and ignores the key modifier. NeoForge
	 * also matches the active modifier and the conflict context.
	 */
	public static void click(InputConstants.Key key) {
		for (KeyMapping mapping : ALL) {
			if (mapping.key.equals(key)) {
				mapping.clickCount++;
			}
		}
	}

	public static void set(InputConstants.Key key, boolean down) {
		for (KeyMapping mapping : ALL) {
			if (mapping.key.equals(key)) {
				mapping.isDown = down;
			}
		}
	}

	public static void releaseAll() {
		for (KeyMapping mapping : ALL) {
			mapping.isDown = false;
			mapping.clickCount = 0;
		}
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public boolean isDown() {
		return isDown;
	}

	public boolean isUnbound() {
		return key.equals(InputConstants.UNKNOWN);
	}

	public InputConstants.Key getKey() {
		return key;
	}

	public KeyModifier getKeyModifier() {
		return keyModifier;
	}

	public void setKeyModifierAndCode(KeyModifier modifier, InputConstants.Key newKey) {
		keyModifier = modifier;
		key = newKey;
	}
}
