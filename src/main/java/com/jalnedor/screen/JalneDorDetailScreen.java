/*
 * Edits the volume percentage of one mob, plus a second section for its baby key when
 * JalneDorManager.babyKeyForId returns non-null. Sliders and preset buttons all write through
 * setPercent, which stores the value in JalneDorConfig and notifies JalneDorManager; presets also
 * move the matching slider so it shows the new value. The Back button, onClose and Right Shift all
 * go through goBack, which saves the config before returning to the parent list screen. Each frame
 * the title and current percentages are read from the config and drawn at y positions that must
 * match the layout built in init.
 */
package com.jalnedor.screen;

import com.jalnedor.JalneDorConfig;
import com.jalnedor.JalneDorManager;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class JalneDorDetailScreen extends Screen {

    private static final int SLIDER_W = 300;
    private static final int BTN_W = 96;
    private static final int BTN_H = 20;
    private static final int GAP = 6;
    /**
     * Extra vertical space between the adult preset row and the baby slider; the baby label and
     * its percentage are drawn inside this gap.
     */
    private static final int BABY_SECTION_GAP = 18;

    private final String mobId;
    /**
     * Null when the mob has no baby key; in that case init builds no baby widgets, babySlider
     * stays null and no baby text is drawn.
     */
    private final String babyId;
    private final JalneDorScreen parent;

    /**
     * Kept as fields so applyPreset can move a slider after a preset button has changed the stored
     * value.
     */
    private VolumeSlider adultSlider;
    private VolumeSlider babySlider;

    public JalneDorDetailScreen(String mobId, JalneDorScreen parent) {
        super(Component.literal(JalneDorManager.displayName(mobId)));
        this.mobId = mobId;
        this.parent = parent;
        this.babyId = JalneDorManager.babyKeyForId(mobId);
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int left = cx - SLIDER_W / 2;

        // Starts at 56 to leave room for the title at y 20 and the adult percentage at y 42, both
        // drawn in extractRenderState.
        int y = 56;
        this.adultSlider = this.addRenderableWidget(new VolumeSlider(
                left, y, SLIDER_W, 20, JalneDorConfig.getPercent(mobId), pct -> this.setPercent(mobId, pct)));

        y += 26;
        // Three buttons of width 96 with two gaps of 6 span 300 pixels, exactly SLIDER_W, so x
        // offsets left, left + 102 and left + 204 line the row up under the slider.
        this.addRenderableWidget(this.presetButton(Presets.MUTE, left, y, () -> this.applyPreset(mobId, 0)));
        this.addRenderableWidget(this.presetButton(Presets.RESET, left + BTN_W + GAP, y, () -> this.applyPreset(mobId, 100)));
        this.addRenderableWidget(this.presetButton(Presets.MAX, left + (BTN_W + GAP) * 2, y, () -> this.applyPreset(mobId, JalneDorManager.MAX_PERCENT)));

        if (this.babyId != null) {
            // With the adult presets at y 82, the baby slider lands at 82 + 20 + 18 + 10 = 130,
            // and its preset row below at 130 + 26 = 156.
            y += BTN_H + BABY_SECTION_GAP + 10;
            this.babySlider = this.addRenderableWidget(new VolumeSlider(
                    left, y, SLIDER_W, 20, JalneDorConfig.getPercent(babyId), pct -> this.setPercent(babyId, pct)));

            y += BTN_H + GAP;
            this.addRenderableWidget(this.presetButton(Presets.MUTE, left, y, () -> this.applyPreset(babyId, 0)));
            this.addRenderableWidget(this.presetButton(Presets.RESET, left + BTN_W + GAP, y, () -> this.applyPreset(babyId, 100)));
            this.addRenderableWidget(this.presetButton(Presets.MAX, left + (BTN_W + GAP) * 2, y, () -> this.applyPreset(babyId, JalneDorManager.MAX_PERCENT)));
        }

        // Placed relative to the screen height so it sits 36 pixels above the bottom whatever the
        // window size.
        this.addRenderableWidget(Button.builder(Component.translatable("screen.jalnedor.back"), b -> this.goBack())
                .bounds(cx - 75, this.height - 36, 150, 20).build());
    }

    private Button presetButton(Component label, int x, int y, Runnable action) {
        return Button.builder(label, b -> action.run()).bounds(x, y, BTN_W, BTN_H).build();
    }

    /**
     * Both slider callbacks and every preset pass through here, so the config value and the
     * manager's change notice stay in step.
     */
    private void setPercent(String key, int pct) {
        JalneDorConfig.setPercent(key, pct);
        JalneDorManager.noteChanged(key);
    }

    private void applyPreset(String key, int pct) {
        this.setPercent(key, pct);
        // Any key other than mobId is treated as the baby key; the null check guards the case
        // where no baby slider was built.
        VolumeSlider slider = key.equals(mobId) ? this.adultSlider : this.babySlider;
        if (slider != null) {
            slider.setPercent(pct);
        }
    }

    /**
     * Saving before switching screens means edits persist whichever of the three exits was used.
     */
    private void goBack() {
        JalneDorConfig.save();
        this.minecraft.gui.setScreen(this.parent);
    }

    @Override
    public void onClose() {
        this.goBack();
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Checked before super so Right Shift closes the screen instead of being passed to a
        // focused widget.
        if (event.key() == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            this.goBack();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        Font font = this.getFont();
        int cx = this.width / 2;

        graphics.centeredText(font, this.title, cx, 20, 0xFFFFFFFF);
        Component adultPct = Component.literal(JalneDorConfig.getPercent(mobId) + "%");
        graphics.centeredText(font, adultPct, cx, 42, JalneDorScreen.statusColor(JalneDorConfig.getPercent(mobId)));

        if (this.babyId != null) {
            // Recomputes the baby slider's y from init: 82 + 20 + 18 + 10 = 130, so the label
            // lands at 106 and the percentage at 120, inside the gap above the slider; the literal
            // 82 must change together with init's layout.
            int babyTop = 82 + BTN_H + BABY_SECTION_GAP + 10;
            String babyName = JalneDorManager.babyLabel(mobId, babyId);
            graphics.centeredText(font, Component.literal(babyName), cx, babyTop - 24, 0xFFDDDDDD);
            Component babyPct = Component.literal(JalneDorConfig.getPercent(babyId) + "%");
            graphics.centeredText(font, babyPct, cx, babyTop - 10, JalneDorScreen.statusColor(JalneDorConfig.getPercent(babyId)));
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning true makes the game pause while this screen is open in single-player.
        return true;
    }
}
