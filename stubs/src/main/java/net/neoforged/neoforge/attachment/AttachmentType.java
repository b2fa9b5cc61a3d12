// Stand-in: NeoForge.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
	private final Supplier<T> defaultValue;
	private final Codec<T> codec;
	private final boolean copyOnDeath;

	private AttachmentType(Builder<T> builder) {
		this.defaultValue = builder.defaultValue;
		this.codec = builder.codec;
		this.copyOnDeath = builder.copyOnDeath;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValue) {
		return new Builder<>(defaultValue);
	}

	T create() {
		return defaultValue.get();
	}

	Codec<T> codec() {
		return codec;
	}

	boolean copyOnDeath() {
		return copyOnDeath;
	}

	@SuppressWarnings("unchecked")
	Object encode(Object value) {
		return codec.encode((T) value);
	}

	public static final class Builder<T> {
		private final Supplier<T> defaultValue;
		private Codec<T> codec;
		private boolean copyOnDeath;

		private Builder(Supplier<T> defaultValue) {
			this.defaultValue = defaultValue;
		}

		public Builder<T> serialize(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public Builder<T> copyOnDeath() {
			this.copyOnDeath = true;
			return this;
		}

		public AttachmentType<T> build() {
			return new AttachmentType<>(this);
		}
	}
}
