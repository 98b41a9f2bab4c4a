// Stand-in for Minecraft's spawn egg: the item that spawns one entity type.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    public SpawnEggItem(String id) {
        super(id);
    }

    public static Optional<Holder<Item>> byId(EntityType<?> type) {
        return Optional.ofNullable(Items.SPAWN_EGGS.get(type));
    }
}
