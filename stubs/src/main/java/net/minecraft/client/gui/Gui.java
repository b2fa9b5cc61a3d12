// Stand-in: Minecraft.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
	public static final Map<ResourceLocation, LayeredDraw.Layer> LAYERS = new LinkedHashMap<>();
	private static final ResourceLocation HOTBAR_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar");
	private static final ResourceLocation HOTBAR_SELECTION_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_selection");

	static {
		// Only the hotbar layer is registered here, while Minecraft's Gui draws many more vanilla
		// layers.
		LAYERS.put(VanillaGuiLayers.HOTBAR, Gui::renderHotbar);
	}

	private Component overlayMessage;

	public void setOverlayMessage(Component message, boolean animateColor) {
		overlayMessage = message;
	}

	public Component getOverlayMessage() {
		return overlayMessage;
	}

	public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
		LAYERS.forEach((name, layer) -> {
			// Only the Pre event is posted. NeoForge also posts RenderGuiLayerEvent.Post after
			// each layer it draws.
			if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(name)).isCanceled()) {
				layer.render(graphics, deltaTracker);
			}
		});
	}

	private static void renderHotbar(GuiGraphics graphics, DeltaTracker deltaTracker) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null || minecraft.options.hideGui) {
			return;
		}
		int x = graphics.guiWidth() / 2 - 91;
		int y = graphics.guiHeight() - 22;
		graphics.blitSprite(HOTBAR_SPRITE, x, y, 182, 22);
		graphics.blitSprite(HOTBAR_SELECTION_SPRITE, x - 1 + minecraft.player.getInventory().selected * 20, y - 1, 24, 23);
	}
}
