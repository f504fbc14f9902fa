// Stand-in for the game's chat: with no renderer, a chat line goes to standard output.
package net.minecraft.client.gui;

public class GuiNewChat {
    public void func_73765_a(String line) {
        System.out.println(line);
    }
}
