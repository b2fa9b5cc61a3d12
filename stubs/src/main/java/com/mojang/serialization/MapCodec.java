// Stand-in: DataFixerUpper codecs.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * Holds one named field; a malformed value throws, where DataFixerUpper returns an error result.
 */
public final class MapCodec<A> {
	private final String name;
	private final Codec<A> codec;
	private final A defaultValue;

	MapCodec(String name, Codec<A> codec, A defaultValue) {
		this.name = name;
		this.codec = codec;
		this.defaultValue = defaultValue;
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}

	public void encode(A value, Map<String, Object> map) {
		if (!Objects.equals(value, defaultValue)) {
			map.put(name, codec.encode(value));
		}
	}

	public A decode(Map<?, ?> map) {
		Object raw = map.get(name);
		return raw == null ? defaultValue : codec.decode(raw);
	}
}
