// Stand-in: Minecraft.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected final Component playerInventoryTitle;
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int titleLabelX = 8;
	protected int titleLabelY = 6;
	protected int inventoryLabelY = imageHeight - 94;
	protected int leftPos;
	protected int topPos;

	protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
	}

	public int getGuiLeft() {
		return leftPos;
	}

	public int getGuiTop() {
		return topPos;
	}

	@Override
	public void init(Minecraft minecraft, int width, int height) {
		super.init(minecraft, width, height);
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
		graphics.drawString(font, playerInventoryTitle, 8, inventoryLabelY, 0x404040, false);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// No carried or dragged stack is drawn here, unlike Minecraft's container screen.
		renderBg(graphics, partialTick, mouseX, mouseY);
		graphics.pose().pushPose();
		graphics.pose().translate(leftPos, topPos, 0.0F);
		for (Slot slot : menu.slots) {
			if (slot.hasItem()) {
				graphics.renderItem(slot.getItem(), slot.x, slot.y);
			}
			if (isHovering(slot, mouseX, mouseY)) {
				renderSlotHighlight(graphics, slot, mouseX, mouseY, partialTick);
			}
		}
		renderLabels(graphics, mouseX, mouseY);
		graphics.pose().popPose();
	}

	protected void renderSlotHighlight(GuiGraphics graphics, Slot slot, int mouseX, int mouseY, float partialTick) {
		if (slot.isHighlightable()) {
			renderSlotHighlight(graphics, slot.x, slot.y, 0, getSlotColor(slot.index));
		}
	}

	public static void renderSlotHighlight(GuiGraphics graphics, int x, int y, int blitOffset, int color) {
		graphics.fill(x, y, x + 16, y + 16, color);
	}

	public int getSlotColor(int index) {
		return 0x80FFFFFF;
	}

	protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
		for (Slot slot : menu.slots) {
			if (menu.getCarried().isEmpty() && slot.hasItem() && isHovering(slot, mouseX, mouseY)) {
				graphics.renderTooltip(font, slot.getItem(), mouseX, mouseY);
			}
		}
	}

	private boolean isHovering(Slot slot, double mouseX, double mouseY) {
		double x = mouseX - leftPos;
		double y = mouseY - topPos;
		return x >= slot.x - 1 && x < slot.x + 17 && y >= slot.y - 1 && y < slot.y + 17;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (Slot slot : menu.slots) {
			if (isHovering(slot, mouseX, mouseY)) {
				// Only shift-click and plain pickup are told apart here. Minecraft also handles
				// other click types, such as throw, clone, drag and double-click collection.
				slotClicked(slot, slot.index, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
				return true;
			}
		}
		return false;
	}

	protected void slotClicked(Slot slot, int slotId, int button, ClickType clickType) {
		// The click goes straight to the server player. Minecraft sends it through the game mode
		// as an inventory click packet.
		minecraft.getSingleplayerServer().getPlayer(minecraft.player.getUUID())
				.handleContainerClick(menu.containerId, slotId, button, clickType);
	}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
	}
}
