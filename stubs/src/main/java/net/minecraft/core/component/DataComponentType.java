// Stand-in: Minecraft.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record DataComponentType<T>(String id, Codec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
	private static final Map<String, DataComponentType<?>> BY_ID = new HashMap<>();

	public DataComponentType {
		BY_ID.put(id, this);
	}

	public static DataComponentType<?> byId(String id) {
		DataComponentType<?> type = BY_ID.get(id);
		if (type == null) {
			throw new IllegalArgumentException("Unknown data component " + id);
		}
		return type;
	}
}
