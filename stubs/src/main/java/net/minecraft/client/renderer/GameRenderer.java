// Stand-in: Minecraft (shaders are named, never compiled).
package net.minecraft.client.renderer;

public final class GameRenderer {
    private GameRenderer() {
    }

    public static String getRendertypeTranslucentShader() {
        return "rendertype_translucent";
    }
}
