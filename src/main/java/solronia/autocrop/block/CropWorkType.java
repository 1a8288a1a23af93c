/*
 * Lists the machine's work modes. Each mode has an item stack passed as guiItem and a map from the
 * item that is planted to the block material it becomes, for example a potato item to POTATOES.
 * The declaration order sets the cycle used by selectedNextType.
 */
package solronia.autocrop.block;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum CropWorkType {
    /**
     * Run compares inventory stacks with these keys by type only, so the amounts on the key stacks
     * do not matter.
     */
    CROPS(new ItemStack(Material.WHEAT_SEEDS), new HashMap<ItemStack, Material>(){{
        put(new ItemStack(Material.WHEAT_SEEDS), Material.WHEAT);
        put(new ItemStack(Material.POTATO),Material.POTATOES);
        put(new ItemStack(Material.CARROT),Material.CARROTS);
        put(new ItemStack(Material.BEETROOT_SEEDS),Material.BEETROOTS);
    }}),
    KAKTUS(new ItemStack(Material.CACTUS), new HashMap<ItemStack, Material>(){{
        put(new ItemStack(Material.CACTUS), Material.CACTUS);
        put(new ItemStack(Material.SUGAR_CANE), Material.SUGAR_CANE);
    }});

    ItemStack itemStack;
    HashMap<ItemStack,Material> availablecrops;

    CropWorkType(ItemStack guiItem, HashMap<ItemStack,Material> available){
        itemStack = guiItem;
        availablecrops = available;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * Returns the shared map itself, so changes made by a caller affect every user of this mode.
     */
    public HashMap<ItemStack, Material> getAvailablecrops() { return availablecrops; }
}
