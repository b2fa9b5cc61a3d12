// Stand-in: NeoForge.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ModList {
	private static final ModList INSTANCE = new ModList();

	private final Map<String, ModContainer> containers = new LinkedHashMap<>();
	private final Set<String> loaded = ConcurrentHashMap.newKeySet();

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return loaded.contains(modId);
	}

	/**
	 * Lets callers toggle isLoaded, which NeoForge's ModList does not offer.
	 */
	public void setLoaded(String modId, boolean isLoaded) {
		if (isLoaded) {
			loaded.add(modId);
		} else {
			loaded.remove(modId);
		}
	}

	public Optional<ModContainer> getModContainerById(String modId) {
		return Optional.ofNullable(containers.get(modId));
	}

	void add(ModContainer container) {
		containers.put(container.getModId(), container);
		loaded.add(container.getModId());
	}
}
