// Stand-in: the spell mod API (io.redspace.ironsspellbooks).
package io.redspace.ironsspellbooks.api.spells;

public enum CastSource {
    SPELLBOOK, SCROLL
}
