// Stand-in: Minecraft.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private static final Map<String, String> LANGUAGE = new ConcurrentHashMap<>();

	private final String text;
	private final String key;
	private final Object[] args;
	private ChatFormatting color;

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public static void loadLanguage(String namespace) {
		try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			if (in != null) {
				Map<?, ?> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
				entries.forEach((k, v) -> LANGUAGE.put((String) k, (String) v));
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	public MutableComponent withStyle(ChatFormatting format) {
		this.color = format;
		return this;
	}

	public ChatFormatting getColor() {
		return color;
	}

	@Override
	public String getString() {
		if (key == null) {
			return text;
		}
		String pattern = LANGUAGE.getOrDefault(key, key);
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			shown[i] = args[i] instanceof Component component ? component.getString() : args[i];
		}
		try {
			return String.format(pattern, shown);
		} catch (IllegalFormatException e) {
			return pattern;
		}
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key, args);
		copy.color = color;
		return copy;
	}

	@Override
	public String toString() {
		return getString();
	}
}
