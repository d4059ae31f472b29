// Stand-in for Minecraft's client, in a window of 854 x 480.
package net.minecraft.client;

import java.awt.Font;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public Level f_91073_;
    public final Options f_91066_ = new Options();
    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    // Forge posts ScreenEvent.Opening first; a canceled screen does not open.
    public void m_91152_(Screen screen) {
        if (screen != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen))) {
            return;
        }
        // A null screen is just stored here; the game opens the title screen instead when no level
        // is loaded.
        this.screen = screen;
        if (screen != null) {
            screen.init(854, 480, font);
        }
    }

    public void m_91399_() {
        f_91073_ = null;
        f_91074_ = null;
    }
}
