// Stand-in: Minecraft.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlags {
	public static final Set<String> DEFAULT_FLAGS = Set.of("vanilla");

}
