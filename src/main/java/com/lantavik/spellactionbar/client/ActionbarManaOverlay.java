/*
 * Draws the local player's mana bar as a HUD layer at the position and scale given by
 * ActionbarHudLayout and the client config. Drawing is skipped when the GUI is hidden, the player
 * is a spectator, max mana is not positive, or no spell is equipped and no preview is requested.
 * Otherwise the configured display mode decides visibility. In contextual mode the bar stays up
 * for a hold window after the last casting or below-max frame, tracked in static state.
 */
package com.lantavik.spellactionbar.client;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.config.ClientConfigs;
import io.redspace.ironsspellbooks.gui.overlays.ManaBarOverlay;
import io.redspace.ironsspellbooks.player.ClientMagicData;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.world.entity.player.Player;

/**
 * Renders a custom mana bar near the configurable spell action bar.
 */
public class ActionbarManaOverlay implements LayeredDraw.Layer {
	public static final ActionbarManaOverlay INSTANCE = new ActionbarManaOverlay();

	private static final int TEXT_COLOR = ChatFormatting.AQUA.getColor();
	/**
	 * The hold window is 80 game ticks, which is 4 seconds at the standard 20 ticks per second.
	 */
	private static final int CONTEXTUAL_HOLD_TICKS = 80;

	/**
	 * This is the game time until which contextual mode keeps the bar visible. It is pushed
	 * forward on every check where the player is casting or short of mana.
	 */
	private static long contextualVisibleUntilGameTime;

	private ActionbarManaOverlay() {}

	@Override
	public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null || minecraft.options.hideGui || minecraft.player.isSpectator()) {
			return;
		}

		Player player = minecraft.player;
		boolean hasPreview = SpellActionbarClientConfig.hasManaPreview();
		if (!hasPreview && !SpellActionbarOverlay.hasEquippedSpell(player)) {
			return;
		}

		// The attribute is truncated to int. Returning on a non-positive max also keeps the fill
		// ratio below from dividing by zero.
		int maxMana = (int) player.getAttributeValue(AttributeRegistry.MAX_MANA);
		if (maxMana <= 0) {
			return;
		}

		int mana = ClientMagicData.getPlayerMana();
		long gameTime = player.level().getGameTime();

		if (!shouldShow(mana, maxMana, gameTime)) {
			return;
		}

		int x = ActionbarHudLayout.manaBarX(graphics.guiWidth());
		int y = ActionbarHudLayout.manaBarY(graphics.guiHeight());
		int width = ActionbarHudLayout.MANA_BAR_WIDTH;
		int height = ActionbarHudLayout.MANA_BAR_HEIGHT;
		float manaScale = SpellActionbarClientConfig.manaScale();
		// The pose is pushed before applyScale, so whatever transform it sets is undone by the pop
		// at the end and does not reach other layers.
		graphics.pose().pushPose();
		SpellActionbarOverlay.applyScale(graphics, x, y, width, height, manaScale);
		// The first blit draws the empty background row of the texture. The second draws the
		// filled row starting at v = height, cropped to the mana ratio capped at 1; for example,
		// 50 of 100 mana fills 49 of 98 pixels.
		graphics.blit(ManaBarOverlay.TEXTURE, x, y, 0.0F, 0.0F, width, height, 256, 256);
		graphics.blit(ManaBarOverlay.TEXTURE, x, y, 0, height,
				(int) (width * Math.min((double) mana / maxMana, 1.0)), height);

		if (ClientConfigs.MANA_BAR_TEXT_VISIBLE.get()) {
			String manaText = mana + "/" + maxMana;
			// The text is shifted left by the width of the current-mana digits plus half a
			// character, so the slash lands near the center. For example, 100 mana gives x + 49 -
			// (int) (3.5 * 6) = x + 28.
			int textX = x + width / 2 - (int) ((String.valueOf(mana).length() + 0.5) * ActionbarHudLayout.MANA_CHAR_WIDTH);
			int textY = y + ActionbarHudLayout.MANA_ICON_ROW_HEIGHT;
			graphics.drawString(minecraft.font, manaText, textX, textY, TEXT_COLOR);
		}
		graphics.pose().popPose();
	}

	private static boolean shouldShow(int mana, int maxMana, long gameTime) {
		if (SpellActionbarClientConfig.hasManaPreview()) {
			return true;
		}
		return switch (SpellActionbarClientConfig.manaDisplay()) {
			case Never -> false;
			case Always -> true;
			case Contextual -> {
				// Any check during casting or with mana below max restarts the hold. Once both
				// end, the bar stays until 80 more ticks of game time pass.
				boolean active = ClientMagicData.isCasting() || mana < maxMana;
				if (active) {
					contextualVisibleUntilGameTime = gameTime + CONTEXTUAL_HOLD_TICKS;
					yield true;
				}
				yield gameTime < contextualVisibleUntilGameTime;
			}
		};
	}
}
