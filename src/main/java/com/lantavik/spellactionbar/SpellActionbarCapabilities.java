/*
 * Gives each player entity a SpellActionbarData store through the Forge capability system and
 * carries that data over when the player entity is cloned. The data type is registered in
 * registerCapabilities, a Provider is attached to every Player as entities are created, and get
 * reads the data back, throwing if it is absent. Capability lookups and NBT save and load all go
 * through one lazily created data instance inside each Provider, so the data that is saved is the
 * same object callers query.
 */
package com.lantavik.spellactionbar;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class SpellActionbarCapabilities {

    /**
     * The handle is resolved from the token's generic type and becomes usable only after
     * SpellActionbarData has been registered in registerCapabilities.
     */
    public static final Capability<SpellActionbarData> ACTIONBAR = CapabilityManager.get(new CapabilityToken<SpellActionbarData>() {
    });
    public static final ResourceLocation ACTIONBAR_ID = new ResourceLocation("spell_actionbar", "actionbar");

    private SpellActionbarCapabilities() {
    }

    /**
     * Throws IllegalStateException instead of returning null, so callers may assume the data
     * exists for any Player that received a Provider.
     */
    public static SpellActionbarData get(Player player) {
        return player.getCapability(ACTIONBAR)
                .orElseThrow(() -> new IllegalStateException("SpellActionbar capability missing for " + player.m_6302_()));
    }

    /**
     * Without this registration, ACTIONBAR never resolves and every lookup through it comes back
     * empty.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(SpellActionbarData.class);
    }

    @Mod.EventBusSubscriber(modid = "spell_actionbar")
    public static final class Events {

        private Events() {
        }

        @SubscribeEvent
        public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Only players get a Provider, so other entities carry no actionbar data.
            if (event.getObject() instanceof Player) {
                event.addCapability(ACTIONBAR_ID, new Provider());
            }
        }

        @SubscribeEvent
        public static void onPlayerClone(PlayerEvent.Clone event) {
            // The old player's capabilities are already invalidated; revive them just long enough to copy the data.
            event.getOriginal().reviveCaps();
            // The copy happens only when both the old and the new player expose the capability; if
            // either lookup is empty, nothing is copied.
            event.getOriginal().getCapability(ACTIONBAR).ifPresent(oldData ->
                    event.getEntity().getCapability(ACTIONBAR).ifPresent(newData -> newData.copyFrom(oldData)));
            // Puts the old player's capabilities back into their invalidated state once the copy
            // is done.
            event.getOriginal().invalidateCaps();
        }
    }

    public static final class Provider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

        private SpellActionbarData data;
        /**
         * Each lookup hands out this one optional, and the data is not created until something
         * first resolves it.
         */
        private final LazyOptional<SpellActionbarData> optional = LazyOptional.of(this::getOrCreate);

        private SpellActionbarData getOrCreate() {
            if (this.data == null) {
                this.data = new SpellActionbarData();
            }
            return this.data;
        }

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // orEmpty returns the optional only when the requested capability is ACTIONBAR, and an
            // empty optional for any other.
            return ACTIONBAR.orEmpty(cap, this.optional);
        }

        @Override
        public CompoundTag serializeNBT() {
            // Going through getOrCreate means a tag is still written when nothing has queried the
            // data yet.
            return this.getOrCreate().serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            this.getOrCreate().deserializeNBT(nbt);
        }
    }
}
