// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = slots(36), armor = slots(4), offhand = slots(1);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> slots(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
        return Arrays.asList(stacks);
    }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    // Fills stacks of the same item up to their max size, then empty slots. The stack given is used
    // up; false when some of it found no room.
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (ItemStack s : items) {
            if (stack.isEmpty()) return true;
            if (s.isEmpty() || s.getItem() != stack.getItem()) continue;
            int moved = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
            if (moved > 0) { s.grow(moved); stack.shrink(moved); }
        }
        for (int slot = getFreeSlot(); slot >= 0 && !stack.isEmpty(); slot = getFreeSlot()) {
            items.set(slot, stack.split(stack.getMaxStackSize()));
        }
        return stack.isEmpty();
    }

    // Every carried and worn stack gets its inventoryTick; the selected hotbar stack is flagged.
    public void tick() {
        for (List<ItemStack> list : List.of(items, armor, offhand))
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.isEmpty()) s.inventoryTick(player.level(), player, i, list == items && i == selected);
            }
    }
}
