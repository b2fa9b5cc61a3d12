// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.capabilities.magic;

import com.mojang.serialization.Codec;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Keeps only a slot count and spells; the mod's container also carries flags such as whether it
 * must be equipped.
 */
public class SpellContainer implements ISpellContainer {
	/**
	 * Builds plain maps and lists by hand, unlike the mod's codec, which works through DynamicOps.
	 */
	public static final Codec<SpellContainer> CODEC = Codec.of(container -> {
		List<Object> spells = new ArrayList<>();
		for (SpellSlot slot : container.getActiveSpells()) {
			spells.add(Map.of("id", slot.spellData().getSpell().getSpellId(), "level", slot.spellData().getLevel(), "index", slot.index()));
		}
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("max", container.getMaxSpellCount());
		map.put("spells", spells);
		return map;
	}, raw -> {
		Map<?, ?> map = (Map<?, ?>) raw;
		SpellContainer container = new SpellContainer(((Number) map.get("max")).intValue());
		for (Object entry : (List<?>) map.get("spells")) {
			Map<?, ?> spell = (Map<?, ?>) entry;
			container.addSpellAtIndex(SpellRegistry.getSpell((String) spell.get("id")),
					((Number) spell.get("level")).intValue(), ((Number) spell.get("index")).intValue());
		}
		return container;
	});

	public static final StreamCodec<RegistryFriendlyByteBuf, SpellContainer> STREAM_CODEC = StreamCodec.of((buf, container) -> {
		buf.writeVarInt(container.getMaxSpellCount());
		List<SpellSlot> spells = container.getActiveSpells();
		buf.writeVarInt(spells.size());
		for (SpellSlot slot : spells) {
			buf.writeUtf(slot.spellData().getSpell().getSpellId());
			buf.writeVarInt(slot.spellData().getLevel());
			buf.writeVarInt(slot.index());
		}
	}, buf -> {
		SpellContainer container = new SpellContainer(buf.readVarInt());
		for (int n = buf.readVarInt(); n > 0; n--) {
			container.addSpellAtIndex(SpellRegistry.getSpell(buf.readUtf()), buf.readVarInt(), buf.readVarInt());
		}
		return container;
	});

	private final SpellData[] spells;

	public SpellContainer(int maxSpells) {
		spells = new SpellData[maxSpells];
	}

	public SpellContainer addSpellAtIndex(AbstractSpell spell, int level, int index) {
		if (index < 0 || index >= spells.length) {
			throw new IndexOutOfBoundsException("Spell index " + index + " outside 0.." + (spells.length - 1));
		}
		spells[index] = new SpellData(spell, level);
		return this;
	}

	@Override
	public int getMaxSpellCount() {
		return spells.length;
	}

	@Override
	public List<SpellSlot> getActiveSpells() {
		List<SpellSlot> active = new ArrayList<>();
		for (int i = 0; i < spells.length; i++) {
			if (spells[i] != null) {
				active.add(new SpellSlot(spells[i], i));
			}
		}
		return active;
	}

	@Override
	public SpellData getSpellAtIndex(int index) {
		return index >= 0 && index < spells.length && spells[index] != null ? spells[index] : SpellData.EMPTY;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SpellContainer container && Arrays.equals(spells, container.spells);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(spells);
	}

	@Override
	public String toString() {
		return getActiveSpells().toString();
	}
}
