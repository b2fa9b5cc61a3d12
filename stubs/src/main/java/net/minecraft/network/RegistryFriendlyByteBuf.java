// Stand-in: Minecraft.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RegistryFriendlyByteBuf {
	private byte[] data = new byte[64];
	private int writerIndex;
	private int readerIndex;

	public void writeByte(int value) {
		if (writerIndex == data.length) {
			data = Arrays.copyOf(data, data.length * 2);
		}
		data[writerIndex++] = (byte) value;
	}

	public byte readByte() {
		if (readerIndex >= writerIndex) {
			throw new IndexOutOfBoundsException("No bytes left to read");
		}
		return data[readerIndex++];
	}

	public void writeBoolean(boolean value) {
		writeByte(value ? 1 : 0);
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		writeByte(value);
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
		}
		throw new IllegalArgumentException("VarInt too big");
	}

	/**
	 * No length limit is checked here. Minecraft's writeUtf and readUtf reject strings longer than
	 * 32767 characters.
	 */
	public void writeUtf(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		for (byte b : bytes) {
			writeByte(b);
		}
	}

	public String readUtf() {
		byte[] bytes = new byte[readVarInt()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = readByte();
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
