// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;
    private final List<Button> buttons = new ArrayList<>();

    /**
     * The title is dropped here; the game's Screen keeps it.
     */
    protected Screen(Component title) {
    }

    public void init(int width, int height, Font font) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = font;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T button) {
        buttons.add(button);
        return button;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) {
            button.render(graphics, f_96547_);
        }
    }

    public void click(double x, double y) {
        buttons.stream().anyMatch(button -> button.click(x, y));
    }

    // Whether Esc closes the screen.
    public boolean m_6913_() {
        return true;
    }
}
