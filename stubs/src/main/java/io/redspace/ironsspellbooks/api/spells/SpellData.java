// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

public record SpellData(AbstractSpell spell, int level) {
	public static final SpellData EMPTY = new SpellData(SpellRegistry.none(), 0);

	public AbstractSpell getSpell() {
		return spell;
	}

	public int getLevel() {
		return level;
	}
}
