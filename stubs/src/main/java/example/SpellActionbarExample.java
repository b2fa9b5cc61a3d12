// Stand-in host: the example start, which loads the mod and plays a few moves as a player.
package example;

import com.lantavik.spellactionbar.SpellActionbarAttachments;
import com.lantavik.spellactionbar.SpellActionbarMod;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.capabilities.magic.SpellContainer;
import io.redspace.ironsspellbooks.registries.ComponentRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.lwjgl.glfw.GLFW;

public final class SpellActionbarExample {
	public static void main(String[] args) {
		Minecraft minecraft = Minecraft.startSession();
		ServerPlayer player = minecraft.getSingleplayerServer().getPlayer(Minecraft.PLAYER_ID);
		System.out.println("Loaded: menu " + Registries.MENU.getKey(SpellActionbarMod.SPELL_ACTIONBAR_MENU.get())
				+ ", attachment " + NeoForgeRegistries.ATTACHMENT_TYPES.getKey(SpellActionbarAttachments.ACTIONBAR.get())
				+ ", payloads " + PayloadRegistrar.PAYLOADS.keySet() + ", GUI layers " + Gui.LAYERS.keySet());

		ItemStack book = new ItemStack(ItemRegistry.SPELL_BOOK);
		book.set(ComponentRegistry.SPELL_CONTAINER, new SpellContainer(5)
				.addSpellAtIndex(SpellRegistry.FIREBALL, 1, 0).addSpellAtIndex(SpellRegistry.HEAL, 2, 3));
		player.getInventory().offhand.set(0, book);
		ItemStack scroll = new ItemStack(ItemRegistry.SCROLL);
		scroll.set(ComponentRegistry.SPELL_CONTAINER, new SpellContainer(1).addSpellAtIndex(SpellRegistry.LIGHTNING_BOLT, 3, 0));
		player.getInventory().add(scroll);
		minecraft.tick();

		press(minecraft, GLFW.GLFW_KEY_GRAVE_ACCENT);
		System.out.println("Opened: " + minecraft.screen.getClass().getSimpleName() + ", " + minecraft.player.containerMenu.slots.size() + " slots");
		minecraft.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		minecraft.clickSlot(5 + 27, 0);
		minecraft.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		press(minecraft, GLFW.GLFW_KEY_ESCAPE);
		System.out.println("Bar 0 after closing: " + player.getData(SpellActionbarAttachments.ACTIONBAR.get()).barAsList(0));

		for (int cast = 1; cast <= 2; cast++) {
			int mana = MagicData.getPlayerMagicData(player).getMana();
			press(minecraft, GLFW.GLFW_KEY_3);
			MutableComponent refusal = (MutableComponent) minecraft.gui.getOverlayMessage();
			System.out.println("Quick cast 3: mana " + mana + " -> " + MagicData.getPlayerMagicData(player).getMana()
					+ (refusal == null ? "" : ", refused in " + refusal.getColor() + ": " + refusal.getString()));
		}
		System.out.println("HUD:");
		minecraft.renderFrame().lines().forEach(line -> System.out.println("  " + line));
	}

	private static void press(Minecraft minecraft, int key) {
		minecraft.pressKey(key);
		minecraft.releaseKey(key);
		minecraft.tick();
	}
}
