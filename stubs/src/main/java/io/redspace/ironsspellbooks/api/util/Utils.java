// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.item.SpellBook;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Utils {
	public static ItemStack getPlayerSpellbookStack(Player player) {
		// Reads the offhand here; the mod reads its Curios spellbook slot.
		ItemStack stack = player.getInventory().offhand.get(0);
		return stack.getItem() instanceof SpellBook ? stack : ItemStack.EMPTY;
	}
}
