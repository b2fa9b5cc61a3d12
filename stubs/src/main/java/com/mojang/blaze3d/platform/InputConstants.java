// Stand-in: Minecraft.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

/**
 * Display names here are bare literals, unlike Minecraft, which gives translated key names.
 */
public final class InputConstants {
	public static final Key UNKNOWN = new Key(Type.KEYSYM, -1);

	public enum Type {
		KEYSYM, SCANCODE, MOUSE;

		public Key getOrCreate(int value) {
			return new Key(this, value);
		}
	}

	public record Key(Type type, int value) {
		public Type getType() {
			return type;
		}

		public int getValue() {
			return value;
		}

		public Component getDisplayName() {
			if (type == Type.KEYSYM && value > 32 && value < 127) {
				return Component.literal(String.valueOf((char) value));
			}
			return Component.literal((type == Type.MOUSE ? "Button " : "Key ") + value);
		}
	}
}
