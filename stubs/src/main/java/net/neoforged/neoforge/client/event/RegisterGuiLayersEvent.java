// Stand-in: NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
	public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
		if (Gui.LAYERS.putIfAbsent(id, layer) != null) {
			throw new IllegalStateException("Duplicate GUI layer " + id);
		}
	}

	/**
	 * Ignores other's position: the layer goes on top, not right above other.
	 */
	public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		if (!Gui.LAYERS.containsKey(other)) {
			throw new IllegalArgumentException("No GUI layer " + other + " to register " + id + " above");
		}
		registerAboveAll(id, layer);
	}
}
