/*
 * Draws the container screen for the actionbar menu: a bevelled panel whose width follows the
 * menu's visible slot count, one slot background per visible actionbar slot, the 27 inventory and
 * 9 hotbar slot backgrounds, and then the labels. renderBg paints the panel and backgrounds in
 * screen coordinates offset by leftPos and topPos. renderLabels works relative to the panel origin
 * and overlays dimmed spell icons on locked slots and compact quick-cast key labels on the first
 * slots. Every position comes from SpellActionbarScreenLayout, so backgrounds, icons and labels
 * share one set of coordinates.
 */
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.SpellActionbarScreenLayout;
import com.lantavik.spellactionbar.SpellbookSlotCounts;
import com.lantavik.spellactionbar.menu.SpellActionbarMenu;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.player.KeyMappings;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class SpellActionbarScreen extends AbstractContainerScreen<SpellActionbarMenu> {

    /**
     * One vanilla slot sprite is reused for every slot background on the screen.
     */
    private static final ResourceLocation SLOT_SPRITE = ResourceLocation.withDefaultNamespace("container/slot");

    public SpellActionbarScreen(SpellActionbarMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The width is computed once from the visible count when the screen is built, so the panel
        // keeps that width for the screen's lifetime.
        this.imageWidth = SpellActionbarScreenLayout.imageWidth(menu.getVisibleCount());
        this.imageHeight = SpellActionbarScreenLayout.IMAGE_HEIGHT;
        this.titleLabelY = SpellActionbarScreenLayout.TITLE_Y;
        this.inventoryLabelY = SpellActionbarScreenLayout.INVENTORY_LABEL_Y;
    }

    @Override
    protected void renderSlotHighlight(GuiGraphics guiGraphics, Slot slot, int mouseX, int mouseY, float partialTick) {
        // Locked actionbar slots report themselves as not highlightable, so hovering them draws no
        // highlight at all.
        if (slot.isHighlightable()) {
            // The highlight is drawn one pixel right and down of the slot position, tinted with
            // the colour chosen for the slot's index.
            renderSlotHighlight(guiGraphics, slot.x + 1, slot.y + 1, 0, this.getSlotColor(slot.index));
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top = this.topPos;
        int visible = menu.getVisibleCount();
        // The panel is drawn first because every later blit paints over it.
        drawPanel(graphics, left, top, imageWidth, imageHeight);

        // Actionbar row: one slot background per visible slot.
        int barY = top + SpellActionbarScreenLayout.BAR_SLOT_Y;
        for (int index = 0; index < visible; index++) {
            // actionbarSlotX spreads the visible slots across the current image width, so the same
            // call in renderLabels lands icons and key labels on these backgrounds.
            int slotX = left + SpellActionbarScreenLayout.actionbarSlotX(imageWidth, visible, index);
            graphics.blitSprite(SLOT_SPRITE, slotX, barY, SpellActionbarScreenLayout.SLOT_SIZE, SpellActionbarScreenLayout.SLOT_SIZE);
        }

        // Player inventory rows.
        for (int row = 0; row < 3; row++) {
            // Rows step down by SLOT_SIZE from INVENTORY_SLOT_Y, and columns use the same
            // inventorySlotX as the hotbar, so the two grids line up vertically.
            for (int col = 0; col < 9; col++) {
                graphics.blitSprite(
                        SLOT_SPRITE,
                        left + SpellActionbarScreenLayout.inventorySlotX(imageWidth, col),
                        top + SpellActionbarScreenLayout.INVENTORY_SLOT_Y + row * SpellActionbarScreenLayout.SLOT_SIZE,
                        SpellActionbarScreenLayout.SLOT_SIZE, SpellActionbarScreenLayout.SLOT_SIZE
                );
            }
        }

        // Hotbar row (bottom).
        for (int col = 0; col < 9; col++) {
            graphics.blitSprite(
                    SLOT_SPRITE,
                    left + SpellActionbarScreenLayout.inventorySlotX(imageWidth, col),
                    top + SpellActionbarScreenLayout.HOTBAR_SLOT_Y,
                    SpellActionbarScreenLayout.SLOT_SIZE, SpellActionbarScreenLayout.SLOT_SIZE
            );
        }
    }

    // Light grey panel with a dark outline and a raised-edge look.
    private static void drawPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        // Four nested rectangles, each inset one pixel further: black outline, light edge, dark
        // band, then the light face. Each fill overwrites the centre of the one before, so
        // reordering them breaks the raised look.
        graphics.fill(x, y, x + width, y + height, 0xFF000000);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFFC6C6C6);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, 0xFF8B8B8B);
        graphics.fill(x + 3, y + 3, x + width - 3, y + height - 3, 0xFFC6C6C6);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label coordinates here are relative to the panel origin, which is why BAR_SLOT_Y is used
        // below without adding topPos.
        graphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);
        // The inventory title starts at the x of the first inventory column, not at the default
        // label x.
        int inventoryLabelX = SpellActionbarScreenLayout.inventorySlotX(imageWidth, 0);
        graphics.drawString(this.font, this.playerInventoryTitle, inventoryLabelX, this.inventoryLabelY, 0x404040, false);

        var player = this.minecraft.player;
        // Without a client player there is no lock data, so only the two titles are drawn.
        if (player == null) return;

        int visible = menu.getVisibleCount();
        int actionbarSlotsY = SpellActionbarScreenLayout.BAR_SLOT_Y;

        int lockedCount = SpellbookSlotCounts.lockedCount(player);
        // Both bounds apply: with 5 locked spells and 3 visible slots, only 3 icons are drawn.
        for (int index = 0; index < lockedCount && index < visible; index++) {
            SpellData spellData = SpellbookSlotCounts.lockedSpellAt(player, index);
            if (spellData != null) {
                AbstractSpell spell = spellData.getSpell();
                int slotX = SpellActionbarScreenLayout.actionbarSlotX(imageWidth, visible, index);
                // The whole 16x16 icon texture is drawn one pixel inside the slot.
                graphics.blit(spell.getSpellIconResource(), slotX + 1, actionbarSlotsY + 1,
                        0, 0, 16, 16, 16, 16);
                // A translucent black fill (alpha 0x55) over the icon dims it.
                graphics.fill(slotX, actionbarSlotsY, slotX + SpellActionbarScreenLayout.SLOT_SIZE,
                        actionbarSlotsY + SpellActionbarScreenLayout.SLOT_SIZE, 0x55000000);
            }
        }

        // Labels stop at whichever is smaller; with 10 quick-cast mappings and 6 visible slots, 6
        // labels are drawn.
        int maxBinds = Math.min(KeyMappings.QUICK_CAST_MAPPINGS.size(), visible);
        for (int i = 0; i < maxBinds; i++) {
            KeyMapping mapping = KeyMappings.QUICK_CAST_MAPPINGS.get(i);
            String label = KeybindLabelUtils.getCompactLabel(mapping);
            // Anchor to the right edge of the slot, then pull left by label width + margin
            int slotX = SpellActionbarScreenLayout.actionbarSlotX(imageWidth, visible, i);
            // Right-aligns the label with a 1-pixel margin; for an 18-pixel slot and a label 6
            // pixels wide, labelX is slotX + 11.
            int labelX = slotX + SpellActionbarScreenLayout.SLOT_SIZE - this.font.width(label) - 1;
            // White text with a shadow, drawn 10 pixels below the slot top.
            graphics.drawString(this.font, label, labelX, actionbarSlotsY + 10, 0xFFFFFF, true);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The tooltip is drawn after super.render so it sits on top of slots and labels.
        this.renderTooltip(graphics, mouseX, mouseY);
    }
}
