// Stand-in: Minecraft.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;

public class ServerGamePacketListenerImpl {
	public final Minecraft client;

	public ServerGamePacketListenerImpl(Minecraft client) {
		this.client = client;
	}

	/**
	 * Shown directly on the client GUI.
	 */
	public void send(ClientboundSetActionBarTextPacket packet) {
		client.gui.setOverlayMessage(packet.text(), false);
	}
}
