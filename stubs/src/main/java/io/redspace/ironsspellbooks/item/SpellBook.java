// Stand-in: the spell mod API (io.redspace.ironsspellbooks).
package io.redspace.ironsspellbooks.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** A spellbook: equipped in the offhand, its stack's spell container holds the player's spells. */
public class SpellBook extends Item {
    public SpellBook() {
        super(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_book"), 1);
    }
}
