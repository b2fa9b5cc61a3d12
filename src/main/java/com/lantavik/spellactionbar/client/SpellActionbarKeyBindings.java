/*
 * Defines the one key mapping that opens the menu, bound by default to the grave accent key under
 * its own category, and registers it when registerKeys receives the key mapping registration
 * event.
 */
package com.lantavik.spellactionbar.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public final class SpellActionbarKeyBindings {
    public static final String CATEGORY = "key.categories.spell_actionbar";

    public static final KeyMapping OPEN_MENU = new KeyMapping(
            "key.spell_actionbar.open_menu",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_GRAVE_ACCENT,
            CATEGORY
    );

    private SpellActionbarKeyBindings() {
    }

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU);
    }
}
