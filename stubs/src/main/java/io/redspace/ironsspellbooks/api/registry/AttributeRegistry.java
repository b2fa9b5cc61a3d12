// Stand-in: the spell mod API (io.redspace.ironsspellbooks).
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.world.entity.ai.attributes.Attribute;

public final class AttributeRegistry {
    public static final Attribute MAX_MANA = new Attribute("attribute.irons_spellbooks.max_mana", 100);

    private AttributeRegistry() {
    }
}
