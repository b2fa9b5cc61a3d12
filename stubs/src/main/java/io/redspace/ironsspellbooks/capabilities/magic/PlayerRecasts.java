// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.capabilities.magic;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks only a set of spell ids; the mod's recasts also hold counts and timers.
 */
public class PlayerRecasts {
	private final Set<String> recasts = new HashSet<>();

	public boolean hasRecastForSpell(String spellId) {
		return recasts.contains(spellId);
	}

	public void setRecast(String spellId, boolean pending) {
		if (pending) {
			recasts.add(spellId);
		} else {
			recasts.remove(spellId);
		}
	}
}
