// Stand-in: Minecraft.
package net.minecraft.world.inventory;

/**
 * Minecraft also has SWAP, CLONE, THROW, QUICK_CRAFT and PICKUP_ALL, which this stub lacks.
 */
public enum ClickType {
	PICKUP,
	QUICK_MOVE
}
