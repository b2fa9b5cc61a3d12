// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "irons_spellbooks")
public final class ServerPlayerEvents {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			MagicData data = MagicData.getPlayerMagicData(player);
			data.getPlayerCooldowns().tick(1);
			// This writes into the client statics directly on every server tick, while the real
			// mod syncs through network packets.
			ClientMagicData.sync(data);
		}
	}

	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		ClientMagicData.sync(MagicData.getPlayerMagicData(event.getEntity()));
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		ClientMagicData.sync(MagicData.getPlayerMagicData(event.getEntity()));
	}
}
