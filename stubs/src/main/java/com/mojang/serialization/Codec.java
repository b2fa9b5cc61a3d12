// Stand-in: DataFixerUpper codecs.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

/**
 * Works on plain Java objects, unlike DataFixerUpper's DynamicOps and DataResult; bad input
 * throws.
 */
public interface Codec<A> {
	Codec<Integer> INT = of(value -> value, raw -> ((Number) raw).intValue());

	Object encode(A value);

	A decode(Object raw);

	static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
		return new Codec<>() {
			@Override
			public Object encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(Object raw) {
				return decoder.apply(raw);
			}
		};
	}

	default Codec<List<A>> listOf() {
		return of(list -> list.stream().map(this::encode).toList(),
				raw -> ((List<?>) raw).stream().map(this::decode).toList());
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return new MapCodec<>(name, this, defaultValue);
	}
}
