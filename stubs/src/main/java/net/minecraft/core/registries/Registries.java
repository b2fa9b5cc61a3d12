// Stand-in: Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;

public final class Registries {
	/**
	 * This is a live registry here, while Minecraft's Registries.MENU is a ResourceKey.
	 */
	public static final Registry<MenuType<?>> MENU = new Registry<>(ResourceLocation.withDefaultNamespace("menu"));

}
