// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.item.Scroll;
import io.redspace.ironsspellbooks.item.SpellBook;

import net.minecraft.world.item.Item;

public final class ItemRegistry {
	public static final Item SPELL_BOOK = new SpellBook();
	public static final Item SCROLL = new Scroll();

}
