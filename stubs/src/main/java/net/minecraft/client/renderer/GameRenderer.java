// Stand-in: Minecraft.
package net.minecraft.client.renderer;

public final class GameRenderer {
	/**
	 * This returns a name, not a ShaderInstance.
	 */
	public static String getRendertypeTranslucentShader() {
		return "rendertype_translucent";
	}
}
