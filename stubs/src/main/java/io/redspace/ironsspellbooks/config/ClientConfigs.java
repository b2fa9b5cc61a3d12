// Stand-in: irons_spellbooks API.
package io.redspace.ironsspellbooks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ClientConfigs {
	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	public static final ModConfigSpec.BooleanValue MANA_BAR_TEXT_VISIBLE = BUILDER
			.comment("Whether the mana bar shows its mana/max text.")
			.define("manaBarTextVisible", true);

	public static final ModConfigSpec SPEC = BUILDER.build();

}
