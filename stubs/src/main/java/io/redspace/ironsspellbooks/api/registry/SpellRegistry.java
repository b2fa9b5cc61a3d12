// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SpellRegistry {
	/**
	 * Spells live in a plain map filled when the class loads, not in a NeoForge registry as in the
	 * mod.
	 */
	private static final Map<String, AbstractSpell> SPELLS = new LinkedHashMap<>();
	private static final AbstractSpell NONE = register(new AbstractSpell("none", 0, 0, 0) { });
	public static final AbstractSpell FIREBALL = register(new AbstractSpell("fireball", 40, 5, 100) { });
	public static final AbstractSpell HEAL = register(new AbstractSpell("heal", 25, 5, 60) { });
	public static final AbstractSpell LIGHTNING_BOLT = register(new AbstractSpell("lightning_bolt", 30, 10, 80) { });
	public static final AbstractSpell BLOOD_SLASH = register(new AbstractSpell("blood_slash", 20, 2, 40) { });

	public static <T extends AbstractSpell> T register(T spell) {
		SPELLS.put(spell.getSpellId(), spell);
		return spell;
	}

	public static AbstractSpell none() {
		return NONE;
	}

	public static AbstractSpell getSpell(String spellId) {
		return SPELLS.getOrDefault(spellId, NONE);
	}
}
