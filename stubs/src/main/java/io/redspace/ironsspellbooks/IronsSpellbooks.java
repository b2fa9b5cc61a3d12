// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks;

import io.redspace.ironsspellbooks.config.ClientConfigs;
import io.redspace.ironsspellbooks.gui.overlays.ManaBarOverlay;
import io.redspace.ironsspellbooks.player.KeyMappings;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(IronsSpellbooks.MODID)
public class IronsSpellbooks {
	public static final String MODID = "irons_spellbooks";
	public static final Logger LOGGER = LoggerFactory.getLogger(MODID);
	private static final ResourceLocation SPELL_BAR_TEXTURE = ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/spell_bar.png");

	/**
	 * Registers only a client config, key mappings and two GUI layers; the real mod also registers
	 * items, entities and much else.
	 */
	public IronsSpellbooks(IEventBus modEventBus, ModContainer container) {
		container.registerConfig(ModConfig.Type.CLIENT, ClientConfigs.SPEC);
		modEventBus.addListener(RegisterKeyMappingsEvent.class, event -> KeyMappings.ALL.forEach(event::register));
		modEventBus.addListener(RegisterGuiLayersEvent.class, event -> {
			event.registerAboveAll(ResourceLocation.fromNamespaceAndPath(MODID, "mana_overlay"), ManaBarOverlay.INSTANCE);
			// Draws one fixed texture strip, unlike the mod's spell bar, which draws each spell's
			// icon.
			event.registerAboveAll(ResourceLocation.fromNamespaceAndPath(MODID, "spell_bar"),
					(graphics, delta) -> graphics.blit(SPELL_BAR_TEXTURE, graphics.guiWidth() / 2 - 91, graphics.guiHeight() - 60, 0, 0, 182, 22));
		});
		LOGGER.info("Spell mod stand-in ready with items {} and {}", ItemRegistry.SPELL_BOOK.getId(), ItemRegistry.SCROLL.getId());
	}
}
