// Stand-in: Minecraft.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(stack -> {
		Map<String, Object> map = new LinkedHashMap<>();
		if (!stack.isEmpty()) {
			map.put("id", stack.item.getId().toString());
			map.put("count", stack.count);
			Map<String, Object> components = new LinkedHashMap<>();
			stack.components.forEach((type, value) -> components.put(type.id(), ((Codec) type.codec()).encode(value)));
			map.put("components", components);
		}
		return map;
	}, raw -> {
		Map<?, ?> map = (Map<?, ?>) raw;
		if (!map.containsKey("id")) {
			return EMPTY;
		}
		ItemStack stack = new ItemStack(Item.byId(ResourceLocation.parse((String) map.get("id"))), ((Number) map.get("count")).intValue());
		((Map<?, ?>) map.get("components")).forEach((id, value) -> {
			DataComponentType type = DataComponentType.byId((String) id);
			stack.components.put(type, type.codec().decode(value));
		});
		return stack;
	});

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buf, stack) -> {
		// Minecraft throws EncoderException here, and its decoder raises DecoderException for an
		// empty result, which this decoder never rejects.
		if (stack.isEmpty()) {
			throw new IllegalArgumentException("Empty ItemStack not allowed");
		}
		buf.writeUtf(stack.item.getId().toString());
		buf.writeVarInt(stack.count);
		buf.writeVarInt(stack.components.size());
		stack.components.forEach((type, value) -> {
			buf.writeUtf(type.id());
			((StreamCodec) type.streamCodec()).encode(buf, value);
		});
	}, buf -> {
		ItemStack stack = new ItemStack(Item.byId(ResourceLocation.parse(buf.readUtf())), buf.readVarInt());
		for (int n = buf.readVarInt(); n > 0; n--) {
			DataComponentType type = DataComponentType.byId(buf.readUtf());
			stack.components.put(type, type.streamCodec().decode(buf));
		}
		return stack;
	});

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	/**
	 * Returns null for an empty stack, where Minecraft returns the air item.
	 */
	public Item getItem() {
		return isEmpty() ? null : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void grow(int amount) {
		count += amount;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public int getMaxStackSize() {
		return isEmpty() ? 64 : item.getMaxStackSize();
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack result = copyWithCount(taken);
		shrink(taken);
		return result;
	}

	public ItemStack copy() {
		return copyWithCount(getCount());
	}

	public ItemStack copyWithCount(int newCount) {
		if (isEmpty() || newCount <= 0) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(item, newCount);
		copy.components.putAll(components);
		return copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return isSameItem(a, b) && Objects.equals(a.components, b.components);
	}

	@Override
	public String toString() {
		return isEmpty() ? "empty" : count + " " + item.getId() + (components.isEmpty() ? "" : " " + components.values());
	}
}
