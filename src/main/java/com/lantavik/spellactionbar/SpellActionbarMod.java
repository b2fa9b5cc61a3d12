/*
 * Common entry point that runs on both sides. It registers the menu type, the data attachment
 * types and the network payload listener on the mod bus, and registers this class on the game bus.
 * Its static handlers reconcile the actionbar on login and respawn and then sync it to the client.
 */
package com.lantavik.spellactionbar;

import com.mojang.logging.LogUtils;
import com.lantavik.spellactionbar.menu.SpellActionbarMenu;
import com.lantavik.spellactionbar.network.SpellActionbarNetworking;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(SpellActionbarMod.MODID)
public class SpellActionbarMod {
    public static final String MODID = "spell_actionbar";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);

    /**
     * The menu type is built from the SpellActionbarMenu constructor reference with the default
     * feature flags.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SpellActionbarMenu>> SPELL_ACTIONBAR_MENU =
            MENUS.register("spell_actionbar", () -> new MenuType<>(SpellActionbarMenu::new, FeatureFlags.DEFAULT_FLAGS));

    public SpellActionbarMod(IEventBus modEventBus) {
        SpellActionbarAttachments.ATTACHMENT_TYPES.register(modEventBus);
        MENUS.register(modEventBus);
        modEventBus.addListener(SpellActionbarNetworking::registerPayloads);
        // Registering the class rather than an instance binds only its static @SubscribeEvent
        // methods.
        NeoForge.EVENT_BUS.register(SpellActionbarMod.class);

        LOGGER.info("Spell Actionbar loaded");
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // reconcile syncs only when it moves something, so the sync that follows makes sure
            // the client gets the data on every login and respawn.
            ActionbarScrollSpill.reconcile(player);
            SpellActionbarNetworking.syncToPlayer(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ActionbarScrollSpill.reconcile(player);
            SpellActionbarNetworking.syncToPlayer(player);
        }
    }
}
