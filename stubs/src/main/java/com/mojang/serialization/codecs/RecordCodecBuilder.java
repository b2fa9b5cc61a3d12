// Stand-in: DataFixerUpper codecs.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> field;
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
		this.field = field;
		this.getter = getter;
	}

	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	private void encodeInto(O value, Map<String, Object> map) {
		field.encode(getter.apply(value), map);
	}

	/**
	 * Offers only a three-field group, where DataFixerUpper's Instance takes up to sixteen fields.
	 */
	public static final class Instance<O> {
		public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
													RecordCodecBuilder<O, F3> f3) {
			return new P3<>(f1, f2, f3);
		}
	}

	public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
		public Codec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
			return Codec.of(value -> {
				Map<String, Object> map = new LinkedHashMap<>();
				f1.encodeInto(value, map);
				f2.encodeInto(value, map);
				f3.encodeInto(value, map);
				return map;
			}, raw -> {
				Map<?, ?> map = (Map<?, ?>) raw;
				return constructor.apply(f1.field.decode(map), f2.field.decode(map), f3.field.decode(map));
			});
		}
	}
}
