// Stand-in of the Bukkit API (stubs/): slots that hold copies of what is put in; a stack whose
// amount drops to 0 leaves its slot empty.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    final InventoryHolder holder;
    final ItemStack[] items;
    final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }
    public int getSize() { return items.length; }
    public String getTitle() { return title; }
    public void setItem(int index, ItemStack item) { items[index] = item == null ? null : item.clone(); }

    public ItemStack getItem(int index) {
        if (items[index] != null && items[index].getAmount() <= 0) items[index] = null;
        return items[index];
    }

    /** The stored stacks themselves, so that a change of amount reaches the inventory. */
    public ItemStack[] getContents() {
        for (int i = 0; i < items.length; i++) getItem(i);
        return items.clone();
    }

    /** Fills matching stacks up to their maximum, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            ItemStack rest = add[i].clone();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < items.length && rest.getAmount() > 0; slot++) {
                    ItemStack stack = getItem(slot);
                    if (pass == 0 ? stack == null || !stack.isSimilar(rest) : stack != null) continue;
                    if (stack == null) {
                        stack = items[slot] = rest.clone();
                        stack.setAmount(0);
                    }
                    int moved = Math.min(rest.getAmount(), rest.getMaxStackSize() - stack.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    rest.setAmount(rest.getAmount() - moved);
                }
            }
            if (rest.getAmount() > 0) leftover.put(i, rest);
        }
        return leftover;
    }
}
