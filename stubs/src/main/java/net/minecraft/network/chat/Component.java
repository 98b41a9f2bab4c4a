// Stand-in for Minecraft's text component: literal text, or a key translated on reading.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

public final class Component {
    private final String text;
    private final boolean translate;

    private Component(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translate ? Language.getInstance().getOrDefault(text) : text;
    }

    /**
     * Wraps the plain string with no style or bidirectional reordering, unlike Minecraft.
     */
    public FormattedCharSequence getVisualOrderText() {
        return new FormattedCharSequence(getString());
    }
}
