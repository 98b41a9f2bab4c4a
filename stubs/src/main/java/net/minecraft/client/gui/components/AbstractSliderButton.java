// Stand-in for Minecraft's slider: a click sets its value from where it lands.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /**
     * Only a click sets the value here; a Minecraft slider also moves when dragged or with the
     * arrow keys.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        double next = Math.clamp((event.x() - getX() - 4) / (width - 8), 0.0, 1.0);
        if (next != value) {
            value = next;
            applyValue();
            updateMessage();
        }
        return true;
    }
}
