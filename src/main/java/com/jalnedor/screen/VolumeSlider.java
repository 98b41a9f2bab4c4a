package com.jalnedor.screen;

import com.jalnedor.JalneDorManager;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/**
 * Volume slider with a range of 0–300% that shows the volume as a percent
 * and calls the provided callback when the value changes.
 *
 * It reads the protected `value` field from the base class and compares
 * whole percent values, so the callback only fires on an actual change.
 */
public final class VolumeSlider extends AbstractSliderButton {
    // Range in percent.
    private static final int MIN = 0;
    private static final int MAX = JalneDorManager.MAX_PERCENT; // 0..300%

    private int percent; // current percent 0..300 (mirror of slider's double value)
    private final VolumeChanged onChanged;

    public VolumeSlider(int x, int y, int width, int height, int initialPercent, VolumeChanged onChanged) {
        super(x, y, width, height, Component.literal(initialPercent + "%"), toSliderValue(initialPercent));
        this.percent = clampPercent(initialPercent);
        this.onChanged = onChanged;
    }

    /**
     * Out-of-range input is clamped first, e.g. 150 gives 0.5 and 450 gives 1.0.
     */
    private static double toSliderValue(int pct) {
        // map pct into 0.0 .. 1.0
        return (clampPercent(pct) - MIN) / (double) (MAX - MIN);
    }

    private static int fromSliderValue(double sliderValue) {
        // Rounds to the nearest whole percent, e.g. 0.5 gives 150 and 0.501 gives 150.3, which
        // rounds to 150.
        return (int) Math.round(MIN + sliderValue * (MAX - MIN));
    }

    private static int clampPercent(int pct) {
        return Math.max(MIN, Math.min(MAX, pct));
    }

    /**
     * Current slider percent (0..MAX).
     */
    public int percent() {
        return percent;
    }

    /**
     * Programmatically update the displayed/internal percent value (no callback).
     */
    public void setPercent(int pct) {
        // Storing percent here means the next applyValue compares against this value and fires
        // only if the user moves it.
        this.percent = clampPercent(pct);
        // Move the slider position directly and refresh the label; applyValue() is not called.
        this.value = toSliderValue(this.percent);
        updateMessage();
    }

    @Override
    protected void updateMessage() {
        // The label shows the rounded integer mirror rather than the raw slider double.
        setMessage(Component.literal(percent + "%"));
    }

    /**
     * Called by AbstractSliderButton when value (double) changes due to user interaction.
     * Convert slider double -> integer percent and notify callback ONLY if percent changed.
     */
    @Override
    protected void applyValue() {
        int next = fromSliderValue(this.value);
        // Drags that stay within the same whole percent leave next equal to percent, so no
        // callback fires.
        if (next != this.percent) {
            this.percent = next;
            this.onChanged.accept(this.percent);
        }
    }

    /**
     * Simple callback interface to receive new percent values.
     */
    public interface VolumeChanged {
        void accept(int percentValue);
    }
}
