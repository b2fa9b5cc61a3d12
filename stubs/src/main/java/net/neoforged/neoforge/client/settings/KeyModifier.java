// Stand-in: NeoForge.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier {
	CONTROL, SHIFT, ALT, NONE
}
