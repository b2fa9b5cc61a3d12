/*
 * Registers three payloads under one protocol version and handles them. Two go from client to
 * server (cast from an actionbar slot, open the menu), and one goes from server to client with a
 * snapshot of both bars. Each handler defers its work with enqueueWork, so the work runs on the
 * main game thread rather than the network thread. The server handlers act only when the sender is
 * a ServerPlayer. syncToPlayer is the sending side of the snapshot and builds it from the player's
 * attachment.
 */
package com.lantavik.spellactionbar.network;

import com.lantavik.spellactionbar.ActionbarCasting;
import com.lantavik.spellactionbar.ActionbarScrollSpill;
import com.lantavik.spellactionbar.SpellActionbarAttachments;
import com.lantavik.spellactionbar.SpellActionbarData;
import com.lantavik.spellactionbar.SpellActionbarMenuOpeners;
import com.lantavik.spellactionbar.client.ClientActionbarData;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Centralizes payload registration and synchronization.
 */
public final class SpellActionbarNetworking {

    /**
     * Given to the registrar as the version for all three payloads; client and server must
     * register with the same value.
     */
    private static final String PROTOCOL_VERSION = "2";

    private SpellActionbarNetworking() {}

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);

        registrar.playToServer(
                SpellActionbarPayloads.CastSlotPayload.TYPE,
                SpellActionbarPayloads.CastSlotPayload.STREAM_CODEC,
                SpellActionbarNetworking::handleCastSlot
        );

        registrar.playToServer(
                SpellActionbarPayloads.OpenMenuPayload.TYPE,
                SpellActionbarPayloads.OpenMenuPayload.STREAM_CODEC,
                SpellActionbarNetworking::handleOpenMenu
        );

        registrar.playToClient(
                SpellActionbarPayloads.SyncActionbarPayload.TYPE,
                SpellActionbarPayloads.SyncActionbarPayload.STREAM_CODEC,
                SpellActionbarNetworking::handleSync
        );
    }

    /** Push the server-side actionbar snapshot to the player's client. */
    public static void syncToPlayer(ServerPlayer player) {
        // Reads the live attachment; fromData pads each bar to the full slot count before
        // encoding.
        SpellActionbarData data = player.getData(SpellActionbarAttachments.ACTIONBAR.get());
        PacketDistributor.sendToPlayer(
                player,
                SpellActionbarPayloads.SyncActionbarPayload.fromData(data)
        );
    }

    private static void handleSync(SpellActionbarPayloads.SyncActionbarPayload payload, IPayloadContext context) {
        // Replaces the client copy of both bars and the active bar index on the client thread.
        context.enqueueWork(() -> ClientActionbarData.apply(
                payload.bar0(), payload.bar1(), payload.activeBar()));
    }

    private static void handleCastSlot(SpellActionbarPayloads.CastSlotPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer serverPlayer) {
                // The slot number is passed exactly as the client sent it.
                ActionbarCasting.castFromSlot(serverPlayer, payload.slot());
            }
        });
    }

    private static void handleOpenMenu(SpellActionbarPayloads.OpenMenuPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer serverPlayer) {
                // Reconcile spilled scrolls before the menu is opened.
                ActionbarScrollSpill.reconcile(serverPlayer);
                // A registered opener takes precedence; without one, the default menu is opened.
                var opener = SpellActionbarMenuOpeners.getOpener();
                if (opener != null) {
                    opener.open(serverPlayer);
                } else {
                    SpellActionbarMenuOpeners.openDefault(serverPlayer);
                }
            }
        });
    }
}
