/*
 * Holds one replaceable opener for the actionbar menu in a static field, which setOpener sets or
 * clears with null and getOpener reads. openDefault opens SpellActionbarMenu under the translated
 * screen title without consulting that field. Opener.of turns a menu factory and a title into an
 * opener that opens through a SimpleMenuProvider.
 */
package com.lantavik.spellactionbar;

import com.lantavik.spellactionbar.menu.SpellActionbarMenu;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Optional hook through which another opener for the actionbar menu can be installed.
 */
public final class SpellActionbarMenuOpeners {
    @Nullable
    private static Opener opener;

    private SpellActionbarMenuOpeners() {
    }

    public static void setOpener(@Nullable Opener opener) {
        SpellActionbarMenuOpeners.opener = opener;
    }

    @Nullable
    public static Opener getOpener() {
        return opener;
    }

    public static void openDefault(ServerPlayer player) {
        player.openMenu(new SimpleMenuProvider(
                (containerId, inventory, p) -> new SpellActionbarMenu(containerId, inventory),
                Component.translatable("screen.spell_actionbar.title")));
    }

    @FunctionalInterface
    public interface Opener {
        void open(ServerPlayer player);

        static Opener of(
                BiFunction<Integer, Inventory, AbstractContainerMenu> factory,
                Component title
        ) {
            // The factory gets the container id and the player's inventory; the provider's player
            // argument is not passed on.
            return player -> player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, p) -> factory.apply(containerId, inventory),
                    title));
        }
    }
}
