// Stand-in: Minecraft.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT =
			StreamCodec.of(RegistryFriendlyByteBuf::writeVarInt, RegistryFriendlyByteBuf::readVarInt);

	public static <B extends RegistryFriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
		return element -> StreamCodec.of((buf, list) -> {
			buf.writeVarInt(checkSize(list.size(), maxSize));
			list.forEach(value -> element.encode(buf, value));
		}, buf -> {
			int size = checkSize(buf.readVarInt(), maxSize);
			List<V> list = new ArrayList<>(size);
			for (int i = 0; i < size; i++) {
				list.add(element.decode(buf));
			}
			return list;
		});
	}

	/**
	 * Oversized lists throw IllegalArgumentException here, where Minecraft throws DecoderException
	 * or EncoderException.
	 */
	private static int checkSize(int size, int maxSize) {
		if (size > maxSize) {
			throw new IllegalArgumentException("List of " + size + " is longer than " + maxSize);
		}
		return size;
	}
}
