/*
 * Tests VolumeSlider's mapping from a click to a percent. With a width of 208, x 5 is 1 pixel into
 * the travel and gives 2% (1.5 rounded), while x 104 gives 150%. A click at x 500, outside the
 * widget, reports nothing. setPercent(450) clamps to 300 without calling the listener.
 */
package com.jalnedor.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.Test;

class VolumeSliderTest {
    @Test
    void aClickGivesTheRoundedPercentOnceAndSetPercentClampsBack() {
        List<Integer> changes = new ArrayList<>();
        // 200 pixels of travel: each pixel is 1.5%.
        VolumeSlider slider = new VolumeSlider(0, 0, 208, 20, 100, changes::add);
        slider.mouseClicked(new MouseButtonEvent(5, 10, 0), false);
        slider.mouseClicked(new MouseButtonEvent(104, 10, 0), false);
        assertEquals(List.of(2, 150), changes);
        assertEquals("150%", slider.getMessage().getString());
        slider.setPercent(450);
        assertEquals(300, slider.percent());
        assertEquals("300%", slider.getMessage().getString());
        slider.mouseClicked(new MouseButtonEvent(500, 10, 0), false);
        assertEquals(List.of(2, 150), changes);
    }
}
