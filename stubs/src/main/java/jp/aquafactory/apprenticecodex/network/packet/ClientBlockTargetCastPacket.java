// Stand-in: apprenticecodex.
package jp.aquafactory.apprenticecodex.network.packet;

import jp.aquafactory.apprenticecodex.utility.BlockTargetData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ClientBlockTargetCastPacket(int slot, ResourceLocation spellId, BlockTargetData target, boolean recast)
		implements CustomPacketPayload {
	public static final Type<ClientBlockTargetCastPacket> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("apprenticecodex", "client_block_target_cast"));

	public static final StreamCodec<RegistryFriendlyByteBuf, ClientBlockTargetCastPacket> STREAM_CODEC = StreamCodec.of((buf, packet) -> {
		buf.writeVarInt(packet.slot);
		buf.writeUtf(packet.spellId.toString());
		buf.writeBoolean(packet.target != null);
		if (packet.target != null) {
			buf.writeVarInt(packet.target.pos().x());
			buf.writeVarInt(packet.target.pos().y());
			buf.writeVarInt(packet.target.pos().z());
		}
		buf.writeBoolean(packet.recast);
	}, buf -> new ClientBlockTargetCastPacket(buf.readVarInt(), ResourceLocation.parse(buf.readUtf()),
			buf.readBoolean() ? new BlockTargetData(new BlockPos(buf.readVarInt(), buf.readVarInt(), buf.readVarInt())) : null,
			buf.readBoolean()));

	@Override
	public Type<ClientBlockTargetCastPacket> type() {
		return TYPE;
	}
}
