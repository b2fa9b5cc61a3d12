// Stand-in: Minecraft.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class Player extends AttachmentHolder {
	private final UUID uuid;
	private final Level level;
	private final Inventory inventory = new Inventory(this);
	private final Map<Attribute, Double> attributes = new HashMap<>();
	public int tickCount;
	public AbstractContainerMenu containerMenu;
	public boolean creative;
	public boolean spectator;

	public Player(UUID uuid, Level level) {
		this.uuid = uuid;
		this.level = level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public Level level() {
		return level;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public boolean isCreative() {
		return creative;
	}

	public boolean isSpectator() {
		return spectator;
	}

	public double getAttributeValue(Attribute attribute) {
		return attributes.getOrDefault(attribute, attribute.getDefaultValue());
	}

	public void setAttributeValue(Attribute attribute, double value) {
		attributes.put(attribute, value);
	}

	public Map<Attribute, Double> getAttributes() {
		return attributes;
	}

	public void drop(ItemStack stack, boolean includeThrowerName) {
		if (!stack.isEmpty()) {
			level.droppedItems.add(stack);
		}
	}

	/**
	 * Routes to the server player through the singleplayer server; Minecraft's Player instead
	 * resets containerMenu to its own inventory menu, never to null.
	 */
	public void closeContainer() {
		Minecraft.getInstance().getSingleplayerServer().getPlayer(uuid).closeContainer();
	}
}
