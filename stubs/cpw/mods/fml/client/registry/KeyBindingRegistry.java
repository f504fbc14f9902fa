// Stand-in for FML's key binding registry and key handler.
package cpw.mods.fml.client.registry;

import cpw.mods.fml.common.TickType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

public class KeyBindingRegistry {
    public static final List<KeyHandler> handlers = new ArrayList<KeyHandler>();

    public static void registerKeyBinding(KeyHandler handler) {
        handlers.add(handler);
    }

    public abstract static class KeyHandler {
        public final KeyBinding[] keyBindings;
        private final boolean[] repeatings;
        // Whether each key was down at the end of the last tick.
        private final boolean[] keyDown;

        public KeyHandler(KeyBinding[] keyBindings, boolean[] repeatings) {
            this.keyBindings = keyBindings;
            this.repeatings = repeatings;
            this.keyDown = new boolean[keyBindings.length];
        }

        public abstract EnumSet<TickType> ticks();

        public abstract String getLabel();

        public abstract void keyDown(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd, boolean isRepeat);

        public abstract void keyUp(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd);

        /** Called at the start and end of each tick; a held key repeats only where its flag is set. */
        public void keyTick(boolean tickEnd) {
            for (int i = 0; i < keyBindings.length; i++) {
                KeyBinding kb = keyBindings[i];
                // Reads the client's held keys, where FML's handler reads LWJGL's keyboard (and
                // the mouse for negative codes) and its keyTick also takes the tick types.
                boolean held = Minecraft.func_71410_x().heldKeys.contains(kb.field_74512_d);
                if (held && (!keyDown[i] || repeatings[i])) {
                    keyDown(ticks(), kb, tickEnd, keyDown[i]);
                } else if (!held && keyDown[i]) {
                    keyUp(ticks(), kb, tickEnd);
                }
                if (tickEnd) {
                    keyDown[i] = held;
                }
            }
        }
    }
}
