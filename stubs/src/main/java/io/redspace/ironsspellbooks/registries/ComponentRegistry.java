// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.capabilities.magic.SpellContainer;

import net.minecraft.core.component.DataComponentType;

public final class ComponentRegistry {
	public static final DataComponentType<SpellContainer> SPELL_CONTAINER =
			new DataComponentType<>("irons_spellbooks:spell_container", SpellContainer.CODEC, SpellContainer.STREAM_CODEC);

}
