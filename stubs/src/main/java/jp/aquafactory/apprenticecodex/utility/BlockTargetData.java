// Stand-in: Apprentice's Codex (jp.aquafactory.apprenticecodex), the classes the actionbar looks up by name.
package jp.aquafactory.apprenticecodex.utility;

import net.minecraft.core.BlockPos;

public record BlockTargetData(BlockPos pos) {
}
