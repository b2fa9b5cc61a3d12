// Stand-in: Minecraft.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

/**
 * Stores flags only, unlike Minecraft, which changes real render state.
 */
public final class RenderSystem {
	private static boolean blend;
	private static String blendFunc = "none";
	private static Supplier<?> shader;

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void defaultBlendFunc() {
		blendFunc = "default";
	}

	public static void setShader(Supplier<?> shaderSupplier) {
		shader = shaderSupplier;
	}
}
