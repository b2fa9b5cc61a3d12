// Stand-in: Minecraft.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	public final int containerId;
	private final MenuType<?> menuType;
	private ItemStack carried = ItemStack.EMPTY;
	private Runnable synchronizer;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null) {
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		}
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	public void setItem(int slot, ItemStack stack) {
		getSlot(slot).set(stack);
	}

	public void setSynchronizer(Runnable synchronizer) {
		this.synchronizer = synchronizer;
	}

	/**
	 * Runs the one synchronizer callback, if any, instead of Minecraft's per-slot change tracking
	 * and sync to listeners.
	 */
	public void broadcastChanges() {
		if (synchronizer != null) {
			synchronizer.run();
		}
	}

	public void removed(Player player) {
		if (!player.level().isClientSide && !carried.isEmpty()) {
			ItemStack rest = carried.copy();
			player.getInventory().add(rest);
			player.drop(rest, false);
		}
		carried = ItemStack.EMPTY;
	}

	/**
	 * Only PICKUP and QUICK_MOVE on slots in range are handled; Minecraft also covers clicks
	 * outside the window, which throw the carried stack, plus swap, clone, throw and drag types.
	 */
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		if (slotId < 0 || slotId >= slots.size()) {
			return;
		}
		Slot slot = slots.get(slotId);
		if (clickType == ClickType.QUICK_MOVE) {
			if (!slot.mayPickup(player)) {
				return;
			}
			ItemStack moved = quickMoveStack(player, slotId);
			while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
				moved = quickMoveStack(player, slotId);
			}
			return;
		}
		ItemStack inSlot = slot.getItem();
		if (inSlot.isEmpty()) {
			if (!carried.isEmpty() && slot.mayPlace(carried)) {
				int count = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried));
				slot.set(carried.split(count));
			}
		} else if (slot.mayPickup(player) && slot.allowModification(player)) {
			if (carried.isEmpty()) {
				carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
			} else if (slot.mayPlace(carried)) {
				if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
					int count = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(inSlot) - inSlot.getCount());
					inSlot.grow(Math.max(count, 0));
					carried.shrink(Math.max(count, 0));
					slot.set(inSlot);
				} else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
					slot.set(carried);
					carried = inSlot;
				}
			}
		}
	}

	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
				Slot slot = slots.get(reverse ? end - 1 - i : start + i);
				ItemStack inSlot = slot.getItem();
				if (pass == 0 && !inSlot.isEmpty() && ItemStack.isSameItemSameComponents(stack, inSlot)) {
					int count = Math.min(stack.getCount(), slot.getMaxStackSize(inSlot) - inSlot.getCount());
					if (count > 0) {
						inSlot.grow(count);
						stack.shrink(count);
						slot.set(inSlot);
						moved = true;
					}
				} else if (pass == 1 && inSlot.isEmpty() && slot.mayPlace(stack)) {
					slot.set(stack.split(slot.getMaxStackSize(stack)));
					moved = true;
				}
			}
		}
		return moved;
	}
}
