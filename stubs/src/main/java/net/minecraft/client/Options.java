// Stand-in: Minecraft.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    /** The key mappings listed in the controls screen, as registered. */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    public boolean hideGui;
}
