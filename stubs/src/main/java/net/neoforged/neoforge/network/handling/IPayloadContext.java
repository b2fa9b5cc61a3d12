// Stand-in: NeoForge (networking).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The player of the receiving side. */
    Player player();

    /** Runs the task on the receiving side's main thread; here, at once. */
    void enqueueWork(Runnable task);
}
