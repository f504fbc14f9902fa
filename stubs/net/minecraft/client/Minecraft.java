// Stand-in for the game's client: its state, the keys held in a tick, its game loop and the
// hardcoded key checks that the coremod frees.
package net.minecraft.client;

import cpw.mods.fml.client.registry.KeyBindingRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ScreenShotHelper;

import org.lwjgl.input.Keyboard;

public class Minecraft {
    private static Minecraft instance;

    public final GuiIngame field_71456_v = new GuiIngame();
    public final File field_71412_D;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public GuiScreen field_71462_r;
    public final GameSettings field_71474_y = new GameSettings();
    /** The keys held in this tick, in place of LWJGL's keyboard, which needs a display. */
    public final Set<Integer> heldKeys = new HashSet<Integer>();

    public Minecraft(File gameDir) {
        field_71412_D = gameDir;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** One tick: each key handler is polled at its start and end. */
    public void runTick() {
        for (boolean tickEnd : new boolean[] { false, true }) {
            for (KeyBindingRegistry.KeyHandler handler : KeyBindingRegistry.handlers) {
                handler.keyTick(tickEnd);
            }
        }
    }

    /** The game loop: each line is one tick (see the README). */
    public void run(BufferedReader in) throws IOException {
        // Unlike the game's run(), which takes no input and drives a window, each line here is one
        // tick. A line is open, close, bind KEY followed by a binding's description, or the key
        // names held for that tick; the settings are printed after each tick.
        for (String line; (line = in.readLine()) != null;) {
            heldKeys.clear();
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("open")) {
                field_71462_r = new GuiScreen();
            } else if (words[0].equals("close")) {
                field_71462_r = null;
            } else if (words[0].equals("bind")) {
                String description = line.trim().split("\\s+", 3)[2];
                for (KeyBindingRegistry.KeyHandler handler : KeyBindingRegistry.handlers) {
                    for (KeyBinding kb : handler.keyBindings) {
                        if (kb.field_74515_c.equals(description)) {
                            kb.field_74512_d = Keyboard.getKeyIndex(words[1]);
                        }
                    }
                }
            } else if (!words[0].isEmpty()) {
                for (String name : words) {
                    heldKeys.add(Keyboard.getKeyIndex(name));
                }
            }
            runTick();
            System.out.println(field_71474_y + (field_71462_r != null ? " screen=open" : ""));
        }
    }

    /** The game's own hardcoded key checks. They read LWJGL's keyboard, so nothing here runs them. */
    private void runHardcodedKeys() {
        GameSettings gs = field_71474_y;
        if (Keyboard.getEventKey() == Keyboard.KEY_F1) gs.field_74319_N = !gs.field_74319_N;
        if (Keyboard.getEventKey() == Keyboard.KEY_F3) gs.field_74330_P = !gs.field_74330_P;
        if (Keyboard.getEventKey() == Keyboard.KEY_F5) gs.field_74320_O = (gs.field_74320_O + 1) % 3;
        if (Keyboard.getEventKey() == Keyboard.KEY_F8) gs.field_74326_T = !gs.field_74326_T;
        if (Keyboard.isKeyDown(Keyboard.KEY_F2)) ScreenShotHelper.func_74291_a(field_71412_D, field_71443_c, field_71440_d);
    }
}
