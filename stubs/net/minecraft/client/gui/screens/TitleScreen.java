// Stand-in for Minecraft's TitleScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    /**
     * Unlike the game's, this adds no buttons.
     */
    public TitleScreen() {
        super(Component.m_237113_("Minecraft"));
    }
}
