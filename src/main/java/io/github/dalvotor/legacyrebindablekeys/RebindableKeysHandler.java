package io.github.dalvotor.legacyrebindablekeys;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ScreenShotHelper;

import org.lwjgl.input.Keyboard;

/**
 * Rebindable replacements for the hardcoded F1/F2/F3/F5/F8 keys. The screenshot key
 * works on any screen; the HUD, debug, perspective and cinematic keys only act when
 * no GuiScreen is open.
 */
public class RebindableKeysHandler extends KeyBindingRegistry.KeyHandler {

    // Low-level keyboard codes, the same ones the originals used as their defaults.
    public static final KeyBinding TOGGLE_HUD = new KeyBinding("Toggle HUD", Keyboard.KEY_F1);
    public static final KeyBinding TAKE_SCREENSHOT = new KeyBinding("Take Screenshot", Keyboard.KEY_F2);
    public static final KeyBinding TOGGLE_DEBUG = new KeyBinding("Toggle Debug Screen", Keyboard.KEY_F3);
    public static final KeyBinding TOGGLE_PERSPECTIVE = new KeyBinding("Toggle Perspective", Keyboard.KEY_F5);
    public static final KeyBinding TOGGLE_CINEMATIC = new KeyBinding("Toggle Cinematic Camera", Keyboard.KEY_F8);

    private static final KeyBinding[] BINDINGS = {
            TOGGLE_HUD,         // default HUD toggle (F1)
            TAKE_SCREENSHOT,    // default screenshot key (F2)
            TOGGLE_DEBUG,       // default debug screen toggle (F3)
            TOGGLE_PERSPECTIVE, // default perspective cycle (F5)
            TOGGLE_CINEMATIC    // default cinematic camera toggle (F8)
    };

    public RebindableKeysHandler() {
        // One repeat flag per binding, all false, so holding a key fires keyDown once rather than
        // on every tick.
        super(BINDINGS, new boolean[BINDINGS.length]);
    }

    @Override
    public EnumSet<TickType> ticks() {
        return EnumSet.of(TickType.CLIENT);
    }

    @Override
    public String getLabel() {
        return "legacyrebindablekeys.keys";
    }

    @Override
    public void keyDown(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd, boolean isRepeat) {
        // With CLIENT ticks, keyDown is reported at both tick start and tick end. Acting only at
        // the start stops each toggle from flipping twice and cancelling itself.
        if (tickEnd) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();

        // Screenshots work on any screen, so this bypasses the gate below entirely.
        if (kb == TAKE_SCREENSHOT) {
            mc.field_71456_v.func_73827_b().func_73765_a(
                    ScreenShotHelper.func_74291_a(mc.field_71412_D, mc.field_71443_c, mc.field_71440_d));
            return;
        }

        // F1/F3/F5/F8 do nothing while a GUI is open.
        if (mc.field_71462_r != null) {
            return;
        }

        GameSettings gs = mc.field_71474_y;

        // Bindings are compared by identity, so only the static instances above match.
        if (kb == TOGGLE_HUD) {
            gs.field_74319_N = !gs.field_74319_N;
        } else if (kb == TOGGLE_DEBUG) {
            gs.field_74330_P = !gs.field_74330_P;
            gs.field_74329_Q = GuiScreen.func_73877_p();
        } else if (kb == TOGGLE_PERSPECTIVE) {
            // Cycles 0, 1, 2, then wraps back to 0.
            gs.field_74320_O++;
            if (gs.field_74320_O > 2) {
                gs.field_74320_O = 0;
            }
        } else if (kb == TOGGLE_CINEMATIC) {
            gs.field_74326_T = !gs.field_74326_T;
        }
    }

    @Override
    public void keyUp(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd) {
        // No key-up behavior needed.
    }
}
