// Stand-in: Minecraft.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public final class LayeredDraw {
	@FunctionalInterface
	public interface Layer {
		void render(GuiGraphics graphics, DeltaTracker deltaTracker);
	}
}
