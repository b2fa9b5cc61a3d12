/*
 * Cancels the pre-render event for two GUI layers of Iron's Spellbooks, its mana overlay and its
 * spell bar, so neither is drawn on the client while this subscriber is registered.
 */
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.SpellActionbarMod;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

@EventBusSubscriber(modid = SpellActionbarMod.MODID, value = Dist.CLIENT)
public final class SpellActionbarGuiEvents {
    private static final ResourceLocation IRONS_MANA_LAYER = ResourceLocation.fromNamespaceAndPath(
            "irons_spellbooks",
            "mana_overlay"
    );
    private static final ResourceLocation IRONS_SPELL_BAR_LAYER = ResourceLocation.fromNamespaceAndPath(
            "irons_spellbooks",
            "spell_bar"
    );

    private SpellActionbarGuiEvents() {
    }

    @SubscribeEvent
    public static void hideIronsHudOverlays(RenderGuiLayerEvent.Pre event) {
        ResourceLocation name = event.getName();
        // Layers are matched by full namespace and path, and every other layer is left untouched.
        if (IRONS_MANA_LAYER.equals(name) || IRONS_SPELL_BAR_LAYER.equals(name)) {
            event.setCanceled(true);
        }
    }
}
