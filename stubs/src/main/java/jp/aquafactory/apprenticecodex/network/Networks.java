// Stand-in: apprenticecodex.
package jp.aquafactory.apprenticecodex.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.aquafactory.apprenticecodex.network.packet.ClientBlockTargetCastPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Networks {
	public static final List<ClientBlockTargetCastPacket> RECEIVED = new CopyOnWriteArrayList<>();

	static {
		new PayloadRegistrar("1").playToServer(ClientBlockTargetCastPacket.TYPE, ClientBlockTargetCastPacket.STREAM_CODEC,
				(packet, context) -> context.enqueueWork(() -> RECEIVED.add(packet)));
	}

	public static void sendToServer(CustomPacketPayload payload) {
		PacketDistributor.sendToServer(payload);
	}
}
