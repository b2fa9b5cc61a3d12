// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

public class MagicData {
	public static final AttachmentType<MagicData> TYPE = AttachmentType.builder(MagicData::new).build();

	private final PlayerCooldowns cooldowns = new PlayerCooldowns();
	/**
	 * Mana is an int starting at 100 here; in the mod it is a float.
	 */
	private int mana = 100;
	private boolean casting;

	public static MagicData getPlayerMagicData(Player player) {
		return player.getData(TYPE);
	}

	public int getMana() {
		return mana;
	}

	public void setMana(int mana) {
		this.mana = Math.max(mana, 0);
	}

	public PlayerCooldowns getPlayerCooldowns() {
		return cooldowns;
	}

	public boolean isCasting() {
		return casting;
	}

	public void setIsCasting(boolean casting) {
		this.casting = casting;
	}
}
