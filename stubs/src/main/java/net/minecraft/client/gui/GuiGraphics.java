// Stand-in: Minecraft.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final int width;
	private final int height;
	private final List<String> lines = new ArrayList<>();
	private final PoseStack pose = new PoseStack(lines::add);

	public GuiGraphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public List<String> lines() {
		return lines;
	}

	/**
	 * Nothing is drawn: each call is kept as a text line returned by lines(), unlike Minecraft,
	 * which renders to the screen.
	 */
	private void record(String op, Object... parts) {
		StringBuilder line = new StringBuilder(op);
		for (Object part : parts) {
			line.append(' ').append(part);
		}
		lines.add(line.toString());
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public PoseStack pose() {
		return pose;
	}

	public void setColor(float red, float green, float blue, float alpha) {
		record("color", red, green, blue, alpha);
	}

	public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		record("blit", texture, x, y, u, v, width, height);
	}

	/**
	 * The texture width and height are ignored, and u and v are truncated to int before they are
	 * recorded.
	 */
	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		record("blit", texture, x, y, (int) u, (int) v, width, height);
	}

	public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
		record("sprite", sprite, x, y, width, height);
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		record("fill", minX, minY, maxX, maxY, Integer.toHexString(color));
	}

	public int drawString(Font font, String text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		record("string", "\"" + text + "\"", x, y, Integer.toHexString(color) + (dropShadow ? " shadow" : ""));
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return drawString(font, text.getString(), x, y, color, dropShadow);
	}

	public void renderItem(ItemStack stack, int x, int y) {
		record("item", stack, x, y);
	}

	public void renderTooltip(Font font, ItemStack stack, int x, int y) {
		record("tooltip", stack, x, y);
	}
}
