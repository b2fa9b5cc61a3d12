// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.player;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public class ExtendedKeyMapping extends KeyMapping {
	public ExtendedKeyMapping(String name, int keyCode, String category) {
		super(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	public boolean consume() {
		return consumeClick();
	}
}
