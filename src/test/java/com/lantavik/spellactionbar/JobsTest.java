/*
 * Drives the mod end to end through a TestHost: each test equips spellbooks, puts scrolls into
 * actionbar slots, presses keys, clicks menu slots, scrolls the mouse or runs ticks, then checks
 * server data, the client mirror in ClientActionbarData, overlay messages and the draw lines
 * returned by frame(). Draw lines are compared as text, so the assertions pin exact coordinates,
 * colours and formatting. Static client state that outlives a single host, namely config previews,
 * the menu opener, the codex loaded flag, mana text visibility and the mana display mode, is put
 * back after every test in resetClientState.
 */
package com.lantavik.spellactionbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantavik.spellactionbar.client.ActionbarHudLayout;
import com.lantavik.spellactionbar.client.ActionbarSelection;
import com.lantavik.spellactionbar.client.ClientActionbarData;
import com.lantavik.spellactionbar.client.SpellActionbarClientConfig;
import com.lantavik.spellactionbar.client.SpellActionbarClientConfig.ManaDisplay;
import com.lantavik.spellactionbar.client.SpellActionbarKeyBindings;
import com.lantavik.spellactionbar.client.SpellActionbarScreen;
import com.lantavik.spellactionbar.menu.SpellActionbarMenu;
import com.lantavik.spellactionbar.network.SpellActionbarPayloads;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.config.ClientConfigs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import jp.aquafactory.apprenticecodex.network.Networks;
import jp.aquafactory.apprenticecodex.network.packet.ClientBlockTargetCastPacket;
import jp.aquafactory.apprenticecodex.spell.IClientBlockTargetingSpell;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Gui;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test a job of shared/JOBS.md, each through the mod as the stand-in host loads and drives it. */
class JobsTest {
    /**
     * An ordinary non-scroll item stacking to 64, used to show that actionbar slots refuse
     * non-scrolls and to fill an inventory.
     */
    static final Item STONE = new Item(ResourceLocation.withDefaultNamespace("stone"), 64);
    /**
     * Registered when the class loads, so scrolls holding it can be cast by key presses in any
     * test.
     */
    static final ProbeSpell PROBE = SpellRegistry.register(new ProbeSpell("probe"));
    static final TargetingSpell TARGETING = SpellRegistry.register(new TargetingSpell());
    /**
     * Prefix of draws from the icons texture; lines ending in SLOT_FRAME are slot frames, so
     * counting them counts slots wherever they are drawn.
     */
    static final String FRAME = "blit irons_spellbooks:textures/gui/icons.png ";
    static final String SLOT_FRAME = " 66 84 22 22";
    /**
     * Prefix of every mana bar draw; one bar produces two such lines, as the mana test asserts.
     */
    static final String MANA_BAR = "blit irons_spellbooks:textures/gui/mana_bar.png ";

    /** Records what the cast saw: the gate's level and how many block targets had arrived. */
    static class ProbeSpell extends AbstractSpell {
        /**
         * Both start at values no assertion expects, so a match proves onCast actually ran.
         */
        int seenLevel = -2;
        int targetsAtCast = -1;

        ProbeSpell(String name) {
            super(name, 10, 0, 0);
        }

        @Override
        public void onCast(Level world, int spellLevel, Player caster, CastSource source, MagicData magicData) {
            // Read during the cast, so the test sees the level the cast gate exposes while the
            // spell runs.
            seenLevel = ActionbarCastGate.getBaseSpellLevel(caster);
            // Counting the block-target packets at cast time shows whether the target arrived
            // before the cast.
            targetsAtCast = Networks.RECEIVED.size();
        }
    }

    /**
     * Implementing the codex targeting interface is what makes a cast of this spell send a block
     * target first.
     */
    static final class TargetingSpell extends ProbeSpell implements IClientBlockTargetingSpell {
        TargetingSpell() {
            super("targeting_probe");
        }
    }

    static final class OtherMenu extends AbstractContainerMenu {
        /**
         * A menu type of its own, so a test can tell an installed opener's menu apart from
         * SpellActionbarMenu.
         */
        static final MenuType<OtherMenu> TYPE = new MenuType<>(OtherMenu::new, FeatureFlags.DEFAULT_FLAGS);

        OtherMenu(int containerId, Inventory inventory) {
            super(TYPE, containerId);
        }

        @Override
        public ItemStack quickMoveStack(Player player, int index) {
            return ItemStack.EMPTY;
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    }

    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(SpellActionbarMod.MODID, path);
    }

    @SuppressWarnings("unchecked")
    static void setManaDisplay(ManaDisplay display) {
        SpellActionbarClientConfig.SPEC.getValues().stream().filter(value -> value.getPath().equals("manaDisplay"))
                .forEach(value -> ((ModConfigSpec.ConfigValue<ManaDisplay>) value).set(display));
    }

    /**
     * The spell in index 0 of the stack's spell container, used to tell scrolls and books apart in
     * assertions.
     */
    static AbstractSpell spellIn(ItemStack stack) {
        return ISpellContainer.get(stack).getSpellAtIndex(0).getSpell();
    }

    @AfterEach
    void resetClientState() {
        SpellActionbarClientConfig.clearAllPreviews();
        SpellActionbarMenuOpeners.setOpener(null);
        ModList.get().setLoaded("apprenticecodex", false);
        ClientConfigs.MANA_BAR_TEXT_VISIBLE.set(true);
        setManaDisplay(ManaDisplay.Always);
    }

    @Test
    void loadRegistersEachPartForTheClientSide() {
        TestHost host = new TestHost();
        assertSame(SpellActionbarAttachments.ACTIONBAR.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(id("actionbar")));
        assertSame(SpellActionbarMod.SPELL_ACTIONBAR_MENU.get(), Registries.MENU.get(id("spell_actionbar")));
        // cast_slot and open_menu go to the server and sync_actionbar goes to the client; all
        // three payloads must be at version "2".
        assertEquals(List.of(true, true, false), Stream.of("cast_slot", "open_menu", "sync_actionbar")
                .map(path -> PayloadRegistrar.PAYLOADS.get(id(path)))
                .peek(registration -> assertEquals("2", registration.version()))
                .map(PayloadRegistrar.Registration::toServer).toList());
        ModContainer container = ModList.get().getModContainerById(SpellActionbarMod.MODID).orElseThrow();
        assertSame(SpellActionbarClientConfig.SPEC, container.getConfigs().get(ModConfig.Type.CLIENT));
        assertTrue(SpellActionbarClientConfig.SPEC.isLoaded());
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
        // Layer order is registration order: the mod's mana layer must come after the vanilla
        // hotbar and before the actionbar layer.
        List<ResourceLocation> layers = List.copyOf(Gui.LAYERS.keySet());
        int mana = layers.indexOf(id("mana"));
        assertTrue(layers.indexOf(VanillaGuiLayers.HOTBAR) < mana && mana < layers.indexOf(id("actionbar")), layers.toString());
        assertTrue(Options.KEY_MAPPINGS.contains(SpellActionbarKeyBindings.OPEN_MENU));
        // The spell mod's own spell bar layer comes back cancelled, so only the mod's actionbar is
        // drawn.
        assertTrue(NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(
                ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_bar"))).isCanceled());
        SpellActionbarMenuOpeners.openDefault(host.player());
        assertInstanceOf(SpellActionbarScreen.class, host.mc.screen);
    }

    @Test
    void openMenuKeyReturnsStrayScrollsThenShowsTheMenu() {
        // A 4 slot book with one spell locks slot 0, so the heal scroll put there is a stray the
        // open key must return.
        TestHost host = new TestHost().equip(TestHost.book(4, SpellRegistry.FIREBALL));
        host.put(0, 0, TestHost.scroll(SpellRegistry.HEAL, 1));
        host.press(GLFW.GLFW_KEY_GRAVE_ACCENT);
        host.mc.options.hideGui = true;

        assertInstanceOf(SpellActionbarScreen.class, host.mc.screen);
        assertTrue(host.bar().getSlot(0, 0).isEmpty());
        // The returned scroll lands in inventory slot 0, the first free one.
        assertSame(SpellRegistry.HEAL, spellIn(host.player().getInventory().getItem(0)));
        List<String> lines = host.frame();
        assertTrue(lines.contains("fill 152 64 328 206 ff000000"), "panel");
        // 4 actionbar slots plus 27 main and 9 hotbar inventory slots.
        assertEquals(4 + 36, TestHost.count(lines, "sprite minecraft:container/slot "));
        // The locked slot 0 shows the book's fireball icon.
        assertEquals(1, TestHost.count(lines, "blit irons_spellbooks:textures/gui/spell_icons/fireball.png "));
        for (int key = 1; key <= 4; key++) {
            assertEquals(1, TestHost.count(lines, "string \"" + key + "\""), "label " + key);
        }
        assertEquals(1, TestHost.count(lines, "item 1 irons_spellbooks:scroll"));
    }

    @Test
    void onlyScrollsGoIntoUnlockedSlotsAndClosingSavesBothSides() {
        // Five slots with slot 0 locked by the fireball; the heal, level 2 lightning and stone
        // scrolls land in inventory slots 0, 1 and 2.
        TestHost host = new TestHost().equip(TestHost.book(5, SpellRegistry.FIREBALL));
        Inventory inventory = host.player().getInventory();
        inventory.add(TestHost.scroll(SpellRegistry.HEAL, 1));
        inventory.add(TestHost.scroll(SpellRegistry.LIGHTNING_BOLT, 2));
        inventory.add(new ItemStack(STONE, 3));
        host.press(GLFW.GLFW_KEY_GRAVE_ACCENT);

        // Five actionbar slots then 27 main slots, so menu index 32 is hotbar slot 0.
        int hotbar = 5 + 27;
        host.mc.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
        // Shift-clicking the heal skips locked slot 0 and lands in slot 1; shift-clicking the
        // stone finds no actionbar slot that takes it.
        host.mc.clickSlot(hotbar, 0);
        host.mc.clickSlot(hotbar + 2, 0);
        host.mc.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
        // Picks up the lightning scroll; clicking locked slot 0 refuses it, and slot 3 takes it.
        host.mc.clickSlot(hotbar + 1, 0);
        host.mc.clickSlot(0, 0);
        host.mc.clickSlot(3, 0);
        // Picks up the stone; slot 4 refuses it, and the next click puts it back in hotbar slot 2.
        host.mc.clickSlot(hotbar + 2, 0);
        host.mc.clickSlot(4, 0);
        host.mc.clickSlot(hotbar + 2, 0);
        // Escape closes the menu, which saves the bars and syncs them to the client mirror checked
        // below.
        host.press(GLFW.GLFW_KEY_ESCAPE);

        assertNull(host.mc.screen);
        assertEquals(List.of(false, true, false, true, false),
                IntStream.range(0, 5).mapToObj(i -> ScrollUtils.isScroll(host.bar().getSlot(0, i))).toList());
        assertSame(SpellRegistry.LIGHTNING_BOLT, spellIn(host.bar().getSlot(0, 3)));
        assertSame(SpellRegistry.HEAL, spellIn(ClientActionbarData.getSlot(1)));
        assertSame(SpellRegistry.LIGHTNING_BOLT, spellIn(ClientActionbarData.getSlot(3)));
        assertEquals(3, inventory.getItem(2).getCount());
        assertTrue(inventory.getItem(0).isEmpty() && inventory.getItem(1).isEmpty());
    }

    @Test
    void castKeysCastTheirSlotThroughTheSpellModChecks() {
        TestHost host = new TestHost().equip(TestHost.book(3, SpellRegistry.FIREBALL));
        // The probe scroll is level 3 in slot 1, which key 2 casts.
        host.put(0, 1, TestHost.scroll(PROBE, 3));
        MagicData magic = MagicData.getPlayerMagicData(host.player());

        // Mana drops from the full 100 to 90, and the gate's mark is gone once the cast is over.
        host.press(GLFW.GLFW_KEY_2);
        assertEquals(3, PROBE.seenLevel);
        assertFalse(ActionbarCastGate.isMarked(host.player()));
        assertEquals(90, magic.getMana());

        ActionbarSelection.setSelectedIndex(0);
        // With slot 0 selected, V casts the book's locked fireball, taking mana from 90 to 50.
        host.press(GLFW.GLFW_KEY_V);
        assertEquals(50, magic.getMana());

        // A second fireball is refused with a red overlay and costs no mana.
        host.press(GLFW.GLFW_KEY_1);
        MutableComponent refusal = (MutableComponent) host.mc.gui.getOverlayMessage();
        assertEquals("fireball is on cooldown", refusal.getString());
        assertEquals(ChatFormatting.RED, refusal.getColor());
        assertEquals(50, magic.getMana());

        // Slot 3 is outside the 3 slot book, so a cast payload sent straight to the server for it
        // casts nothing.
        host.bar().setSlot(0, 3, TestHost.scroll(SpellRegistry.HEAL, 1));
        PacketDistributor.sendToServer(new SpellActionbarPayloads.CastSlotPayload(3));
        assertEquals(50, magic.getMana());
    }

    @Test
    void wheelWithModifierSelectsFilledSlotsAndKeepsTheHotbar() {
        // Fireball and heal pack into locked slots 0 and 1, so the filled slots are 0, 1 and 4.
        TestHost host = new TestHost().equip(TestHost.book(6, SpellRegistry.FIREBALL, null, SpellRegistry.HEAL));
        host.put(0, 4, TestHost.scroll(SpellRegistry.LIGHTNING_BOLT, 1));
        ActionbarSelection.setSelectedIndex(0);

        host.mc.pressKey(GLFW.GLFW_KEY_LEFT_ALT);
        // With Alt held, -1 steps forward over filled slots only: 0, 1, 4, then wraps to 0; +1
        // steps back to 4.
        List<Integer> seen = Stream.of(-1.0, -1.0, -1.0, 1.0).map(delta -> {
            host.mc.scrollMouse(delta);
            return ActionbarSelection.getSelectedIndex();
        }).toList();
        assertEquals(List.of(1, 4, 0, 4), seen);
        assertEquals(0, host.mc.player.getInventory().selected);
        host.mc.releaseKey(GLFW.GLFW_KEY_LEFT_ALT);
        // Without the modifier the wheel moves the vanilla hotbar and leaves the actionbar
        // selection at 4.
        host.mc.scrollMouse(-1.0);
        assertEquals(4, ActionbarSelection.getSelectedIndex());
        assertEquals(1, host.mc.player.getInventory().selected);

        // After one tick with a 3 slot book the selection is clamped back to 0.
        host.equip(TestHost.book(3, SpellRegistry.FIREBALL, SpellRegistry.HEAL)).ticks(1);
        assertEquals(0, ActionbarSelection.getSelectedIndex());
    }

    @Test
    void layoutChangeReturnsHiddenAndLockedScrolls() {
        TestHost host = new TestHost().equip(TestHost.book(6, SpellRegistry.FIREBALL));
        Inventory inventory = host.player().getInventory();
        // Inventory slot 0 is left as the only free slot, so only one returned scroll can fit.
        for (int i = 1; i < inventory.items.size(); i++) {
            inventory.items.set(i, new ItemStack(STONE, 64));
        }
        host.put(0, 4, TestHost.scroll(SpellRegistry.HEAL, 1));
        host.put(1, 0, TestHost.scroll(SpellRegistry.LIGHTNING_BOLT, 1));
        // With the 3 slot book in the offhand, bar 0 slot 4 becomes hidden and bar 1 slot 0 stays
        // locked by the fireball.
        inventory.offhand.set(0, TestHost.book(3, SpellRegistry.FIREBALL));
        host.ticks(5);

        assertTrue(host.bar().getSlot(0, 4).isEmpty() && host.bar().getSlot(1, 0).isEmpty());
        assertSame(SpellRegistry.HEAL, spellIn(inventory.getItem(0)));
        // The heal takes the one free slot; the lightning scroll has no room and is dropped into
        // the world instead.
        assertSame(SpellRegistry.LIGHTNING_BOLT, spellIn(host.player().level().droppedItems.getLast()));
        MutableComponent notice = (MutableComponent) host.mc.gui.getOverlayMessage();
        assertEquals("Scrolls in hidden or locked actionbar slots were returned to your inventory", notice.getString());
        assertEquals(ChatFormatting.YELLOW, notice.getColor());
        assertTrue(ClientActionbarData.getSlot(4).isEmpty());
    }

    @Test
    void barsSurviveLogoutAndDeathAndReachTheClient() {
        TestHost host = new TestHost().equip(TestHost.book(8));
        // A level 2 fireball in bar 1 slot 5, bar 1 active, and a heal in bar 0 slot 2.
        host.bar().setSlot(1, 5, TestHost.scroll(SpellRegistry.FIREBALL, 2));
        host.bar().setActiveBar(1);
        host.put(0, 2, TestHost.scroll(SpellRegistry.HEAL, 1));
        MinecraftServer server = host.mc.getSingleplayerServer();

        server.logout(host.player());
        // Emptying the client mirror means the checks after login prove the bars were sent again.
        ClientActionbarData.apply(List.of(), List.of(), 0);
        ServerPlayer player = server.login(Minecraft.PLAYER_ID);
        assertSame(SpellRegistry.HEAL, spellIn(host.bar().getSlot(0, 2)));
        assertEquals(2, ISpellContainer.get(host.bar().getSlot(1, 5)).getSpellAtIndex(0).getLevel());
        assertEquals(1, host.bar().getActiveBar());
        assertSame(SpellRegistry.FIREBALL, spellIn(ClientActionbarData.getSlot(1, 5)));

        // Respawning keeps bar 0 and the active bar, while the now hidden bar 1 slot 5 is emptied
        // and its scroll goes back to inventory slot 0.
        server.respawn(player);
        assertSame(SpellRegistry.HEAL, spellIn(host.bar().getSlot(0, 2)));
        assertEquals(1, host.bar().getActiveBar());
        assertTrue(host.bar().getSlot(1, 5).isEmpty(), "the book dropped with the body, so slot 5 is hidden");
        assertSame(SpellRegistry.FIREBALL, spellIn(host.player().getInventory().getItem(0)));
        assertSame(SpellRegistry.HEAL, spellIn(ClientActionbarData.getSlot(2)));
    }

    @Test
    void actionbarHudDrawsSlotsIconsCooldownsAndLabels() {
        TestHost host = new TestHost();
        // No book and no preview means no actionbar is drawn; a preview shows the default 3 slots.
        assertEquals(0, TestHost.count(host.frame(), FRAME));
        SpellActionbarClientConfig.setHudPreview(0, 0);
        assertEquals(3, host.frame().stream().filter(line -> line.endsWith(SLOT_FRAME)).count());
        SpellActionbarClientConfig.clearHudPreview();

        host.equip(TestHost.book(4, SpellRegistry.FIREBALL)).put(0, 2, TestHost.scroll(SpellRegistry.HEAL, 1));
        ActionbarSelection.setSelectedIndex(2);
        List<String> lines = host.frame();
        assertEquals(4, lines.stream().filter(line -> line.endsWith(SLOT_FRAME)).count());
        // The slot frame at x 193 belongs to locked slot 0, whose fireball icon sits 3 pixels in
        // at 196, and it is drawn with this blue tint.
        assertEquals("color 0.85 0.9 1.0 1.0", lines.get(lines.indexOf(FRAME + "193 206" + SLOT_FRAME) - 1));
        assertTrue(lines.contains(FRAME + "241 206 0 84 22 22"), "selection frame");
        // The icon sits 3 pixels inside its frame: frame at 241, heal icon at 244.
        assertTrue(lines.contains("blit irons_spellbooks:textures/gui/spell_icons/heal.png 244 209 0 0 16 16"));
        assertEquals(4, lines.stream().filter(line -> line.endsWith(" ffffff shadow")).count(), "key labels");

        host.press(GLFW.GLFW_KEY_3);
        // Right after the cast the whole 16 by 16 icon is shaded: with percent 1,
        // ActionbarCooldown.render fills from y + 16 - 16 = 209 to 209 + 16 = 225.
        assertTrue(host.frame().contains("fill 244 209 260 225 b0000000"), "cooldown shade");
        host.ticks(60);
        assertEquals(0, TestHost.count(host.frame(), "fill "));

        // At 10 mana the fireball icon is drawn with a grey colour.
        MagicData.getPlayerMagicData(host.player()).setMana(10);
        host.ticks(1);
        lines = host.frame();
        assertEquals("color 0.35 0.35 0.35 1.0", lines.get(lines.indexOf("blit irons_spellbooks:textures/gui/spell_icons/fireball.png 196 209 0 0 16 16") - 1));

        SpellActionbarClientConfig.setHudPreview(10, 20);
        SpellActionbarClientConfig.setActionbarScalePreview(1.25);
        lines = host.frame();
        assertTrue(lines.contains(FRAME + "203 186" + SLOT_FRAME) && lines.contains("pose scale 1.25 1.25 1.0"));
    }

    @Test
    void manaBarFollowsItsDisplayModeTextSettingAndPlacement() {
        TestHost host = new TestHost().equip(TestHost.book(3, SpellRegistry.FIREBALL));
        List<String> lines = host.frame();
        // The mana bar is 98 by 21 at x 191, centred in the 480 wide screen since (480 - 98) / 2 =
        // 191.
        assertTrue(lines.contains(MANA_BAR + "191 182 0 0 98 21"));
        assertEquals(2, TestHost.count(lines, MANA_BAR), "the spell mod's own mana layer is hidden");
        assertEquals(0, TestHost.count(lines, "blit irons_spellbooks:textures/gui/spell_bar.png"));
        assertEquals(1, TestHost.count(lines, "string \"100/100\""));
        ClientConfigs.MANA_BAR_TEXT_VISIBLE.set(false);
        assertEquals(0, TestHost.count(host.frame(), "string \"100/100\""));

        setManaDisplay(ManaDisplay.Never);
        assertEquals(0, TestHost.count(host.frame(), MANA_BAR));

        // Contextual hides the bar at full mana and shows it after spending; after refilling it
        // stays for 79 ticks and is gone 2 ticks later.
        setManaDisplay(ManaDisplay.Contextual);
        assertEquals(0, TestHost.count(host.frame(), MANA_BAR));
        MagicData.getPlayerMagicData(host.player()).setMana(50);
        host.ticks(1);
        assertEquals(2, TestHost.count(host.frame(), MANA_BAR));
        MagicData.getPlayerMagicData(host.player()).setMana(100);
        host.ticks(79);
        assertEquals(2, TestHost.count(host.frame(), MANA_BAR));
        host.ticks(2);
        assertEquals(0, TestHost.count(host.frame(), MANA_BAR));

        setManaDisplay(ManaDisplay.Always);
        SpellActionbarClientConfig.setManaPreview(5, 7);
        SpellActionbarClientConfig.setManaScalePreview(0.75);
        lines = host.frame();
        // A preview of 5, 7 moves the bar from 191, 182 to 196, 175, so a positive Y offset moves
        // it up.
        assertTrue(lines.contains(MANA_BAR + "196 175 0 0 98 21") && lines.contains("pose scale 0.75 0.75 1.0"));
    }

    @Test
    void clientSettingsComeFromTheFileAndCommitClamped() throws Exception {
        TestHost host = new TestHost();
        Path file = Path.of("run", "config", "spell_actionbar-client.toml");
        try {
            // The out-of-range manaScale of 3.0 reads back as 1.0, while the other two values load
            // as written.
            Files.writeString(file, "hudOffsetX = 12\nmanaScale = 3.0\nmanaDisplay = \"Never\"\n");
            SpellActionbarClientConfig.SPEC.load(file);
            assertEquals(12, SpellActionbarClientConfig.hudOffsetX());
            assertEquals(1.0F, SpellActionbarClientConfig.manaScale());
            assertEquals(ManaDisplay.Never, SpellActionbarClientConfig.manaDisplay());

            // Previews are clamped as well (-600 to -512, a 2.0 scale to 1.25) and leave the saved
            // offset of 12 unchanged.
            SpellActionbarClientConfig.setHudPreview(40, -600);
            SpellActionbarClientConfig.setActionbarScalePreview(2.0);
            assertEquals(List.of(40, -512, 12), List.of(SpellActionbarClientConfig.hudOffsetX(),
                    SpellActionbarClientConfig.hudOffsetY(), SpellActionbarClientConfig.persistedHudOffsetX()));
            assertEquals(1.25F, SpellActionbarClientConfig.actionbarScale());
            SpellActionbarClientConfig.clearHudPreview();
            assertEquals(12, SpellActionbarClientConfig.hudOffsetX());

            // Committing clamps 700 to 512, ends the preview and writes the clamped value to the
            // file.
            SpellActionbarClientConfig.setHudOffsets(700, -3);
            assertEquals(512, SpellActionbarClientConfig.hudOffsetX());
            assertFalse(SpellActionbarClientConfig.hasHudPreview());
            assertTrue(Files.readString(file).contains("hudOffsetX = 512"));

            ModContainer container = ModList.get().getModContainerById(SpellActionbarMod.MODID).orElseThrow();
            host.mc.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));
            assertTrue(host.frame().stream().anyMatch(line -> line.contains("hudOffsetX = 512")));
        } finally {
            // The file is removed and the spec reloaded even when an assertion above fails.
            Files.delete(file);
            SpellActionbarClientConfig.SPEC.load(file);
        }
    }

    @Test
    void installedOpenerReplacesTheDefaultMenuUntilCleared() {
        TestHost host = new TestHost();
        SpellActionbarMenuOpeners.setOpener(SpellActionbarMenuOpeners.Opener.of(OtherMenu::new, Component.literal("Other")));
        host.press(GLFW.GLFW_KEY_GRAVE_ACCENT);
        assertInstanceOf(OtherMenu.class, host.player().containerMenu);

        // The first menu has to be closed before the key can open the default one.
        host.player().closeContainer();
        SpellActionbarMenuOpeners.setOpener(null);
        host.press(GLFW.GLFW_KEY_GRAVE_ACCENT);
        assertInstanceOf(SpellActionbarMenu.class, host.player().containerMenu);
    }

    @Test
    void codexBlockTargetReachesTheServerBeforeTheCast() {
        TestHost host = new TestHost().equip(TestHost.book(3));
        // The 3 slot book has no spells, so slot 0 is not locked and holds the targeting scroll.
        host.put(0, 0, TestHost.scroll(TARGETING, 1)).put(0, 1, TestHost.scroll(PROBE, 1));
        host.mc.targetedBlock = new BlockPos(4, 64, -2);
        int before = Networks.RECEIVED.size();
        host.press(GLFW.GLFW_KEY_1);
        assertEquals(before, Networks.RECEIVED.size(), "not loaded: nothing is sent");

        ModList.get().setLoaded("apprenticecodex", true);
        host.press(GLFW.GLFW_KEY_1);
        assertEquals(before + 1, Networks.RECEIVED.size());
        // The cast already saw the new packet, so the target reached the server before onCast ran.
        assertEquals(before + 1, TARGETING.targetsAtCast);
        ClientBlockTargetCastPacket packet = Networks.RECEIVED.getLast();
        assertEquals(new BlockPos(4, 64, -2), packet.target().pos());
        assertEquals(TARGETING.getSpellResource(), packet.spellId());

        host.press(GLFW.GLFW_KEY_2);
        assertEquals(before + 1, Networks.RECEIVED.size(), "a spell that targets no block sends nothing");
    }

    @Test
    void hudHitBoxesFollowOffsetAndScale() {
        new TestHost();
        // Both boxes are centred in the 480 wide screen: (480 - 70) / 2 = 205 for 3 slots and (480
        // - 22) / 2 = 229 for none.
        assertEquals(new ActionbarHudLayout.HudRect(205, 206, 70, 22), ActionbarHudLayout.actionbarBounds(480, 270, 3));
        assertEquals(new ActionbarHudLayout.HudRect(229, 206, 22, 22), ActionbarHudLayout.actionbarBounds(480, 270, 0));
        assertEquals(new ActionbarHudLayout.HudRect(191, 182, 98, 21), ActionbarHudLayout.manaBounds(480, 270));
        // The linked group runs from the mana bar's top at 182 to the actionbar's bottom at 206 +
        // 22 = 228, giving a height of 46.
        assertEquals(new ActionbarHudLayout.HudRect(191, 182, 98, 46), ActionbarHudLayout.linkedGroupBounds(480, 270, 3));
        ActionbarHudLayout.HudRect box = ActionbarHudLayout.actionbarBounds(480, 270, 3);
        // The left and top edges are inside; x + width = 275 and y + height = 228 are outside.
        assertTrue(box.contains(205, 206) && !box.contains(275, 206) && !box.contains(205, 228));

        SpellActionbarClientConfig.setHudPreview(10, 20);
        SpellActionbarClientConfig.setActionbarScalePreview(0.5);
        assertEquals(new ActionbarHudLayout.HudRect(224, 189, 53, 17), ActionbarHudLayout.actionbarBounds(480, 270, 3));
    }
}
