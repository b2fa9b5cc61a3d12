// Stand-in: Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
	}

	public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Escape always closes the screen here, while Minecraft first checks shouldCloseOnEsc.
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			onClose();
			return true;
		}
		return false;
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		return false;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public static boolean hasShiftDown() {
		Minecraft minecraft = Minecraft.getInstance();
		return minecraft.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || minecraft.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
	}
}
