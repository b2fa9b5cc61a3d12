/*
 * Client-only setup on the mod event bus: it binds the actionbar menu type to its screen, installs
 * a config screen factory, stacks two HUD overlays and registers key mappings. The overlay order
 * matters, because the actionbar overlay is placed above the mana overlay's id, which is
 * registered just before it.
 */
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.SpellActionbarMod;
import com.lantavik.spellactionbar.menu.SpellActionbarMenu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "spell_actionbar", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SpellActionbarClientSetup {

    private SpellActionbarClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers this binding to the main thread instead of the parallel setup thread.
        event.enqueueWork(() -> MenuScreens.m_96206_(
                SpellActionbarMod.SPELL_ACTIONBAR_MENU.get(),
                (SpellActionbarMenu menu, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.network.chat.Component title) ->
                        new SpellActionbarScreen(menu, inventory, title)));
        // The config screen factory just returns to the parent screen.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> parent));
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Forge puts the name into the mod's namespace, so this becomes spell_actionbar:mana, the
        // id used on the next line.
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "mana", ActionbarManaOverlay.INSTANCE);
        // This relies on the mana overlay being registered first, since its id is the anchor that
        // places the actionbar above the mana display.
        event.registerAbove(new ResourceLocation("spell_actionbar", "mana"), "actionbar", SpellActionbarOverlay.INSTANCE);
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        SpellActionbarKeyBindings.registerKeys(event);
    }
}
