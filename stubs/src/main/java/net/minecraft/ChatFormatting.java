// Stand-in: Minecraft.
package net.minecraft;

public enum ChatFormatting {
	RED(0xFF5555),
	/**
	 * Only three of Minecraft's colours exist here.
	 */
	YELLOW(0xFFFF55),
	AQUA(0x55FFFF);

	private final int color;

	ChatFormatting(int color) {
		this.color = color;
	}

	public Integer getColor() {
		return color;
	}
}
