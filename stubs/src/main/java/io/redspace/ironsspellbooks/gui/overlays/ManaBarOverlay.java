// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.gui.overlays;

import io.redspace.ironsspellbooks.player.ClientMagicData;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

public class ManaBarOverlay implements LayeredDraw.Layer {
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "textures/gui/mana_bar.png");
	public static final ManaBarOverlay INSTANCE = new ManaBarOverlay();

	@Override
	public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
		int x = graphics.guiWidth() / 2 + 10;
		int y = graphics.guiHeight() - 45;
		graphics.blit(TEXTURE, x, y, 0, 0, 98, 21);
		// The fill width treats 100 as full mana here; Iron's Spellbooks scales the bar against
		// the player's max mana.
		graphics.blit(TEXTURE, x, y, 0, 21, ClientMagicData.getPlayerMana() * 98 / 100, 21);
	}
}
