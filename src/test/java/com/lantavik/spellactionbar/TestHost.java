package com.lantavik.spellactionbar;

import com.lantavik.spellactionbar.network.SpellActionbarNetworking;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.capabilities.magic.SpellContainer;
import io.redspace.ironsspellbooks.registries.ComponentRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** A session of the stand-in host, started as a player would, with a few shortcuts for tests. */
final class TestHost {
    final Minecraft mc = Minecraft.startSession();

    ServerPlayer player() {
        return mc.getSingleplayerServer().getPlayer(Minecraft.PLAYER_ID);
    }

    SpellActionbarData bar() {
        return player().getData(SpellActionbarAttachments.ACTIONBAR.get());
    }

    /** A spellbook with room for maxSpells; spells go at their index, null leaves a gap. */
    static ItemStack book(int maxSpells, AbstractSpell... spells) {
        SpellContainer container = new SpellContainer(maxSpells);
        for (int i = 0; i < spells.length; i++) {
            if (spells[i] != null) {
                // Every spell in the book is level 1; more spells than maxSpells makes
                // addSpellAtIndex throw IndexOutOfBoundsException.
                container.addSpellAtIndex(spells[i], 1, i);
            }
        }
        ItemStack stack = new ItemStack(ItemRegistry.SPELL_BOOK);
        stack.set(ComponentRegistry.SPELL_CONTAINER, container);
        return stack;
    }

    static ItemStack scroll(AbstractSpell spell, int level) {
        ItemStack stack = new ItemStack(ItemRegistry.SCROLL);
        stack.set(ComponentRegistry.SPELL_CONTAINER, new SpellContainer(1).addSpellAtIndex(spell, level, 0));
        return stack;
    }

    /**
     * The offhand is the only slot Utils.getPlayerSpellbookStack reads, so a book anywhere else is
     * not the equipped one.
     */
    TestHost equip(ItemStack book) {
        player().getInventory().offhand.set(0, book);
        mc.tick();
        return this;
    }

    /** Puts a stack on the server's bar and syncs the client, as closing the menu would. */
    TestHost put(int bar, int slot, ItemStack stack) {
        bar().setSlot(bar, slot, stack);
        SpellActionbarNetworking.syncToPlayer(player());
        return this;
    }

    /**
     * Press and release come before the tick, so each call is one tap.
     */
    void press(int key) {
        mc.pressKey(key);
        mc.releaseKey(key);
        mc.tick();
    }

    TestHost ticks(int count) {
        for (int i = 0; i < count; i++) {
            mc.tick();
        }
        return this;
    }

    List<String> frame() {
        return mc.renderFrame().lines();
    }

    /**
     * The prefix match is exact and case-sensitive.
     */
    static long count(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).count();
    }
}
