// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class KeyMappings {
	public static final String CATEGORY = "key.irons_spellbooks.group";
	public static final ExtendedKeyMapping SPELLBOOK_CAST_ACTIVE_KEYMAP =
			new ExtendedKeyMapping("key.irons_spellbooks.spellbook_cast", GLFW.GLFW_KEY_V, CATEGORY);
	public static final ExtendedKeyMapping SPELLBAR_SCROLL_MODIFIER_KEYMAP =
			new ExtendedKeyMapping("key.irons_spellbooks.spell_bar_modifier", GLFW.GLFW_KEY_LEFT_ALT, CATEGORY);
	public static final List<KeyMapping> QUICK_CAST_MAPPINGS = new ArrayList<>();
	public static final List<KeyMapping> ALL = new ArrayList<>(List.of(SPELLBOOK_CAST_ACTIVE_KEYMAP, SPELLBAR_SCROLL_MODIFIER_KEYMAP));

	static {
		for (int i = 0; i < 10; i++) {
			QUICK_CAST_MAPPINGS.add(new ExtendedKeyMapping("key.irons_spellbooks.spell_quick_cast_" + (i + 1),
					i < 9 ? GLFW.GLFW_KEY_1 + i : GLFW.GLFW_KEY_0, CATEGORY));
		}
		ALL.addAll(QUICK_CAST_MAPPINGS);
	}

}
