// Stand-in: Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public final Player player;
	public int selected;

	public Inventory(Player player) {
		this.player = player;
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	/**
	 * Fills matching stacks and then empty slots in index order, without Minecraft's preference
	 * for the selected and offhand slots.
	 */
	public boolean add(ItemStack stack) {
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
				ItemStack inSlot = items.get(i);
				if (pass == 0 && !inSlot.isEmpty() && ItemStack.isSameItemSameComponents(inSlot, stack)) {
					int moved = Math.min(stack.getCount(), inSlot.getMaxStackSize() - inSlot.getCount());
					inSlot.grow(Math.max(moved, 0));
					stack.shrink(Math.max(moved, 0));
				} else if (pass == 1 && inSlot.isEmpty()) {
					items.set(i, stack.split(stack.getMaxStackSize()));
				}
			}
		}
		return stack.isEmpty();
	}

	public void swapPaint(double direction) {
		selected = Math.floorMod(selected - (int) Math.signum(direction), 9);
	}
}
