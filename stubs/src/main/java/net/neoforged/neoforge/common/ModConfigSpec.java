// Stand-in: NeoForge.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private Path file;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = List.copyOf(values);
	}

	public List<ConfigValue<?>> getValues() {
		return values;
	}

	public boolean isLoaded() {
		return file != null;
	}

	public void load(Path path) {
		try {
			Files.createDirectories(path.getParent());
			Config config = TomlFormat.instance().createParser().parse(path, FileNotFoundAction.READ_NOTHING);
			for (ConfigValue<?> value : values) {
				value.read(config.get(value.getPath()));
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		file = path;
		save();
	}

	public void save() {
		CommentedConfig config = TomlFormat.newConfig();
		for (ConfigValue<?> value : values) {
			config.set(value.getPath(), value.get() instanceof Enum<?> e ? e.name() : value.get());
			config.setComment(value.getPath(), " " + value.comment);
		}
		TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment = "";

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		private <T, V extends ConfigValue<T>> V add(V value, String path, T defaultValue, Function<Object, T> parser) {
			value.path = path;
			value.defaultValue = defaultValue;
			value.value = defaultValue;
			value.comment = comment;
			value.parser = parser;
			values.add(value);
			comment = "";
			return value;
		}

		/**
		 * A number outside min..max falls back to the default here, so with range 1..10 a stored
		 * 15 gives the default, where NeoForge clamps it to 10.
		 */
		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(), path, defaultValue, raw -> raw instanceof Number n
					&& n.intValue() >= min && n.intValue() <= max ? n.intValue() : null);
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return add(new DoubleValue(), path, defaultValue, raw -> raw instanceof Number n
					&& n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(), path, defaultValue, raw -> raw instanceof Boolean b ? b : null);
		}

		public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
			return add(new EnumValue<>(), path, defaultValue, raw -> {
				for (E constant : defaultValue.getDeclaringClass().getEnumConstants()) {
					if (constant.name().equalsIgnoreCase(String.valueOf(raw))) {
						return constant;
					}
				}
				return null;
			});
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(values);
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		String path;
		T defaultValue;
		String comment;
		Function<Object, T> parser;
		T value;

		private void read(Object raw) {
			T parsed = raw == null ? null : parser.apply(raw);
			value = parsed == null ? defaultValue : parsed;
		}

		public String getPath() {
			return path;
		}

		@Override
		public T get() {
			return value;
		}

		public void set(T newValue) {
			value = newValue;
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
	}

	public static class DoubleValue extends ConfigValue<Double> {
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
	}

	public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
	}
}
