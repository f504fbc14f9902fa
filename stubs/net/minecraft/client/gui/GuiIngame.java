// Stand-in for the game's in-game overlay, which holds the chat.
package net.minecraft.client.gui;

public class GuiIngame {
    private final GuiNewChat chat = new GuiNewChat();

    public GuiNewChat func_73827_b() {
        return chat;
    }
}
