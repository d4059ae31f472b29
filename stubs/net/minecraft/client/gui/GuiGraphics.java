// Stand-in for Minecraft's GuiGraphics: paints with Java2D onto an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final Graphics2D graphics;

    /**
     * An image here; the game's constructor takes the client and a buffer source.
     */
    public GuiGraphics(BufferedImage image) {
        graphics = image.createGraphics();
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        m_280024_(x1, y1, x2, y2, color, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        graphics.setPaint(new GradientPaint(x1, y1, new Color(colorFrom, true), x1, y2, new Color(colorTo, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    // y is the top of the text, as in the game.
    public void m_280430_(Font font, Component text, int x, int y, int color) {
        graphics.setFont(font);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.text(), x, y + graphics.getFontMetrics().getAscent());
    }
}
