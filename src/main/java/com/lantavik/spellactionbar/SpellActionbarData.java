/*
 * Holds a player's actionbar contents, BAR_COUNT bars of MAX_SLOTS_PER_BAR stacks each, plus the
 * active bar index. Writes through setSlot and copyInto turn empty stacks into ItemStack.EMPTY,
 * and every slot accessor validates its indices. CODEC saves the bars as nested lists and loads
 * older data, which had a single "slots" list, into bar 0. OPTIONAL_ITEM_STACK is a network codec
 * for one stack. copy builds a deep copy, and copyFrom loads one, so stacks copied through them
 * are never shared with the source.
 */
package com.lantavik.spellactionbar;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class SpellActionbarData {
    /**
     * The getter for "slots" always supplies an empty list, so that field is only read, never
     * carried forward with content.
     */
    public static final Codec<SpellActionbarData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.OPTIONAL_CODEC.listOf().listOf()
                    .optionalFieldOf("bars", List.of())
                    .forGetter(SpellActionbarData::barsAsLists),
            ItemStack.OPTIONAL_CODEC.listOf()
                    .optionalFieldOf("slots", List.of())
                    .forGetter(data -> List.of()),
            Codec.INT.optionalFieldOf("active_bar", 0).forGetter(SpellActionbarData::getActiveBar)
    ).apply(instance, SpellActionbarData::fromCodec));

    /**
     * A presence flag comes first: an empty stack is written as a single false, and reading false
     * returns EMPTY without reading more.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_ITEM_STACK = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            boolean present = buf.readBoolean();
            if (!present) {
                return ItemStack.EMPTY;
            }
            return ItemStack.STREAM_CODEC.decode(buf);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack value) {
            if (value.isEmpty()) {
                buf.writeBoolean(false);
            } else {
                buf.writeBoolean(true);
                ItemStack.STREAM_CODEC.encode(buf, value);
            }
        }
    };

    /**
     * Filled by the constructor, so every index from 0 to BAR_COUNT minus one always exists.
     */
    private final List<NonNullList<ItemStack>> bars = new ArrayList<>(SpellActionbarSlots.BAR_COUNT);
    private int activeBar;

    public SpellActionbarData() {
        for (int bar = 0; bar < SpellActionbarSlots.BAR_COUNT; bar++) {
            bars.add(NonNullList.withSize(SpellActionbarSlots.MAX_SLOTS_PER_BAR, ItemStack.EMPTY));
        }
        this.activeBar = 0;
    }

    private static SpellActionbarData fromCodec(List<List<ItemStack>> barsIn, List<ItemStack> legacySlots, int activeBar) {
        SpellActionbarData data = new SpellActionbarData();
        // The "bars" format wins when it has any entries. Bars past barsIn.size() stay empty, and
        // saved bars past BAR_COUNT are ignored.
        if (barsIn != null && !barsIn.isEmpty()) {
            for (int bar = 0; bar < SpellActionbarSlots.BAR_COUNT; bar++) {
                List<ItemStack> source = bar < barsIn.size() ? barsIn.get(bar) : List.of();
                copyInto(data.bars.get(bar), source);
            }
        } else if (legacySlots != null && !legacySlots.isEmpty()) {
            copyInto(data.bars.get(0), legacySlots);
        }
        // Going through setActiveBar wraps an out-of-range saved index into range.
        data.setActiveBar(activeBar);
        return data;
    }

    private static void copyInto(NonNullList<ItemStack> target, List<ItemStack> source) {
        for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
            // A short source is padded with EMPTY, entries past MAX_SLOTS_PER_BAR are dropped, and
            // null or empty entries become EMPTY.
            ItemStack stack = i < source.size() ? source.get(i) : ItemStack.EMPTY;
            target.set(i, stack == null || stack.isEmpty() ? ItemStack.EMPTY : stack);
        }
    }

    private List<List<ItemStack>> barsAsLists() {
        List<List<ItemStack>> result = new ArrayList<>(SpellActionbarSlots.BAR_COUNT);
        for (int bar = 0; bar < SpellActionbarSlots.BAR_COUNT; bar++) {
            // List.copyOf gives an unmodifiable list, but the stacks in it are the same objects as
            // in the bar.
            result.add(List.copyOf(bars.get(bar)));
        }
        return result;
    }

    public int getActiveBar() {
        return activeBar;
    }

    public void setActiveBar(int bar) {
        // floorMod also wraps negatives: -1 becomes BAR_COUNT minus one, and BAR_COUNT becomes 0.
        this.activeBar = Math.floorMod(bar, SpellActionbarSlots.BAR_COUNT);
    }

    public void toggleActiveBar() {
        // Steps to the next bar, wrapping from the last back to 0.
        setActiveBar(activeBar + 1);
    }

    public ItemStack getSlot(int bar, int index) {
        validate(bar, index);
        return bars.get(bar).get(index);
    }

    public ItemStack getActiveSlot(int index) {
        return getSlot(activeBar, index);
    }

    public void setSlot(int bar, int index, ItemStack stack) {
        validate(bar, index);
        // The given stack object is stored itself, not a copy.
        bars.get(bar).set(index, stack.isEmpty() ? ItemStack.EMPTY : stack);
    }

    public void setActiveSlot(int index, ItemStack stack) {
        setSlot(activeBar, index, stack);
    }

    public NonNullList<ItemStack> getBarSlots(int bar) {
        validateBar(bar);
        // Returns the backing list; writes through it change this data and skip the EMPTY handling
        // that setSlot does.
        return bars.get(bar);
    }

    public List<ItemStack> barAsList(int bar) {
        return List.copyOf(getBarSlots(bar));
    }

    public SpellActionbarData copy() {
        SpellActionbarData copy = new SpellActionbarData();
        copy.activeBar = this.activeBar;
        for (int bar = 0; bar < SpellActionbarSlots.BAR_COUNT; bar++) {
            for (int i = 0; i < SpellActionbarSlots.MAX_SLOTS_PER_BAR; i++) {
                copy.bars.get(bar).set(i, bars.get(bar).get(i).copy());
            }
        }
        return copy;
    }

    public void copyFrom(SpellActionbarData other) {
        // Copying first keeps this instance from sharing stacks with other; copyInto then also
        // handles empty entries.
        SpellActionbarData copy = other.copy();
        this.activeBar = copy.activeBar;
        for (int bar = 0; bar < SpellActionbarSlots.BAR_COUNT; bar++) {
            copyInto(bars.get(bar), copy.bars.get(bar));
        }
    }

    private static void validateBar(int bar) {
        if (bar < 0 || bar >= SpellActionbarSlots.BAR_COUNT) {
            throw new IndexOutOfBoundsException("bar " + bar);
        }
    }

    private static void validate(int bar, int index) {
        validateBar(bar);
        if (index < 0 || index >= SpellActionbarSlots.MAX_SLOTS_PER_BAR) {
            throw new IndexOutOfBoundsException("index " + index);
        }
    }
}
