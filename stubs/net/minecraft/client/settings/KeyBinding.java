// Stand-in for the game's key binding; the controls menu rebinds it through field_74512_d.
package net.minecraft.client.settings;

public class KeyBinding {
    public String field_74515_c;
    public int field_74512_d;

    /**
     * The game's constructor also adds the binding to its global list and key lookup, while this
     * one only stores the two fields.
     */
    public KeyBinding(String description, int keyCode) {
        field_74515_c = description;
        field_74512_d = keyCode;
    }
}
