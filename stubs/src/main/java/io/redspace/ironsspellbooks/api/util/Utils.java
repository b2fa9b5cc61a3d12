// Stand-in: the spell mod API (io.redspace.ironsspellbooks).
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.item.SpellBook;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Utils {
    private Utils() {
    }

    /** The equipped spellbook, which the stand-in keeps in the offhand; EMPTY without one. */
    public static ItemStack getPlayerSpellbookStack(Player player) {
        ItemStack stack = player.getInventory().offhand.get(0);
        return stack.getItem() instanceof SpellBook ? stack : ItemStack.EMPTY;
    }
}
