// Stand-in: Apprentice's Codex (jp.aquafactory.apprenticecodex), the classes the actionbar looks up by name.
package jp.aquafactory.apprenticecodex.event.client;

import io.redspace.ironsspellbooks.api.spells.SpellData;

import jp.aquafactory.apprenticecodex.utility.BlockTargetData;

import net.minecraft.client.Minecraft;

public final class ClientBlockTargetSyncService {
    private ClientBlockTargetSyncService() {
    }

    /** The block the client player targets now; null when none is targeted. */
    public static BlockTargetData captureForEmbeddedCast(SpellData spellData) {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.targetedBlock == null ? null : new BlockTargetData(minecraft.targetedBlock);
    }
}
