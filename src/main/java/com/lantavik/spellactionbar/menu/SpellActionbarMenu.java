/*
 * Builds the container behind the actionbar screen: a row of actionbar slots sized from the
 * player's spellbook, then the 27 main inventory slots and the 9 hotbar slots. Menu indices below
 * visibleCount are actionbar slots backed by the bar 0 handler, and everything from visibleCount
 * up is player inventory; quickMoveStack depends on that split to route shift-clicks. Both bar
 * handlers are built from the player at construction and are handed to
 * ActionbarSlotHelper.persistAndSync when the menu is removed.
 */
package com.lantavik.spellactionbar.menu;

import com.lantavik.spellactionbar.SpellActionbarMod;
import com.lantavik.spellactionbar.SpellActionbarScreenLayout;
import com.lantavik.spellactionbar.SpellbookSlotCounts;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * One actionbar slot per visible spellbook slot, then the player inventory and hotbar. The same
 * constructor runs on both sides.
 */
public class SpellActionbarMenu extends AbstractContainerMenu {
    private final Player player;
    /**
     * Final, so the actionbar row keeps the size it had when the menu opened even if the book
     * changes while it is open.
     */
    private final int visibleCount;
    /**
     * Only bar 0 gets slots in this menu, but both handlers are saved together on close.
     */
    private final ItemStackHandler bar0Handler;
    private final ItemStackHandler bar1Handler;

    public SpellActionbarMenu(int containerId, Inventory playerInventory) {
        super(SpellActionbarMod.SPELL_ACTIONBAR_MENU.get(), containerId);
        this.player = playerInventory.player;
        this.visibleCount = SpellbookSlotCounts.visibleCount(player);
        this.bar0Handler = ActionbarSlotHelper.createHandler(player, 0);
        this.bar1Handler = ActionbarSlotHelper.createHandler(player, 1);

        // The panel width depends on the slot count; the same width is used to centre the
        // actionbar row and to place the inventory grid.
        int imageWidth = SpellActionbarScreenLayout.imageWidth(visibleCount);
        // Actionbar slots are added first, so a slot's menu index is its bar index.
        for (int i = 0; i < visibleCount; i++) {
            // Each slot is built by ActionbarSlotHelper with bar 0, its bar index and the player,
            // which its lock and scroll checks receive.
            addSlot(ActionbarSlotHelper.createScrollSlot(bar0Handler, i,
                    SpellActionbarScreenLayout.actionbarSlotX(imageWidth, visibleCount, i),
                    SpellActionbarScreenLayout.BAR_SLOT_Y, player, 0));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the main grid: row 0 col 0 is 9 and row 2 col 8 is
                // 9 + 18 + 8 = 35; in the menu they sit at visibleCount to visibleCount + 26.
                addSlot(new Slot(playerInventory, 9 + row * 9 + col,
                        SpellActionbarScreenLayout.inventorySlotX(imageWidth, col),
                        SpellActionbarScreenLayout.inventorySlotY() + row * SpellActionbarScreenLayout.SLOT_SIZE));
            }
        }
        // Hotbar indices 0 to 8 are added last, so with 5 actionbar slots hotbar slot 0 is menu
        // index 5 + 27 = 32.
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, SpellActionbarScreenLayout.inventorySlotX(imageWidth, col),
                    SpellActionbarScreenLayout.hotbarSlotY()));
        }
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public ItemStackHandler getBar0Handler() {
        return bar0Handler;
    }

    public ItemStackHandler getBar1Handler() {
        return bar1Handler;
    }

    /**
     * Inventory items go to the first actionbar slot whose lock and scroll check take them; actionbar
     * items go back to the inventory. Returns EMPTY when nothing moved.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        // moveItemStackTo shrinks stack in place, so a copy taken first is what gets reported as
        // moved.
        ItemStack original = stack.copy();
        if (index < visibleCount) {
            // reverse = true makes the search start at the end of the range, so the hotbar is
            // filled before the main grid.
            if (!moveItemStackTo(stack, visibleCount, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, visibleCount, false)) {
            return ItemStack.EMPTY;
        }
        // A fully moved stack leaves the slot empty; a partly moved one writes the remainder back.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Valid only for the exact player instance the menu was built for.
        return player == this.player;
    }

    @Override
    public void removed(Player player) {
        // super.removed runs before the bars are saved and synced.
        super.removed(player);
        ActionbarSlotHelper.persistAndSync(player, bar0Handler, bar1Handler);
    }
}
