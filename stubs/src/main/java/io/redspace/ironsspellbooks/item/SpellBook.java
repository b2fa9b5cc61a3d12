// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class SpellBook extends Item {
	public SpellBook() {
		super(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_book"), 1);
	}
}
