// Stand-in: Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Level {
	public final boolean isClientSide;
	/**
	 * Drops are listed here, not spawned.
	 */
	public final List<ItemStack> droppedItems = new ArrayList<>();
	private long gameTime;

	public Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	public long getGameTime() {
		return gameTime;
	}

	public void tickTime() {
		gameTime++;
	}
}
