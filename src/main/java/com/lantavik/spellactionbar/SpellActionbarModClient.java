/*
 * Client-only entry point. It registers the client config spec and NeoForge's generated
 * ConfigurationScreen as this mod's config screen. It also adds mod-bus listeners that bind the
 * menu screen, add the two HUD layers and register key mappings. The menu type used here comes
 * from SpellActionbarMod, so both entry points must load for the screen binding to resolve.
 */
package com.lantavik.spellactionbar;

import com.lantavik.spellactionbar.client.ActionbarManaOverlay;
import com.lantavik.spellactionbar.client.SpellActionbarClientConfig;
import com.lantavik.spellactionbar.client.SpellActionbarKeyBindings;
import com.lantavik.spellactionbar.client.SpellActionbarOverlay;
import com.lantavik.spellactionbar.client.SpellActionbarScreen;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@Mod(value = SpellActionbarMod.MODID, dist = Dist.CLIENT)
public class SpellActionbarModClient {
    public SpellActionbarModClient(ModContainer container, IEventBus modEventBus) {
        container.registerConfig(ModConfig.Type.CLIENT, SpellActionbarClientConfig.SPEC);
        // ConfigurationScreen::new lets the mod list open a screen generated from the registered
        // config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        modEventBus.addListener(SpellActionbarModClient::registerScreens);
        modEventBus.addListener(SpellActionbarModClient::registerGuiLayers);
        modEventBus.addListener(SpellActionbarKeyBindings::registerKeys);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        // Binds the menu type to SpellActionbarScreen, so a menu of that type opened by the server
        // shows this screen on the client.
        event.register(SpellActionbarMod.SPELL_ACTIONBAR_MENU.get(), SpellActionbarScreen::new);
    }

    private static void registerGuiLayers(RegisterGuiLayersEvent event) {
        ResourceLocation manaLayer = ResourceLocation.fromNamespaceAndPath(SpellActionbarMod.MODID, "mana");
        ResourceLocation actionbarLayer = ResourceLocation.fromNamespaceAndPath(SpellActionbarMod.MODID, "actionbar");
        // Each layer is placed above the one before, so the order from bottom to top is hotbar,
        // mana, actionbar. The actionbar layer is positioned relative to manaLayer, so the mana
        // layer is registered first.
        event.registerAbove(VanillaGuiLayers.HOTBAR, manaLayer, ActionbarManaOverlay.INSTANCE);
        event.registerAbove(manaLayer, actionbarLayer, SpellActionbarOverlay.INSTANCE);
    }
}
