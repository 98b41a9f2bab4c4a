// Stand-in for Minecraft's GUI drawing: records what is drawn, one line an item.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final List<String> drawn = new ArrayList<>();

    public List<String> drawn() {
        return drawn;
    }

    /**
     * Nothing is drawn: each call only appends a line to drawn, and the font argument is ignored.
     */
    public void text(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text %d %d #%08X %s", x, y, color, text));
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color) {
        text(font, text.text(), x, y, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        text(font, s, x - font.width(s) / 2, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        drawn.add(String.format("outline %d %d %d %d #%08X", x, y, width, height, color));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        drawn.add(String.format("sprite %d %d %d %d %s", x, y, width, height, sprite));
    }

    public void item(ItemStack stack, int x, int y) {
        drawn.add(String.format("item %d %d %s", x, y, stack.getItem()));
    }
}
