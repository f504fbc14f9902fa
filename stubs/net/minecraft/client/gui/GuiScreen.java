// Stand-in for the game's GUI screen.
package net.minecraft.client.gui;

import java.util.Set;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class GuiScreen {
    /** True while left or right shift is held. */
    public static boolean func_73877_p() {
        // The game's check reads LWJGL's keyboard, while this one reads the client's held keys.
        Set<Integer> held = Minecraft.func_71410_x().heldKeys;
        return held.contains(Keyboard.KEY_LSHIFT) || held.contains(Keyboard.KEY_RSHIFT);
    }
}
