// Stand-in: Minecraft.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
	public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

	public boolean hideGui;
}
