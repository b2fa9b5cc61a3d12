// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.item;

import io.redspace.ironsspellbooks.api.item.IScroll;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Scroll extends Item implements IScroll {
	public Scroll() {
		super(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "scroll"), 1);
	}
}
