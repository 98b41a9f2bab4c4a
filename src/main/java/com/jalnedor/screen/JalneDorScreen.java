/*
 * Lists mob volume settings: the search box, the category filter and the sort toggle all feed
 * MobList.refresh, which rebuilds the rows from JalneDorManager.collectMobs. Clicking a row opens
 * JalneDorDetailScreen for that id, which returns here when it closes. An optional recent-changes
 * panel is drawn over the list; it records hit boxes on each render and, when one is clicked,
 * scrolls the list to that id. Row icons come from spawn eggs or a fallback table and are cached
 * in a static map. The search text, filter and sort direction live in fields that survive re-init,
 * and closing saves the config.
 */
package com.jalnedor.screen;

import com.jalnedor.JalneDorConfig;
import com.jalnedor.JalneDorManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;

import org.lwjgl.glfw.GLFW;

public final class JalneDorScreen extends Screen {

    private static final int HEADER = 40;
    private static final int FOOTER = 32;
    private static final int ROW_HEIGHT = 24;
    private static final int PANEL_WIDTH = 150;

    /**
     * The disabled sprite slot is never shown, because rows always request the enabled variant.
     */
    private static final WidgetSprites ROW_SPRITES = new WidgetSprites(
            Identifier.withDefaultNamespace("widget/button"),
            Identifier.withDefaultNamespace("widget/button_disabled"),
            Identifier.withDefaultNamespace("widget/button_highlighted"));

    static final int COLOR_MUTED = 0xFF00E5FF;
    static final int COLOR_DEFAULT = 0xFF33CC33;
    static final int COLOR_MAX = 0xFFFF8C00;
    static final int COLOR_OTHER = 0xFFAAAAAA;

    /**
     * Checks run in order, so 0 and 100 are matched before MAX_PERCENT; any other value, for
     * example 50, gets COLOR_OTHER.
     */
    static int statusColor(int percent) {
        if (percent == 0) return COLOR_MUTED;
        if (percent == 100) return COLOR_DEFAULT;
        if (percent == JalneDorManager.MAX_PERCENT) return COLOR_MAX;
        return COLOR_OTHER;
    }

    private SearchBox search;
    private MobList list;
    private RecentPanel recentPanel;
    private boolean recentOpen;
    private Button categoryButton;
    private Button sortButton;
    private String categoryFilter = "ALL";
    private boolean sortAscending = true;
    private static final int BTN_W = 52;
    public JalneDorScreen() {
        super(Component.translatable("screen.jalnedor.title"));
    }

    @Override
    protected void init() {
        int pad = 8;
        int top = 14;
        // Scales with the screen but is clamped to 100..200: a width of 480 gives 480 / 3 - 110 =
        // 50, raised to 100, while 960 gives 210, capped at 200.
        int searchWidth = Math.min(200, Math.max(100, this.width / 3 - 110));
        // A re-init, for example after a resize, replaces every widget; the old box is handed to
        // the new one so the typed query carries over.
        SearchBox previousSearch = this.search;
        this.search = new SearchBox(pad, top, searchWidth, 18, previousSearch);
        this.addRenderableWidget(this.search);

        this.categoryButton = Button.builder(Component.literal(categoryLabel(categoryFilter)), b -> cycleCategory())
                .bounds(pad + searchWidth + 4, top, BTN_W, 18).build();
        this.addRenderableWidget(this.categoryButton);

        this.sortButton = Button.builder(Component.literal(sortAscending ? "A-Z" : "Z-A"), b -> toggleSort())
                .bounds(pad + searchWidth + 4 + BTN_W + 4, top, BTN_W, 18).build();
        this.addRenderableWidget(this.sortButton);

        // The list exists before the responder is bound below, because the responder calls
        // list.refresh; refresh is then run once by hand to show rows for the carried-over query.
        this.list = new MobList(this.minecraft, this.width, this.height, HEADER, ROW_HEIGHT);
        this.addRenderableWidget(this.list);
        this.search.bindResponder();
        this.list.refresh(this.search.getValue());

        int bottom = this.height - FOOTER + 6;
        this.addRenderableWidget(Button.builder(Component.translatable("screen.jalnedor.reset_all"),
                        b -> JalneDorConfig.resetAll())
                .bounds(this.width / 2 - 100, bottom, 200, 20).build());

        // Only flips recentOpen; the panel is drawn in extractRenderState and gets clicks in
        // mouseClicked.
        this.addRenderableWidget(Button.builder(Component.literal("◀"), b -> this.toggleRecentPanel())
                .bounds(this.width - 24, this.height - 24, 20, 20).build());

        // Rebuilt on every init so its height follows the current screen size, while recentOpen
        // keeps its value across re-inits.
        this.recentPanel = new RecentPanel(pad, HEADER, PANEL_WIDTH, this.height - HEADER - FOOTER);
    }

    /**
     * Maps the internal filter codes to short button labels; any unrecognised code is shown as
     * All.
     */
    private static String categoryLabel(String cat) {
        return switch (cat) {
            case "PAS" -> "Pas";
            case "NEU" -> "Neu";
            case "HOS" -> "Hos";
            default -> "All";
        };
    }

    /**
     * Cycles ALL, PAS, NEU, HOS and back to ALL; any other value also resets to ALL. The rows are
     * rebuilt right away with the current search text.
     */
    private void cycleCategory() {
        this.categoryFilter = switch (this.categoryFilter) {
            case "ALL" -> "PAS";
            case "PAS" -> "NEU";
            case "NEU" -> "HOS";
            default -> "ALL";
        };
        this.categoryButton.setMessage(Component.literal(categoryLabel(categoryFilter)));
        this.rebuildList();
    }

    private void toggleSort() {
        this.sortAscending = !sortAscending;
        this.sortButton.setMessage(Component.literal(sortAscending ? "A-Z" : "Z-A"));
        this.rebuildList();
    }

    /**
     * The null check covers calls made before init has created the list.
     */
    private void rebuildList() {
        if (this.list != null) {
            this.list.refresh(this.search.getValue());
        }
    }

    private void toggleRecentPanel() {
        this.recentOpen = !this.recentOpen;
    }

    void openDetail(String mobId) {
        this.minecraft.gui.setScreen(new JalneDorDetailScreen(mobId, this));
    }

    @Override
    public void onClose() {
        JalneDorConfig.save();
        this.minecraft.gui.setScreen(null);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Right Shift, unless it is typing a capital into the focused search box
        if (event.key() == GLFW.GLFW_KEY_RIGHT_SHIFT && this.getFocused() != this.search) {
            this.onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The panel is drawn after super, which draws the widgets, so it covers the list rows
        // beneath it.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        Font font = this.getFont();
        graphics.centeredText(font, this.title, this.width / 2, 12, 0xFFFFFFFF);
        if (this.recentOpen) {
            this.recentPanel.extractInto(graphics, font);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        // The panel gets the first chance at a click because it is drawn on top of the list; its
        // hit boxes come from the last frame in which it was drawn.
        if (this.recentOpen && this.recentPanel.handleClick(event.x(), event.y())) {
            return true;
        }
        return super.mouseClicked(event, doubled);
    }

    private final class SearchBox extends EditBox {
        private SearchBox(int x, int y, int width, int height, SearchBox previous) {
            super(JalneDorScreen.this.minecraft.font, x, y, width, height,
                    Component.translatable("screen.jalnedor.search"));
            // Caps the query at 64 characters.
            this.setMaxLength(64);
            this.setValue(previous == null ? "" : previous.getValue());
            this.setHint(Component.translatable("screen.jalnedor.search_hint"));
        }

        /**
         * Kept apart from the constructor because the responder uses the list, which is created
         * after the box; binding late also means the setValue call in the constructor does not
         * trigger a refresh.
         */
        private void bindResponder() {
            this.setResponder(value -> JalneDorScreen.this.list.refresh(value));
        }
    }

    private final class MobList extends ObjectSelectionList<MobList.Row> {

        private MobList(Minecraft mc, int screenW, int screenH, int top, int rowH) {
            super(mc, screenW, screenH, top, rowH);
            // Capped at 428 and kept 6 pixels from each edge on narrow screens: a 300-wide screen
            // gives 288 with x = 6; height fills the space between the header and footer.
            int listW = Math.min(428, screenW - 12);
            this.setWidth(listW);
            this.setHeight(screenH - top - FOOTER);
            this.setX((screenW - listW) / 2);
            this.setY(top);
        }

        /**
         * A null query counts as empty and matches every mob. Otherwise the query is trimmed and
         * lower-cased and kept as a substring test, so " Zom " becomes "zom" and matches "Zombie".
         * Entries are also dropped unless the filter is ALL or equals their category. The rest are
         * sorted case-insensitively by display name, reversed for Z-A, and the scroll position
         * resets to the top. collectMobs is called on every refresh, so each keystroke rebuilds
         * the rows from scratch.
         */
        void refresh(String query) {
            String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
            List<JalneDorManager.MobEntry> mobs = JalneDorManager.collectMobs();
            List<Row> rows = new ArrayList<>();
            for (JalneDorManager.MobEntry entry : mobs) {
                if (!q.isEmpty() && !entry.displayName().toLowerCase(Locale.ROOT).contains(q)) continue;
                if (!"ALL".equals(categoryFilter) && !categoryFilter.equals(entry.category())) continue;
                rows.add(new Row(entry));
            }
            Comparator<Row> byName = Comparator.comparing(r -> r.entry.displayName().toLowerCase(Locale.ROOT));
            if (!sortAscending) byName = byName.reversed();
            rows.sort(byName);
            this.replaceEntries(rows);
            this.setScrollAmount(0);
        }

        /**
         * Selects and centres the first row whose id matches exactly. As a fallback, the
         * 5-character suffix is cut, so "minecraft:cow_baby" becomes "minecraft:cow". If neither
         * id is among the current rows, for example because the filter hides it, nothing changes.
         */
        void jumpTo(String entityId) {
            for (Row row : children()) {
                if (entityId.equals(row.entry.id())) {
                    this.setSelected(row);
                    this.centerScrollOn(row);
                    return;
                }
            }
            // A "_baby" key from the recent panel won't ever appear in the mob
            // list's own entries -- fall back to its adult counterpart.
            String adult = entityId.endsWith("_baby")
                    ? entityId.substring(0, entityId.length() - 5) : null;
            if (adult != null) {
                for (Row row : children()) {
                    if (adult.equals(row.entry.id())) {
                        this.setSelected(row);
                        this.centerScrollOn(row);
                        return;
                    }
                }
            }
        }

        @Override
        public int getRowWidth() {
            // Never below 160 even on narrow lists; a 428-wide list gives 400.
            return Math.max(160, this.width - 28);
        }

        private final class Row extends ObjectSelectionList.Entry<Row> {
            private final JalneDorManager.MobEntry entry;

            private Row(JalneDorManager.MobEntry entry) {
                this.entry = entry;
            }

            private String key() {
                return this.entry.id();
            }

            private String label() {
                return this.entry.displayName();
            }

            @Override
            public void extractContent(GuiGraphicsExtractor g, int mouseX, int mouseY, boolean hovered, float partialTick) {
                Font font = JalneDorScreen.this.getFont();
                int x = this.getX();
                int y = this.getY();
                int w = this.getWidth();
                int h = this.getHeight();

                // The enabled sprite is always used; the highlighted one is used while the row is
                // hovered or focused.
                Identifier sprite = ROW_SPRITES.get(true, hovered || this.isFocused());
                g.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, w, h);

                // Laid out from the right edge inward: a square icon 3 pixels from the edge, a
                // BTN_W-wide percentage pill 5 pixels to its left, and a status dot 7 pixels left
                // of the pill; the name gets the remaining space.
                int iconSize = h - 6;
                int iconX = x + w - iconSize - 3;
                int pillRight = iconX - 5;
                int pillLeft = pillRight - BTN_W;

                // The trailing asterisk marks keys that JalneDorConfig reports as modified.
                String name = this.label() + (JalneDorConfig.isModified(this.key()) ? " *" : "");
                // The space left of the pill, minus the 8-pixel text inset and room for the dot;
                // at least 20 is used so very narrow rows still show a few characters, and the
                // name is cut to fit that width.
                int nameMax = pillLeft - x - 10 - 4 - 8 - 6;
                String shown = font.plainSubstrByWidth(name, Math.max(20, nameMax));
                int cy = y + h / 2;
                g.text(font, shown, x + 8, cy - font.lineHeight / 2, 0xFFFFFFFF);

                String pctText = JalneDorConfig.getPercent(this.key()) + "%";
                int textW = font.width(pctText);
                g.fill(pillLeft, y + 2, pillRight, y + h - 2, 0xCC101018);
                g.outline(pillLeft, y + 2, BTN_W, h - 4, 0xFF8B8B8B);
                // Centres the percentage inside the pill.
                int textX = pillLeft + (BTN_W - textW) / 2;
                g.text(font, pctText, textX, cy - font.lineHeight / 2, 0xFFFFFFFF);

                int dotCx = pillLeft - 4 - 3;
                // A 6-by-6 square centred on dotCx and the row's vertical middle, coloured by
                // statusColor.
                g.fill(dotCx - 3, cy - 3, dotCx + 3, cy + 3, statusColor(JalneDorConfig.getPercent(this.key())));

                ItemStack icon = iconFor(this.entry.id());
                g.item(icon, iconX, y + 3);
            }

            @Override
            public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
                // Any mouse button on a row opens the detail screen for that id and consumes the
                // click.
                JalneDorScreen.this.openDetail(this.key());
                return true;
            }

            @Override
            public Component getNarration() {
                return Component.literal(this.label() + " - " + JalneDorConfig.getPercent(this.key()) + "%");
            }
        }
    }

    /**
     * Used only when no spawn egg exists for the entity type.
     */
    private static final Map<String, Item> FALLBACK_ICONS = Map.ofEntries(
            Map.entry("minecraft:player", Items.PLAYER_HEAD),
            Map.entry("minecraft:ender_dragon", Items.DRAGON_HEAD),
            Map.entry("minecraft:wither", Items.WITHER_SKELETON_SKULL),
            Map.entry("minecraft:lightning_bolt", Items.EVOKER_SPAWN_EGG),
            Map.entry("minecraft:tadpole", Items.TADPOLE_BUCKET),
            Map.entry("minecraft:pufferfish", Items.PUFFERFISH_BUCKET),
            Map.entry("minecraft:cod", Items.COD_BUCKET),
            Map.entry("minecraft:salmon", Items.SALMON_BUCKET),
            Map.entry("minecraft:tropical_fish", Items.TROPICAL_FISH_BUCKET),
            Map.entry("minecraft:axolotl", Items.AXOLOTL_BUCKET)
    );

    /**
     * Static, so it outlives screen instances; it also stores EMPTY and barrier results, so each
     * id is resolved only once.
     */
    private static final Map<String, ItemStack> ICON_CACHE = new HashMap<>();

    private static ItemStack iconFor(String id) {
        ItemStack cached = ICON_CACHE.get(id);
        if (cached != null) return cached;
        ItemStack icon = resolveIcon(id);
        ICON_CACHE.put(id, icon);
        return icon;
    }

    /**
     * An id with no known type yields EMPTY; a known type gets its spawn egg, then a fallback
     * item, and otherwise a barrier.
     */
    private static ItemStack resolveIcon(String id) {
        EntityType<?> type = JalneDorManager.typeOf(id);
        if (type == null) return ItemStack.EMPTY;
        Item egg = SpawnEggItem.byId(type).map(Holder::value).orElse(null);
        if (egg == null) egg = FALLBACK_ICONS.get(id);
        return egg != null ? new ItemStack(egg) : new ItemStack(Items.BARRIER);
    }

    private final class RecentPanel {
        private final int x, y, width, height;
        private final List<RecentHitBox> hitBoxes = new ArrayList<>();

        private RecentPanel(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        private void extractInto(GuiGraphicsExtractor g, Font font) {
            // Cleared on every render so that clicks only match the lines drawn in the latest
            // frame.
            this.hitBoxes.clear();
            g.fill(x, y, x + width, y + height, 0xC0101010);
            g.text(font, Component.translatable("screen.jalnedor.recent").getVisualOrderText(), x + 6, y + 6, 0xFFFFFFFF);
            // Lines start 22 pixels below the panel top and are 12 apart; the loop stops once a
            // line's top would exceed y + height - 12. On a 240-high screen the panel runs from y
            // 40 with height 168, so lines sit at 62 through 194, which is 12 entries.
            int ty = y + 22;
            for (String id : JalneDorManager.recentChanges()) {
                if (ty > y + height - 12) {
                    break;
                }
                String label = JalneDorManager.displayAnyName(id);
                String line = label + " - " + JalneDorConfig.getPercent(id) + "%";
                g.text(font, line, x + 10, ty, 0xFFCCCCCC);
                // Each box spans the full panel width, from 2 pixels above the text to 10 below
                // its top.
                this.hitBoxes.add(new RecentHitBox(id, x, ty - 2, x + width, ty + 10));
                ty += 12;
            }
        }

        /**
         * The first matching box wins. Returning false lets clicks on the panel background fall
         * through to the widgets beneath.
         */
        private boolean handleClick(double px, double py) {
            for (RecentHitBox box : this.hitBoxes) {
                if (box.contains(px, py)) {
                    JalneDorScreen.this.list.jumpTo(box.id());
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The bounds are inclusive on every side, so neighbouring boxes share their edge row; the
     * earlier box in the list takes a click there.
     */
    private record RecentHitBox(String id, double x1, double y1, double x2, double y2) {
        boolean contains(double px, double py) {
            return px >= this.x1 && px <= this.x2 && py >= this.y1 && py <= this.y2;
        }
    }
}
