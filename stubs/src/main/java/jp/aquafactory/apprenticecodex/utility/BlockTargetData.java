// Stand-in: apprenticecodex.
package jp.aquafactory.apprenticecodex.utility;

import net.minecraft.core.BlockPos;

public record BlockTargetData(BlockPos pos) {
}
