/*
 * Sends the block target to the server for an action-bar spell that implements the optional mod's
 * client block-targeting interface. Its classes are looked up by name at call time, so this code
 * loads without that mod. A slot's spell is resolved as in ActionbarSelection: locked slots use
 * the packed spellbook spells, and the rest use the scroll in bar 0. Any missing class or method,
 * or any linkage error, is logged at debug level and the sync is skipped.
 */
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.ScrollUtils;
import com.lantavik.spellactionbar.SpellActionbarMod;
import com.lantavik.spellactionbar.SpellbookSlotCounts;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

/**
 * Optional client sync for Apprentice's Codex block-targeting spells cast from the action bar.
 */
public final class ApprenticeCodexClientCompat {
	private static final String MOD_ID = "apprenticecodex";

	private ApprenticeCodexClientCompat() {}

	private static boolean isApprenticeCodexLoaded() {
		return ModList.get().isLoaded(MOD_ID);
	}

	public static void syncBlockTargetForSlot(Player player, int slot) {
		if (!isApprenticeCodexLoaded() || player == null) {
			return;
		}
		SpellData spellData = resolveSpellData(player, slot);
		syncBlockTarget(spellData);
	}

	public static void syncBlockTarget(SpellData spellData) {
		if (!isApprenticeCodexLoaded() || spellData == null || spellData == SpellData.EMPTY) {
			return;
		}
		AbstractSpell spell = spellData.getSpell();
		if (spell == null || spell == SpellData.EMPTY.getSpell()) {
			return;
		}

		try {
			// Looking classes up by name means nothing from the mod is touched unless it is loaded
			// and a real spell gets this far.
			Class<?> targetingSpell = Class.forName("jp.aquafactory.apprenticecodex.spell.IClientBlockTargetingSpell");
			if (!targetingSpell.isInstance(spell)) {
				return;
			}

			Class<?> syncService = Class.forName("jp.aquafactory.apprenticecodex.event.client.ClientBlockTargetSyncService");
			// The method is static, so null is the receiver. Its result is passed untyped to the
			// packet constructor.
			Object targetData = syncService.getMethod("captureForEmbeddedCast", SpellData.class).invoke(null, spellData);

			Class<?> targetDataClass = Class.forName("jp.aquafactory.apprenticecodex.utility.BlockTargetData");
			Class<?> packetClass = Class.forName("jp.aquafactory.apprenticecodex.network.packet.ClientBlockTargetCastPacket");
			// The arguments -1, the spell's resource location, the captured target and false match
			// the looked-up constructor's int, ResourceLocation, target-data and boolean
			// parameters, in that order.
			Object packet = packetClass
					.getConstructor(int.class, ResourceLocation.class, targetDataClass, boolean.class)
					.newInstance(-1, spell.getSpellResource(), targetData, false);

			Class<?> networks = Class.forName("jp.aquafactory.apprenticecodex.network.Networks");
			networks.getMethod("sendToServer", CustomPacketPayload.class).invoke(null, packet);
		} catch (ReflectiveOperationException | LinkageError e) {
			SpellActionbarMod.LOGGER.debug("Apprentice's Codex block-target sync skipped", e);
		}
	}

	private static SpellData resolveSpellData(Player player, int slot) {
		int locked = SpellbookSlotCounts.lockedCount(player);
		// Slots below the locked count map directly to packed spellbook indices, and the rest read
		// bar 0 of the client copy. The method returns null when the slot holds no usable spell,
		// which syncBlockTarget ignores.
		if (slot < locked) {
			return SpellbookSlotCounts.lockedSpellAt(player, slot);
		}
		ItemStack stack = ClientActionbarData.getSlot(slot);
		if (!stack.isEmpty() && ScrollUtils.isScroll(stack) && ISpellContainer.isSpellContainer(stack)) {
			SpellData spellData = ISpellContainer.getOrCreate(stack).getSpellAtIndex(0);
			AbstractSpell spell = spellData.getSpell();
			if (spell != null && spell != SpellData.EMPTY.getSpell()) {
				return spellData;
			}
		}
		return null;
	}
}
