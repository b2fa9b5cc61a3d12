// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.world.entity.ai.attributes.Attribute;

public final class AttributeRegistry {
	/**
	 * A plain Attribute here, not a registry holder as in the mod.
	 */
	public static final Attribute MAX_MANA = new Attribute("attribute.irons_spellbooks.max_mana", 100);

}
