/*
 * Runs the built mod against the client classes on the test class path. Each test makes a fresh
 * client over a temporary game directory and loads the jar's @Mod classes as the client side. It
 * then drives ticks by replacing the set of held keys, and reads results from the settings, the
 * screenshots folder and standard output.
 */
package io.github.dalvotor.legacyrebindablekeys;

import static org.junit.Assert.*;
import static org.lwjgl.input.Keyboard.*;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.Loader;

import java.io.*;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the jar's mod as the start does, then ticks with held keys. */
public class RebindableKeysTest {

    /**
     * A relative path, so the jar must be packaged before these tests run.
     */
    private static final File JAR = new File("target/legacyrebindablekeys-1.0.jar");

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    private Minecraft mc;
    private GameSettings gs;

    @Before
    public void startClient() throws Exception {
        // The registry is static, so handlers left by earlier tests would also tick and break the
        // count of one.
        KeyBindingRegistry.handlers.clear();
        // Constructing the client makes it the instance whose held keys the handlers poll.
        mc = new Minecraft(gameDir.getRoot());
        gs = mc.field_71474_y;
        Loader.loadMods(JAR, true);
    }

    /**
     * Replaces the held keys, so tick() with no keys releases them all. A new press reaches the
     * handler at both the start and the end of a tick, because the down state is recorded only at
     * the end. One toggle per press therefore means the mod acts in only one of those phases.
     */
    private void tick(Integer... keys) {
        mc.heldKeys.clear();
        mc.heldKeys.addAll(Arrays.asList(keys));
        mc.runTick();
    }

    @Test
    public void clientRegistersTheFiveBindingsAndServerNone() throws Exception {
        assertEquals(1, KeyBindingRegistry.handlers.size());
        String codes = "";
        for (KeyBinding kb : KeyBindingRegistry.handlers.get(0).keyBindings) {
            codes += kb.field_74512_d + " ";
        }
        assertEquals(KEY_F1 + " " + KEY_F2 + " " + KEY_F3 + " " + KEY_F5 + " " + KEY_F8 + " ", codes);

        KeyBindingRegistry.handlers.clear();
        Loader.loadMods(JAR, false);
        assertTrue(KeyBindingRegistry.handlers.isEmpty());
    }

    @Test
    public void eachPressActsOnce() {
        tick(KEY_F1);
        // F1 is still held, so there is no second toggle; the binding must not repeat.
        tick(KEY_F1);
        assertTrue(gs.field_74319_N);
        // Release first, so that the next F1 counts as a new press and toggles back.
        tick();
        tick(KEY_F1);
        assertFalse(gs.field_74319_N);

        tick(KEY_LSHIFT, KEY_F3);
        assertTrue(gs.field_74330_P && gs.field_74329_Q);

        String views = "";
        // Views cycle 0, 1, 2, 0, so three press-and-release pairs starting from 0 give 1, 2, 0,
        // hence "120".
        for (int i = 0; i < 3; i++) {
            tick(KEY_F5);
            tick();
            views += gs.field_74320_O;
        }
        assertEquals("120", views);

        tick(KEY_F8);
        assertTrue(gs.field_74326_T);
    }

    @Test
    public void openScreenStopsAllButTheScreenshot() throws Exception {
        mc.field_71462_r = new GuiScreen();
        PrintStream stdout = System.out;
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        // Chat lines go to standard output, so it is captured to check that the screenshot message
        // is the only output.
        System.setOut(new PrintStream(chat));
        tick(KEY_F1, KEY_F2, KEY_F3, KEY_F5, KEY_F8);
        System.setOut(stdout);
        // Equality with fresh defaults means that F1, F3, F5 and F8 changed nothing while the
        // screen was open.
        assertEquals(new GameSettings().toString(), gs.toString());
        File[] shots = new File(gameDir.getRoot(), "screenshots").listFiles();
        assertEquals(1, shots.length);
        assertEquals(480, ImageIO.read(shots[0]).getHeight());
        assertEquals("Saved screenshot as " + shots[0].getName(), chat.toString().trim());
    }

    @Test
    public void reboundKeyActsOnlyOnItsNewKey() {
        RebindableKeysHandler.TOGGLE_HUD.field_74512_d = KEY_H;
        try {
            tick(KEY_F1);
            assertFalse(gs.field_74319_N);
            tick(KEY_H);
            assertTrue(gs.field_74319_N);
        } finally {
            RebindableKeysHandler.TOGGLE_HUD.field_74512_d = KEY_F1;
        }
    }
}
