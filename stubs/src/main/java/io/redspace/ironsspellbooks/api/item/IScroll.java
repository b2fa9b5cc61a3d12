// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.item;

public interface IScroll {
}
