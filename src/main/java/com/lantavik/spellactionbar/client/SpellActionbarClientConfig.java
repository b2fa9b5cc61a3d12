/*
 * Holds the client-side HUD settings as a NeoForge config spec and lays a temporary, unsaved
 * preview value over each offset and scale. Readers such as hudOffsetX or actionbarScale return
 * the preview when one is set and otherwise the stored config value, while the persisted* readers
 * always return the stored value. The set*Preview methods clamp to the same ranges as the spec and
 * keep values only in static fields. The set*Offsets and set*Scale methods write the spec, drop
 * the matching preview and save. The mana display mode has no preview and is always read from the
 * config.
 */
package com.lantavik.spellactionbar.client;

import net.minecraft.util.Mth;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.Nullable;

public final class SpellActionbarClientConfig {
    public enum ManaDisplay {
        Always,
        Contextual,
        Never
    }

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.IntValue HUD_OFFSET_X = BUILDER
            .comment("Horizontal offset for the spell action bar, in pixels. Positive values move right.")
            .defineInRange("hudOffsetX", 0, -512, 512);

    private static final ModConfigSpec.IntValue HUD_OFFSET_Y = BUILDER
            .comment("Vertical offset for the spell action bar, in pixels. Positive values move up.")
            .defineInRange("hudOffsetY", 0, -512, 512);

    private static final ModConfigSpec.IntValue MANA_OFFSET_X = BUILDER
            .comment("Horizontal offset for the mana bar, in pixels. Positive values move right.")
            .defineInRange("manaOffsetX", 0, -512, 512);

    private static final ModConfigSpec.IntValue MANA_OFFSET_Y = BUILDER
            .comment("Vertical offset for the mana bar, in pixels. Positive values move up.")
            .defineInRange("manaOffsetY", 0, -512, 512);

    private static final ModConfigSpec.DoubleValue ACTIONBAR_SCALE = BUILDER
            .comment("Scale for the spell action bar HUD (0.75–1.25).")
            .defineInRange("actionbarScale", 1.0D, 0.75D, 1.25D);

    private static final ModConfigSpec.DoubleValue MANA_SCALE = BUILDER
            .comment("Scale for the mana bar HUD (0.75–1.25).")
            .defineInRange("manaScale", 1.0D, 0.75D, 1.25D);

    private static final ModConfigSpec.EnumValue<ManaDisplay> MANA_DISPLAY = BUILDER
            .comment("When to show the mana bar: Always, Contextual (casting / not full / brief hold), or Never.")
            .defineEnum("manaDisplay", ManaDisplay.Always);

    /**
     * Must stay below every define: static initializers run top to bottom, so SPEC is built only
     * from the values defined before this line.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Preview overrides, held only in memory. Null means there is no preview, so the readers fall
     * back to the config value; save never writes these fields.
     */
    @Nullable
    private static Integer previewOffsetX;
    @Nullable
    private static Integer previewOffsetY;
    @Nullable
    private static Integer previewManaOffsetX;
    @Nullable
    private static Integer previewManaOffsetY;
    @Nullable
    private static Double previewActionbarScale;
    @Nullable
    private static Double previewManaScale;

    private SpellActionbarClientConfig() {
    }

    public static int hudOffsetX() {
        return previewOffsetX != null ? previewOffsetX : HUD_OFFSET_X.get();
    }

    public static int hudOffsetY() {
        return previewOffsetY != null ? previewOffsetY : HUD_OFFSET_Y.get();
    }

    public static int manaOffsetX() {
        return previewManaOffsetX != null ? previewManaOffsetX : MANA_OFFSET_X.get();
    }

    public static int manaOffsetY() {
        return previewManaOffsetY != null ? previewManaOffsetY : MANA_OFFSET_Y.get();
    }

    /**
     * With no preview and a stored 1.1, this returns 1.1f. After setActionbarScalePreview(0.9) it
     * returns 0.9f until the preview is cleared or setActionbarScale is called.
     */
    public static float actionbarScale() {
        double value = previewActionbarScale != null ? previewActionbarScale : ACTIONBAR_SCALE.get();
        return (float) value;
    }

    public static float manaScale() {
        double value = previewManaScale != null ? previewManaScale : MANA_SCALE.get();
        return (float) value;
    }

    /**
     * There is no preview field for this setting, so a change only shows once the config value
     * itself changes.
     */
    public static ManaDisplay manaDisplay() {
        return MANA_DISPLAY.get();
    }

    public static int persistedHudOffsetX() {
        return HUD_OFFSET_X.get();
    }

    public static int persistedHudOffsetY() {
        return HUD_OFFSET_Y.get();
    }

    public static int persistedManaOffsetX() {
        return MANA_OFFSET_X.get();
    }

    public static int persistedManaOffsetY() {
        return MANA_OFFSET_Y.get();
    }

    public static double persistedActionbarScale() {
        return ACTIONBAR_SCALE.get();
    }

    public static double persistedManaScale() {
        return MANA_SCALE.get();
    }

    /**
     * Clamps both axes to the spec range -512..512 before storing, so (700, -600) becomes (512,
     * -512) and a preview never shows a position the config could not hold.
     */
    public static void setHudPreview(int x, int y) {
        previewOffsetX = Mth.clamp(x, -512, 512);
        previewOffsetY = Mth.clamp(y, -512, 512);
    }

    public static void clearHudPreview() {
        previewOffsetX = null;
        previewOffsetY = null;
    }

    /**
     * True if either axis is set, though setHudPreview always sets both and clearHudPreview always
     * clears both.
     */
    public static boolean hasHudPreview() {
        return previewOffsetX != null || previewOffsetY != null;
    }

    public static void setManaPreview(int x, int y) {
        previewManaOffsetX = Mth.clamp(x, -512, 512);
        previewManaOffsetY = Mth.clamp(y, -512, 512);
    }

    public static void clearManaPreview() {
        previewManaOffsetX = null;
        previewManaOffsetY = null;
    }

    public static boolean hasManaPreview() {
        return previewManaOffsetX != null || previewManaOffsetY != null;
    }

    public static void setActionbarScalePreview(double scale) {
        previewActionbarScale = Mth.clamp(scale, 0.75D, 1.25D);
    }

    public static void clearActionbarScalePreview() {
        previewActionbarScale = null;
    }

    public static void setManaScalePreview(double scale) {
        previewManaScale = Mth.clamp(scale, 0.75D, 1.25D);
    }

    public static void clearManaScalePreview() {
        previewManaScale = null;
    }

    public static void clearAllPreviews() {
        clearHudPreview();
        clearManaPreview();
        clearActionbarScalePreview();
        clearManaScalePreview();
    }

    /**
     * Values are clamped to the spec range before being written. The preview is then dropped so
     * the readers return the newly stored offsets, and the result is saved.
     */
    public static void setHudOffsets(int x, int y) {
        HUD_OFFSET_X.set(Mth.clamp(x, -512, 512));
        HUD_OFFSET_Y.set(Mth.clamp(y, -512, 512));
        clearHudPreview();
        save();
    }

    public static void setManaOffsets(int x, int y) {
        MANA_OFFSET_X.set(Mth.clamp(x, -512, 512));
        MANA_OFFSET_Y.set(Mth.clamp(y, -512, 512));
        clearManaPreview();
        save();
    }

    public static void setActionbarScale(double scale) {
        ACTIONBAR_SCALE.set(Mth.clamp(scale, 0.75D, 1.25D));
        clearActionbarScalePreview();
        save();
    }

    public static void setManaScale(double scale) {
        MANA_SCALE.set(Mth.clamp(scale, 0.75D, 1.25D));
        clearManaScalePreview();
        save();
    }

    /**
     * Saves only when the spec reports that it is loaded; otherwise this call does nothing.
     */
    private static void save() {
        if (SPEC.isLoaded()) {
            SPEC.save();
        }
    }
}
