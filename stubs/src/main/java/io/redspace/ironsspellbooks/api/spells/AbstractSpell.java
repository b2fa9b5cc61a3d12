// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractSpell {
	private final String name;
	private final int baseManaCost;
	private final int manaCostPerLevel;
	private final int cooldownTicks;

	protected AbstractSpell(String name, int baseManaCost, int manaCostPerLevel, int cooldownTicks) {
		this.name = name;
		this.baseManaCost = baseManaCost;
		this.manaCostPerLevel = manaCostPerLevel;
		this.cooldownTicks = cooldownTicks;
	}

	public String getSpellId() {
		return IronsSpellbooks.MODID + ":" + name;
	}

	public ResourceLocation getSpellResource() {
		return ResourceLocation.fromNamespaceAndPath(IronsSpellbooks.MODID, name);
	}

	public ResourceLocation getSpellIconResource() {
		return ResourceLocation.fromNamespaceAndPath(IronsSpellbooks.MODID, "textures/gui/spell_icons/" + name + ".png");
	}

	public int getManaCost(int level) {
		return baseManaCost + manaCostPerLevel * (level - 1);
	}

	/**
	 * Returns the level unchanged; in the mod, the caster's bonuses can raise it.
	 */
	public int getLevelFor(int level, Player caster) {
		return level;
	}

	public CastResult canBeCastedBy(int level, CastSource source, MagicData magicData, Player player) {
		if (magicData.getPlayerCooldowns().isOnCooldown(this)) {
			return new CastResult(CastResult.Type.FAILURE, Component.literal(name + " is on cooldown"));
		}
		if (!player.isCreative() && magicData.getMana() < getManaCost(level)) {
			return new CastResult(CastResult.Type.FAILURE, Component.literal("Not enough mana to cast " + name));
		}
		return new CastResult(CastResult.Type.SUCCESS);
	}

	/**
	 * Never checks castability and always returns true, unlike the mod, which refuses a cast that
	 * fails canBeCastedBy; here the mana cost and cooldown apply at once.
	 */
	public boolean attemptInitiateCast(ItemStack stack, int level, Level world, Player player, CastSource source,
									   boolean triggerCooldown, String castingEquipmentSlot) {
		MagicData magicData = MagicData.getPlayerMagicData(player);
		if (!player.isCreative()) {
			magicData.setMana(magicData.getMana() - getManaCost(level));
		}
		if (triggerCooldown) {
			magicData.getPlayerCooldowns().addCooldown(this, cooldownTicks);
		}
		onCast(world, level, player, source, magicData);
		return true;
	}

	/**
	 * Only logs the cast; spells in the mod carry their own effects.
	 */
	public void onCast(Level world, int spellLevel, Player caster, CastSource source, MagicData magicData) {
		IronsSpellbooks.LOGGER.info("{} cast {} at level {} from {}", caster.getUUID(), getSpellId(), spellLevel, source);
	}

	@Override
	public String toString() {
		return getSpellId();
	}
}
