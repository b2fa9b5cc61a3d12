// Stand-in: NeoForge.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
	public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");

}
