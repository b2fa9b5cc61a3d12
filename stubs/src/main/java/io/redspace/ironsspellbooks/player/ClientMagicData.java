// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;

public final class ClientMagicData {
	private static final PlayerCooldowns COOLDOWNS = new PlayerCooldowns();
	private static final PlayerRecasts RECASTS = new PlayerRecasts();
	private static int mana;
	private static boolean casting;

	/**
	 * In this stub the fields are copied straight from the server-side MagicData; in Iron's
	 * Spellbooks the client data is filled from sync packets.
	 */
	public static void sync(MagicData data) {
		mana = data.getMana();
		casting = data.isCasting();
		COOLDOWNS.copyFrom(data.getPlayerCooldowns());
	}

	public static int getPlayerMana() {
		return mana;
	}

	public static boolean isCasting() {
		return casting;
	}

	public static float getCooldownPercent(AbstractSpell spell) {
		return COOLDOWNS.getCooldownPercent(spell);
	}

	public static PlayerRecasts getRecasts() {
		return RECASTS;
	}
}
