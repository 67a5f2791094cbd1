// Stand-in for the Minecraft class of that name.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items = new ArrayList<>();

    public static Ingredient of(ItemLike... items) {
        Ingredient ingredient = new Ingredient();
        for (ItemLike item : items) ingredient.items.add(item.asItem());
        return ingredient;
    }

    /**
     * An empty ingredient never matches here, whereas Minecraft's matches an empty stack.
     */
    @Override public boolean test(ItemStack stack) { return stack != null && items.contains(stack.getItem()); }
}
