// Stand-in: the spell mod API (io.redspace.ironsspellbooks).
package io.redspace.ironsspellbooks.api.spells;

public record SpellSlot(SpellData spellData, int index) {
}
