/*
 * Draws the spell action bar as a GUI layer. Rendering is skipped when there is no player or the
 * GUI is hidden, and also when no slot holds a spell, unless a HUD position preview is active.
 * Slots below the locked count take their spell from SpellbookSlotCounts.lockedSpellAt and get a
 * tinted frame. The remaining slots read a scroll from ClientActionbarData. For each slot the
 * layer draws the frame, then the spell icon (darkened if unaffordable), the cooldown overlay, the
 * selection frame and the quick-cast key label, all inside one pose push scaled around the bar's
 * center.
 */
package com.lantavik.spellactionbar.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lantavik.spellactionbar.ScrollUtils;
import com.lantavik.spellactionbar.SpellbookSlotCounts;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.player.ClientMagicData;
import io.redspace.ironsspellbooks.player.KeyMappings;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SpellActionbarOverlay implements LayeredDraw.Layer {
    public static final SpellActionbarOverlay INSTANCE = new SpellActionbarOverlay();

    private static final ResourceLocation IRONS_ICONS = ResourceLocation.fromNamespaceAndPath(
            "irons_spellbooks",
            "textures/gui/icons.png"
    );

    private SpellActionbarOverlay() {
    }

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.options.hideGui) {
            return;
        }

        Player player = minecraft.player;
        int visible = SpellbookSlotCounts.visibleCount(player);
        int locked = SpellbookSlotCounts.lockedCount(player);

        // An active HUD preview keeps the bar drawn even when no slot holds a spell, so empty
        // frames are still visible while the bar is being positioned.
        if (!SpellActionbarClientConfig.hasHudPreview() && !hasEquippedSpell(player, visible, locked)) {
            return;
        }

        ActionbarSelection.clampToVisible(player);
        int selected = ActionbarSelection.getSelectedIndex();

        int guiWidth = graphics.guiWidth();
        int guiHeight = graphics.guiHeight();

        int slotSize = ActionbarHudLayout.SLOT_SIZE;
        int slotSpacing = ActionbarHudLayout.SLOT_GAP;
        int iconSize = ActionbarHudLayout.ICON_SIZE;
        int x = ActionbarHudLayout.actionbarStartX(guiWidth, visible);
        int y = ActionbarHudLayout.actionbarY(guiHeight);

        // The width counts at least one slot, so with no visible slots the scale center is still
        // taken from a one-slot area.
        int actionbarWidth = ActionbarHudLayout.actionbarTotalWidth(Math.max(visible, 1));
        float actionbarScale = SpellActionbarClientConfig.actionbarScale();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getRendertypeTranslucentShader);
        graphics.pose().pushPose();
        // The scale is applied between the push above and the pop after the loop, so it affects
        // only this bar and not layers drawn later.
        applyScale(graphics, x, y, actionbarWidth, slotSize, actionbarScale);
        for (int slot = 0; slot < visible; slot++) {
            // Each slot starts one slot width plus one gap to the right of the previous one; slot
            // 2 starts at x + 2 * (slotSize + slotSpacing).
            int slotX = x + (slot * (slotSize + slotSpacing));
            // Centers the icon within the slot. If slotSize were 22 and iconSize 16, the inset
            // would be 3 on each side; integer division drops an odd leftover pixel.
            int iconX = slotX + ((slotSize - iconSize) / 2);
            int iconY = y + ((slotSize - iconSize) / 2);

            boolean lockedSlot = slot < locked;
            // The tint is applied to the frame only and is reset right after the blit, so the icon
            // and later draws keep normal colors.
            if (lockedSlot) {
                graphics.setColor(0.85F, 0.90F, 1.0F, 1.0F);
            }

            graphics.blit(IRONS_ICONS, slotX, y, 66, 84, slotSize, slotSize);
            if (lockedSlot) {
                graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }

            SpellData spellData = resolveSpellData(player, slot, lockedSlot);
            if (spellData != null) {
                AbstractSpell spell = spellData.getSpell();
                boolean canAfford = canAffordMana(minecraft, spell, spellData);

                // Spells the player cannot currently pay for are drawn darkened.
                if (!canAfford) {
                    graphics.setColor(0.35F, 0.35F, 0.35F, 1.0F);
                }
                graphics.blit(spell.getSpellIconResource(), iconX, iconY, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
                if (!canAfford) {
                    graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                }

                ActionbarCooldown.render(graphics, iconX, iconY, iconSize, ClientMagicData.getCooldownPercent(spell));
            }

            // Drawn after the icon and the cooldown so that the selection frame lies on top of
            // them.
            if (slot == selected) {
                graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                graphics.blit(IRONS_ICONS, slotX, y, 0, 84, slotSize, slotSize);
            }

            // Only slots that have a quick-cast mapping get a label. The text is right-aligned 2
            // pixels in from the slot's right edge and placed 9 pixels up from its bottom.
            if (slot < KeyMappings.QUICK_CAST_MAPPINGS.size()) {
                String keybinding = KeybindLabelUtils.getCompactLabel(KeyMappings.QUICK_CAST_MAPPINGS.get(slot));
                int textX = slotX + slotSize - minecraft.font.width(keybinding) - 2;
                ActionbarCooldown.renderKeybind(graphics, minecraft.font, keybinding, textX, y + slotSize - 9);
            }
        }
        graphics.pose().popPose();

        RenderSystem.disableBlend();
    }

    /**
     * Skips the transform when the scale is within 0.001 of 1. Otherwise, with a center of (100,
     * 50) and scale 1.25, a point at (110, 50) ends up at (112.5, 50), so the area grows equally
     * on every side.
     */
    static void applyScale(GuiGraphics graphics, int x, int y, int width, int height, float scale) {
        if (Math.abs(scale - 1.0F) < 0.001F) {
            return;
        }
        // Scale around the center of the given area.
        float centerX = x + (width / 2.0F);
        float centerY = y + (height / 2.0F);
        graphics.pose().translate(centerX, centerY, 0.0F);
        graphics.pose().scale(scale, scale, 1.0F);
        graphics.pose().translate(-centerX, -centerY, 0.0F);
    }

    /**
     * Returns at the first slot that resolves to a spell, and returns false when visible is 0.
     */
    static boolean hasEquippedSpell(Player player, int visible, int locked) {
        for (int slot = 0; slot < visible; slot++) {
            if (resolveSpellData(player, slot, slot < locked) != null) {
                return true;
            }
        }
        return false;
    }

    static boolean hasEquippedSpell(Player player) {
        int visible = SpellbookSlotCounts.visibleCount(player);
        int locked = SpellbookSlotCounts.lockedCount(player);
        return hasEquippedSpell(player, visible, locked);
    }

    /**
     * Locked slots skip all scroll checks and return whatever lockedSpellAt gives. Other slots
     * need a non-empty stack that is both a scroll and a spell container, and only the spell at
     * index 0 is used.
     */
    private static SpellData resolveSpellData(Player player, int slot, boolean lockedSlot) {
        if (lockedSlot) {
            return SpellbookSlotCounts.lockedSpellAt(player, slot);
        }

        ItemStack scroll = ClientActionbarData.getSlot(slot);
        if (scroll.isEmpty() || !ScrollUtils.isScroll(scroll) || !ISpellContainer.isSpellContainer(scroll)) {
            return null;
        }

        ISpellContainer container = ISpellContainer.getOrCreate(scroll);
        SpellData spellData = container.getSpellAtIndex(0);
        AbstractSpell spell = spellData.getSpell();
        // A null spell and the empty placeholder spell both count as no spell, so the slot is
        // drawn as an empty frame.
        if (spell == null || spell == SpellData.EMPTY.getSpell()) {
            return null;
        }

        return spellData;
    }

    /**
     * Creative players are always treated as able to afford a spell, and so is any spell with a
     * pending recast. Otherwise the cost is taken at the player's effective level for the stored
     * spell level; a cost of 0 or less always counts as affordable.
     */
    private static boolean canAffordMana(Minecraft minecraft, AbstractSpell spell, SpellData spellData) {
        Player player = minecraft.player;
        if (player == null || player.isCreative()) {
            return true;
        }

        if (ClientMagicData.getRecasts().hasRecastForSpell(spell.getSpellId())) {
            return true;
        }

        int spellLevel = spell.getLevelFor(spellData.getLevel(), player);
        int manaCost = spell.getManaCost(spellLevel);
        return manaCost <= 0 || ClientMagicData.getPlayerMana() >= manaCost;
    }
}
