// Stand-in: Minecraft.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	public final ServerGamePacketListenerImpl connection;
	private int containerCounter;

	public ServerPlayer(UUID uuid, Level level, Minecraft client) {
		super(uuid, level);
		this.connection = new ServerGamePacketListenerImpl(client);
	}

	public OptionalInt openMenu(MenuProvider provider) {
		if (containerMenu != null) {
			closeContainer();
		}
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) {
			return OptionalInt.empty();
		}
		containerMenu = menu;
		// The client menu and screen are set directly on the in-process client here, instead of
		// through an open-screen packet as in Minecraft.
		Minecraft client = connection.client;
		AbstractContainerMenu clientMenu = menu.getType().create(containerCounter, client.player.getInventory());
		client.player.containerMenu = clientMenu;
		client.setScreen(MenuScreens.create(clientMenu, client.player.getInventory(), provider.getDisplayName()));
		menu.setSynchronizer(() -> {
			for (int i = 0; i < menu.slots.size(); i++) {
				clientMenu.setItem(i, menu.getSlot(i).getItem().copy());
			}
			clientMenu.setCarried(menu.getCarried().copy());
		});
		menu.broadcastChanges();
		return OptionalInt.of(containerCounter);
	}

	public void handleContainerClick(int containerId, int slotId, int button, ClickType clickType) {
		if (containerMenu != null && containerMenu.containerId == containerId) {
			containerMenu.clicked(slotId, button, clickType, this);
			containerMenu.broadcastChanges();
		}
	}

	@Override
	public void closeContainer() {
		if (containerMenu == null) {
			return;
		}
		containerMenu.removed(this);
		containerMenu = null;
		Minecraft client = connection.client;
		Player clientPlayer = client.player;
		if (clientPlayer != null && clientPlayer.containerMenu != null) {
			clientPlayer.containerMenu.removed(clientPlayer);
			clientPlayer.containerMenu = null;
			client.setScreen(null);
		}
	}
}
