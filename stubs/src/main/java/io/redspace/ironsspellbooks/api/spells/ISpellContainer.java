// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.capabilities.magic.SpellContainer;
import io.redspace.ironsspellbooks.registries.ComponentRegistry;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
	int getMaxSpellCount();

	List<SpellSlot> getActiveSpells();

	SpellData getSpellAtIndex(int index);

	static boolean isSpellContainer(ItemStack stack) {
		return stack != null && stack.has(ComponentRegistry.SPELL_CONTAINER);
	}

	static ISpellContainer get(ItemStack stack) {
		return stack.get(ComponentRegistry.SPELL_CONTAINER);
	}

	static ISpellContainer getOrCreate(ItemStack stack) {
		if (!isSpellContainer(stack)) {
			stack.set(ComponentRegistry.SPELL_CONTAINER, new SpellContainer(1));
		}
		return get(stack);
	}
}
