// Stand-in for the game's settings: only those that the hardcoded keys change.
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_74319_N; // hide GUI
    public boolean field_74330_P; // debug screen
    public boolean field_74329_Q; // debug profiler chart
    public int field_74320_O; // third-person view
    public boolean field_74326_T; // cinematic camera

    /**
     * The game's class keeps Object's toString; this listing is what the tests compare and the
     * loop prints.
     */
    public String toString() {
        return "hideGUI=" + field_74319_N + " showDebugInfo=" + field_74330_P + " showDebugProfilerChart="
                + field_74329_Q + " thirdPersonView=" + field_74320_O + " smoothCamera=" + field_74326_T;
    }
}
