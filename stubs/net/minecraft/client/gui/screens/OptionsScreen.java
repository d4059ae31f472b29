// Stand-in for Minecraft's OptionsScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    public final Screen lastScreen;

    /**
     * The options argument is ignored here.
     */
    public OptionsScreen(Screen lastScreen, Options options) {
        super(Component.m_237113_("Options"));
        this.lastScreen = lastScreen;
    }
}
