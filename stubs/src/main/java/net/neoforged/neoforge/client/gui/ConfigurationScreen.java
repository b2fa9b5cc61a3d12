// Stand-in: NeoForge.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
	private final ModContainer mod;
	private final Screen parent;

	public ConfigurationScreen(ModContainer mod, Screen parent) {
		super(Component.literal(mod.getModId() + " configuration"));
		this.mod = mod;
		this.parent = parent;
	}

	/**
	 * Only draws each value as text, with no widgets to edit them as NeoForge's screen has.
	 */
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawString(font, title, 8, 8, 0xFFFFFF, true);
		int y = 24;
		for (ModConfigSpec spec : mod.getConfigs().values()) {
			for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
				graphics.drawString(font, value.getPath() + " = " + value.get(), 8, y, 0xFFFFFF);
				y += font.lineHeight + 3;
			}
		}
	}

	@Override
	public void onClose() {
		minecraft.setScreen(parent);
	}
}
