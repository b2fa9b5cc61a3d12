// Stand-in: apprenticecodex.
package jp.aquafactory.apprenticecodex.event.client;

import io.redspace.ironsspellbooks.api.spells.SpellData;

import jp.aquafactory.apprenticecodex.utility.BlockTargetData;

import net.minecraft.client.Minecraft;

public final class ClientBlockTargetSyncService {
	public static BlockTargetData captureForEmbeddedCast(SpellData spellData) {
		Minecraft minecraft = Minecraft.getInstance();
		return minecraft.targetedBlock == null ? null : new BlockTargetData(minecraft.targetedBlock);
	}
}
