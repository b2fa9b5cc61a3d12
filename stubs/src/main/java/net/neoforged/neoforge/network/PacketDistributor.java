// Stand-in: NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Payloads are handled in-process with no network: after an encode-decode round trip the handler
 * runs at once on the caller's thread, and enqueueWork runs tasks immediately instead of queuing
 * them for the main thread as NeoForge does.
 */
public final class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) {
		Minecraft minecraft = Minecraft.getInstance();
		deliver(payload, true, minecraft.getSingleplayerServer().getPlayer(minecraft.player.getUUID()));
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		deliver(payload, false, player.connection.client.player);
	}

	@SuppressWarnings("unchecked")
	private static void deliver(CustomPacketPayload payload, boolean toServer, Player receiver) {
		PayloadRegistrar.Registration<CustomPacketPayload> registration =
				(PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
		if (registration == null || registration.toServer() != toServer) {
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to go "
					+ (toServer ? "to the server" : "to the client"));
		}
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		registration.codec().encode(buf, payload);
		CustomPacketPayload received = registration.codec().decode(buf);
		registration.handler().handle(received, new IPayloadContext() {
			@Override
			public Player player() {
				return receiver;
			}

			@Override
			public void enqueueWork(Runnable task) {
				task.run();
			}
		});
	}
}
