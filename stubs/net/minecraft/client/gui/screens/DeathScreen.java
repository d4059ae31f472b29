// Stand-in for Minecraft's DeathScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    /**
     * Unlike the game's, this adds no buttons.
     */
    public DeathScreen() {
        super(Component.m_237113_("You Died!"));
    }
}
