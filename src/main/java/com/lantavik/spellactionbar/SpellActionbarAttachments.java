/*
 * Registers the "actionbar" data attachment that holds each player's SpellActionbarData. It is
 * saved through SpellActionbarData.CODEC and copied to the new player entity on death.
 * ATTACHMENT_TYPES is hooked to the mod bus by SpellActionbarMod.
 */
package com.lantavik.spellactionbar;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class SpellActionbarAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SpellActionbarMod.MODID);

    public static final Supplier<AttachmentType<SpellActionbarData>> ACTIONBAR = ATTACHMENT_TYPES.register(
            "actionbar",
            () -> AttachmentType.builder(SpellActionbarData::new)
                    .serialize(SpellActionbarData.CODEC)
                    .copyOnDeath()
                    .build()
    );

    private SpellActionbarAttachments() {
    }
}
