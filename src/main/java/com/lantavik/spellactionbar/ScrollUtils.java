/*
 * True only for a non-null, non-empty stack whose item implements Iron's IScroll interface.
 */
package com.lantavik.spellactionbar;

import io.redspace.ironsspellbooks.api.item.IScroll;

import net.minecraft.world.item.ItemStack;

public final class ScrollUtils {

    private ScrollUtils() {
    }

    public static boolean isScroll(ItemStack stack) {
        return stack != null && !stack.isEmpty() && stack.getItem() instanceof IScroll;
    }
}
