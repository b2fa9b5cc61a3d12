// Stand-in: NeoForge.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	/**
	 * Always the client side here, whatever the runtime; FML detects the actual side.
	 */
	public static final Dist DIST = Dist.CLIENT;
	private static boolean loaded;

	public static synchronized void load() {
		if (loaded) {
			return;
		}
		loaded = true;
		try {
			loadMods();
		} catch (Exception e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
	}

	private static void loadMods() throws Exception {
		ClassLoader classLoader = ModLoader.class.getClassLoader();
		URL manifest = classLoader.getResource("META-INF/neoforge.mods.toml");
		if (manifest == null) {
			throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
		}
		// Mod ids come from a fixed list plus the one manifest on the class path, instead of FML's
		// discovery of mod files.
		List<String> modIds = new ArrayList<>(List.of("minecraft", "neoforge", "irons_spellbooks"));
		Config toml = TomlFormat.instance().createParser().parse(manifest);
		toml.<List<Config>>get("mods").forEach(mod -> modIds.add(mod.get("modId")));

		List<Class<?>> classes = scan(manifest.toURI(), classLoader);
		List<ModContainer> containers = new ArrayList<>();
		for (String modId : modIds) {
			ModContainer container = new ModContainer(modId, BusBuilder.builder().build());
			ModList.get().add(container);
			containers.add(container);
			for (Class<?> type : classes) {
				Mod mod = type.getAnnotation(Mod.class);
				if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(DIST)) {
					construct(type, container);
				}
			}
		}
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && modIds.contains(subscriber.modid()) && Arrays.asList(subscriber.value()).contains(DIST)) {
				// Every subscriber class goes on the game bus, whatever its bus setting, whereas
				// NeoForge also registers mod-bus events on the mod's own bus.
				NeoForge.EVENT_BUS.register(type);
			}
		}

		for (Registry<?> registry : Registry.ALL) {
			post(containers, new RegisterEvent(registry));
		}
		post(containers, new RegisterPayloadHandlersEvent());
		post(containers, new RegisterKeyMappingsEvent());
		post(containers, new RegisterGuiLayersEvent());
		post(containers, new RegisterMenuScreensEvent());

		Path configDir = Path.of(System.getProperty("host.gameDir", "run"), "config");
		for (ModContainer container : containers) {
			container.getConfigs().forEach((type, spec) -> spec.load(
					configDir.resolve(container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
			MutableComponent.loadLanguage(container.getModId());
		}
	}

	private static List<Class<?>> scan(URI manifest, ClassLoader classLoader) throws IOException, ClassNotFoundException {
		Path root = Path.of(manifest).getParent().getParent();
		List<String> names;
		try (Stream<Path> files = Files.walk(root)) {
			names = files.map(file -> root.relativize(file).toString())
					.filter(name -> name.endsWith(".class") && !name.contains("$") && !name.contains("-"))
					.map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
					.sorted()
					.toList();
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			classes.add(Class.forName(name, false, classLoader));
		}
		return classes;
	}

	private static void construct(Class<?> type, ModContainer container) throws ReflectiveOperationException {
		Map<Class<?>, Object> available = Map.of(IEventBus.class, container.getEventBus(), ModContainer.class, container, Dist.class, DIST);
		// Takes the first public constructor and passes null for any parameter type other than
		// IEventBus, ModContainer or Dist.
		Constructor<?> constructor = type.getConstructors()[0];
		constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(available::get).toArray());
	}

	private static void post(List<ModContainer> containers, Event event) {
		containers.forEach(container -> container.getEventBus().post(event));
	}
}
