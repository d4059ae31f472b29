// Stand-in for Minecraft's Button, here its own builder.
package net.minecraft.client.gui.components;

import java.awt.Font;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    private int x;
    private int y;
    private int width;
    private int height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button m_253074_(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button m_252987_(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button m_253136_() {
        return this;
    }

    public boolean click(double pointX, double pointY) {
        boolean on = pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
        if (on) {
            onPress.onPress(this);
        }
        return on;
    }

    public void render(GuiGraphics graphics, Font font) {
        // Only the label is drawn here; the game also draws the button background, lighter while
        // hovered.
        graphics.m_280430_(font, message, x + 12, y + (height - 12) / 2, 0xFFFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
