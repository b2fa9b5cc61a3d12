// Stand-in: Apprentice's Codex (jp.aquafactory.apprenticecodex), the classes the actionbar looks up by name.
package jp.aquafactory.apprenticecodex.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.aquafactory.apprenticecodex.network.packet.ClientBlockTargetCastPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Networks {
    /** The block targets the server received, in order of arrival. */
    public static final List<ClientBlockTargetCastPacket> RECEIVED = new CopyOnWriteArrayList<>();

    static {
        new PayloadRegistrar("1").playToServer(ClientBlockTargetCastPacket.TYPE, ClientBlockTargetCastPacket.STREAM_CODEC,
                (packet, context) -> context.enqueueWork(() -> RECEIVED.add(packet)));
    }

    private Networks() {
    }

    public static void sendToServer(CustomPacketPayload payload) {
        PacketDistributor.sendToServer(payload);
    }
}
