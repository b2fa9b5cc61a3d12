// Stand-in: Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	public static final UUID PLAYER_ID = UUID.fromString("00000000-0000-4000-8000-000000000001");
	/**
	 * The GUI size is fixed here, while Minecraft derives the scaled size from the window and the
	 * GUI scale.
	 */
	public static final int GUI_WIDTH = 480;
	public static final int GUI_HEIGHT = 270;
	private static Minecraft instance;

	public final Options options = new Options();
	public final Font font = new Font();
	public final Gui gui = new Gui();
	public final Level level = new Level(true);
	private final MinecraftServer server = new MinecraftServer(this);
	private final Set<Integer> keysDown = new HashSet<>();
	public Player player;
	public Screen screen;
	public BlockPos targetedBlock;
	public int mouseX;
	public int mouseY;

	public static Minecraft getInstance() {
		return instance;
	}

	public static Minecraft startSession() {
		ModLoader.load();
		KeyMapping.releaseAll();
		instance = new Minecraft();
		instance.server.login(PLAYER_ID);
		return instance;
	}

	public MinecraftServer getSingleplayerServer() {
		return server;
	}

	public void setScreen(Screen newScreen) {
		screen = newScreen;
		if (newScreen != null) {
			newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
		}
	}

	/**
	 * Only ClientTickEvent.Post is posted here. NeoForge also posts ClientTickEvent.Pre before the
	 * client tick.
	 */
	public void tick() {
		level.tickTime();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		// The server ticks on the calling thread right after the client tick, whereas the real
		// integrated server ticks on its own thread.
		server.tick();
	}

	public void pressKey(int key) {
		keysDown.add(key);
		InputConstants.Key input = InputConstants.Type.KEYSYM.getOrCreate(key);
		if (screen != null) {
			screen.keyPressed(key, 0, 0);
		} else {
			KeyMapping.set(input, true);
			KeyMapping.click(input);
		}
	}

	public void releaseKey(int key) {
		keysDown.remove(key);
		KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(key), false);
	}

	public boolean isKeyDown(int key) {
		return keysDown.contains(key);
	}

	public void scrollMouse(double delta) {
		if (screen == null && player != null
				&& !NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta)).isCanceled()) {
			player.getInventory().swapPaint(delta);
		}
	}

	public void clickSlot(int slotIndex, int button) {
		if (screen instanceof AbstractContainerScreen<?> containerScreen) {
			Slot slot = player.containerMenu.getSlot(slotIndex);
			mouseX = containerScreen.getGuiLeft() + slot.x + 8;
			mouseY = containerScreen.getGuiTop() + slot.y + 8;
			screen.mouseClicked(mouseX, mouseY, button);
		}
	}

	public GuiGraphics renderFrame() {
		GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
		// The partial tick is always 1.0 here instead of varying between frames.
		gui.render(graphics, DeltaTracker.ONE);
		if (screen != null) {
			screen.render(graphics, mouseX, mouseY, 1.0F);
		}
		return graphics;
	}
}
