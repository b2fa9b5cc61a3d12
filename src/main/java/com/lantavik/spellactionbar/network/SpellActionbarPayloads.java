/*
 * Defines the three payload records and their stream codecs: a slot number for casting, an empty
 * open-menu request, and a sync snapshot of two bars plus the active bar index. Each TYPE id is
 * the mod id combined with a fixed path. Each codec's field order is the byte order on the wire.
 * fromData pads each bar to MAX_SLOTS_PER_BAR entries before encoding, so both lists always have
 * that length.
 */
package com.lantavik.spellactionbar.network;

import com.lantavik.spellactionbar.SpellActionbarData;
import com.lantavik.spellactionbar.SpellActionbarMod;
import com.lantavik.spellactionbar.SpellActionbarSlots;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Definitions for all custom payloads exchanged between client and server.
 */
public final class SpellActionbarPayloads {
    private SpellActionbarPayloads() {}

    /**
     * Client requests a quick-cast from the menu for a given actionbar slot.
     */
    public record CastSlotPayload(int slot) implements CustomPacketPayload {
        public static final Type<CastSlotPayload> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(SpellActionbarMod.MODID, "cast_slot")
        );

        /**
         * The slot is sent as a VarInt: small indexes take one byte, while negative values take
         * five.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, CastSlotPayload> STREAM_CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.VAR_INT,
                        CastSlotPayload::slot,
                        CastSlotPayload::new
                );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Client requests the server to open the spellbook-with-actionbar menu.
     */
    public record OpenMenuPayload() implements CustomPacketPayload {
        public static final Type<OpenMenuPayload> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(SpellActionbarMod.MODID, "open_menu")
        );

        public static final StreamCodec<RegistryFriendlyByteBuf, OpenMenuPayload> STREAM_CODEC =
                StreamCodec.unit(new OpenMenuPayload());

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Snapshot of both bars and the active bar index, sent from server to the client.
     * Each bar is a list of length 15.
     */
    public record SyncActionbarPayload(List<ItemStack> bar0, List<ItemStack> bar1, int activeBar)
            implements CustomPacketPayload {
        public static final Type<SyncActionbarPayload> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(SpellActionbarMod.MODID, "sync_actionbar")
        );

        /**
         * Optional stacks allow EMPTY entries. The list codec has a size cap of MAX_SLOTS_PER_BAR,
         * so a longer list fails to encode or decode.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> BAR_CODEC =
                SpellActionbarData.OPTIONAL_ITEM_STACK.apply(
                        ByteBufCodecs.list(SpellActionbarSlots.MAX_SLOTS_PER_BAR)
                );

        /**
         * Wire order is bar0, then bar1, then activeBar; the constructor receives them in the same
         * order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SyncActionbarPayload> STREAM_CODEC =
                StreamCodec.composite(
                        BAR_CODEC,
                        SyncActionbarPayload::bar0,
                        BAR_CODEC,
                        SyncActionbarPayload::bar1,
                        ByteBufCodecs.VAR_INT,
                        SyncActionbarPayload::activeBar,
                        SyncActionbarPayload::new
                );

        public static SyncActionbarPayload fromData(SpellActionbarData data) {
            // Both bars are padded independently, so a short bar 0 does not affect bar 1.
            return new SyncActionbarPayload(padBar(data.barAsList(0)), padBar(data.barAsList(1)), data.getActiveBar());
        }

        private static List<ItemStack> padBar(List<ItemStack> source) {
            List<ItemStack> slots = new ArrayList<>(SpellActionbarSlots.MAX_SLOTS_PER_BAR);
            for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
                // Missing entries become EMPTY, and entries past MAX_SLOTS_PER_BAR are dropped; a
                // 3-item source becomes 3 stacks followed by 12 EMPTY stacks when a bar holds 15
                // slots.
                slots.add(i < source.size() ? source.get(i) : ItemStack.EMPTY);
            }
            return slots;
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
