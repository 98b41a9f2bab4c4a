// Stand-in for Minecraft's scrolling list of selectable rows.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private E selected;
    private double scrollAmount;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.itemHeight = itemHeight;
    }

    public int getRowWidth() {
        return 220;
    }

    private int rowLeft() {
        return getX() + (width - getRowWidth()) / 2;
    }

    private int rowTop(int index) {
        return getY() + 4 + index * itemHeight - (int) scrollAmount;
    }

    public List<E> children() {
        return List.copyOf(children);
    }

    protected void replaceEntries(Collection<E> entries) {
        children.clear();
        children.addAll(entries);
        for (E entry : entries) {
            ((Entry<E>) entry).list = this;
        }
        selected = null;
    }

    public void setSelected(E entry) {
        selected = entry;
    }

    protected void centerScrollOn(E entry) {
        setScrollAmount(children.indexOf(entry) * itemHeight + itemHeight / 2.0 - height / 2.0);
    }

    public void setScrollAmount(double amount) {
        scrollAmount = Math.clamp(amount, 0.0, Math.max(0, children.size() * itemHeight + 4 - height));
    }

    /**
     * No mouse-wheel scrolling here, unlike Minecraft's list; the scroll moves only through
     * setScrollAmount and centerScrollOn.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        for (int i = 0; i < children.size(); i++) {
            int top = rowTop(i);
            if (event.x() >= rowLeft() && event.x() < rowLeft() + getRowWidth()
                    && event.y() >= top && event.y() < top + itemHeight - 4) {
                return children.get(i).mouseClicked(event, doubled);
            }
        }
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < children.size(); i++) {
            int top = rowTop(i);
            // Only rows that fit wholly inside the list are drawn; Minecraft also draws rows cut
            // by the edges, clipped to the list.
            if (top >= getY() && top + itemHeight - 4 <= getY() + height) {
                boolean hovered = mouseX >= rowLeft() && mouseX < rowLeft() + getRowWidth()
                        && mouseY >= top && mouseY < top + itemHeight - 4;
                // No background, scroll bar or selection outline is drawn, unlike Minecraft's
                // list.
                children.get(i).extractContent(graphics, mouseX, mouseY, hovered, partialTick);
            }
        }
    }

    public abstract static class Entry<E extends Entry<E>> {
        private ObjectSelectionList<E> list;

        public int getX() {
            return list.rowLeft();
        }

        public int getY() {
            return list.rowTop(list.children.indexOf(this));
        }

        public int getWidth() {
            return list.getRowWidth();
        }

        public int getHeight() {
            return list.itemHeight - 4;
        }

        public boolean isFocused() {
            return list.selected == this;
        }

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                float partialTick);

        public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
            return false;
        }

        public abstract Component getNarration();
    }
}
