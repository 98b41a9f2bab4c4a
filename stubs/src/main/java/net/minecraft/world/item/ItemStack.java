// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

/**
 * No count, unlike Minecraft's stacks.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
