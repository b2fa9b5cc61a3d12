// Stand-in: NeoForge.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
	protected final NonNullList<ItemStack> stacks;

	public ItemStackHandler(int size) {
		stacks = NonNullList.withSize(size, ItemStack.EMPTY);
	}

	public int getSlots() {
		return stacks.size();
	}

	public ItemStack getStackInSlot(int slot) {
		return stacks.get(slot);
	}

	/**
	 * Calls no onContentsChanged hook afterwards, unlike NeoForge's handler, which notifies
	 * subclasses that way.
	 */
	public void setStackInSlot(int slot, ItemStack stack) {
		stacks.set(slot, stack);
	}

	public int getSlotLimit(int slot) {
		return 99;
	}

	public boolean isItemValid(int slot, ItemStack stack) {
		return true;
	}

	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack existing = stacks.get(slot);
		ItemStack rest = existing.copy();
		ItemStack taken = rest.split(Math.min(amount, existing.getMaxStackSize()));
		if (!simulate) {
			stacks.set(slot, rest);
		}
		return taken;
	}
}
