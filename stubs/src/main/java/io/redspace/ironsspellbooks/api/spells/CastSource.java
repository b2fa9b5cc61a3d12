// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.spells;

/**
 * Only two sources exist here; Iron's Spellbooks defines more.
 */
public enum CastSource {
	SPELLBOOK, SCROLL
}
