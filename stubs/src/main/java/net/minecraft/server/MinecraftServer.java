// Stand-in: Minecraft.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
	private final Level level = new Level(false);
	private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();
	private final Map<UUID, Map<String, Object>> savedAttachments = new HashMap<>();
	private final Map<UUID, Inventory> savedInventories = new HashMap<>();
	private final Minecraft client;

	public MinecraftServer(Minecraft client) {
		this.client = client;
	}

	public ServerPlayer getPlayer(UUID uuid) {
		return players.get(uuid);
	}

	/**
	 * Saved state lives only in this object's maps, unlike Minecraft, which reads player data from
	 * the world's save files.
	 */
	public ServerPlayer login(UUID uuid) {
		ServerPlayer player = new ServerPlayer(uuid, level, client);
		player.deserializeAttachments(savedAttachments.getOrDefault(uuid, Map.of()));
		Inventory saved = savedInventories.get(uuid);
		if (saved != null) {
			copyInventory(saved, player.getInventory());
		}
		join(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public void logout(ServerPlayer player) {
		player.closeContainer();
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		savedAttachments.put(player.getUUID(), player.serializeAttachments());
		savedInventories.put(player.getUUID(), player.getInventory());
		players.remove(player.getUUID());
		client.player = null;
	}

	/**
	 * Items are dropped here at respawn and keepInventory is never consulted, whereas Minecraft
	 * drops them when the player dies.
	 */
	public ServerPlayer respawn(ServerPlayer dead) {
		dead.closeContainer();
		NonNullList<ItemStack> items = dead.getInventory().items;
		for (int i = 0; i < items.size(); i++) {
			dead.drop(items.set(i, ItemStack.EMPTY), false);
		}
		dead.drop(dead.getInventory().offhand.set(0, ItemStack.EMPTY), false);
		ServerPlayer player = new ServerPlayer(dead.getUUID(), level, client);
		player.copyAttachmentsOnDeath(dead);
		join(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		return player;
	}

	private void join(ServerPlayer player) {
		players.put(player.getUUID(), player);
		client.player = new Player(player.getUUID(), client.level);
		syncClient(player);
	}

	public void tick() {
		level.tickTime();
		for (ServerPlayer player : players.values().toArray(ServerPlayer[]::new)) {
			player.tickCount++;
			if (player.containerMenu != null && !player.containerMenu.stillValid(player)) {
				player.closeContainer();
			}
			NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
			syncClient(player);
		}
	}

	private void syncClient(ServerPlayer player) {
		Player copy = client.player;
		if (copy == null || !copy.getUUID().equals(player.getUUID())) {
			return;
		}
		copyInventory(player.getInventory(), copy.getInventory());
		copy.getAttributes().putAll(player.getAttributes());
		copy.creative = player.creative;
		copy.spectator = player.spectator;
	}

	private static void copyInventory(Inventory from, Inventory to) {
		for (int i = 0; i < from.items.size(); i++) {
			to.items.set(i, from.items.get(i).copy());
		}
		to.offhand.set(0, from.offhand.get(0).copy());
	}
}
