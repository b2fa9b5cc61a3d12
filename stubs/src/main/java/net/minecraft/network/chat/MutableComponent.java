// Stand-in: Minecraft.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private static final Map<String, String> LANGUAGE = new ConcurrentHashMap<>();

	private final String text;
	private final String key;
	private ChatFormatting color;

	MutableComponent(String text, String key) {
		this.text = text;
		this.key = key;
	}

	/**
	 * Only en_us.json is read here, straight from the class path, unlike Minecraft, which loads
	 * the selected language through its resource manager.
	 */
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
		return LANGUAGE.getOrDefault(key, key);
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key);
		copy.color = color;
		return copy;
	}

	@Override
	public String toString() {
		return getString();
	}
}
