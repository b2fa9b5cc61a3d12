// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.HashMap;
import java.util.Map;

public class PlayerCooldowns {
	private final Map<String, int[]> cooldowns = new HashMap<>();

	public void addCooldown(AbstractSpell spell, int ticks) {
		if (ticks > 0) {
			cooldowns.put(spell.getSpellId(), new int[]{ticks, ticks});
		}
	}

	public boolean isOnCooldown(AbstractSpell spell) {
		return cooldowns.containsKey(spell.getSpellId());
	}

	public float getCooldownPercent(AbstractSpell spell) {
		int[] cooldown = cooldowns.get(spell.getSpellId());
		return cooldown == null ? 0.0F : (float) cooldown[0] / cooldown[1];
	}

	public void tick(int ticks) {
		cooldowns.values().forEach(cooldown -> cooldown[0] -= ticks);
		cooldowns.values().removeIf(cooldown -> cooldown[0] <= 0);
	}

	public void copyFrom(PlayerCooldowns other) {
		cooldowns.clear();
		other.cooldowns.forEach((id, cooldown) -> cooldowns.put(id, cooldown.clone()));
	}
}
