// Stand-in: Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Item {
	private static final Map<ResourceLocation, Item> BY_ID = new HashMap<>();

	private final ResourceLocation id;
	private final int maxStackSize;

	/**
	 * Self-registers by id here; Minecraft registers items through its registry instead.
	 */
	public Item(ResourceLocation id, int maxStackSize) {
		this.id = id;
		this.maxStackSize = maxStackSize;
		BY_ID.put(id, this);
	}

	public static Item byId(ResourceLocation id) {
		Item item = BY_ID.get(id);
		if (item == null) {
			throw new IllegalArgumentException("Unknown item " + id);
		}
		return item;
	}

	public ResourceLocation getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
