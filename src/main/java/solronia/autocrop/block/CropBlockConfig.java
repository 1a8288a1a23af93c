/*
 * Builds the shared machine item, an iron block tagged under a plugin key in its persistent data
 * and named from the config. It also registers a shaped crafting recipe that produces this item.
 * Both the key and the item live in static fields, so a later construction replaces the item, but
 * it adds the recipe only when none exists under the key.
 */
package solronia.autocrop.block;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.CropController;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class CropBlockConfig {

    /**
     * Static initialiser, so AutoCrop.plugin must already be set when this class is first loaded.
     */
    public static NamespacedKey key = new NamespacedKey(AutoCrop.plugin,"CROP_BLOCK");


    public static ItemStack cropBlock;
    CropController controller;

    public CropBlockConfig(CropController cropController){
        this.controller = cropController;
        cropBlock = new ItemStack(Material.IRON_BLOCK);
        ItemMeta meta = cropBlock.getItemMeta();
        if(meta != null){
            // Stores the key's own name as the tag value; the display name is set only when the
            // item has meta.
            meta.getPersistentDataContainer().set(key, PersistentDataType.STRING, key.getKey());
            meta.setDisplayName(controller.getConfig().block_name);
        }

        cropBlock.setItemMeta(meta);

        // Avoids registering a second recipe under the same key when this constructor runs again.
        if(Bukkit.getRecipe(key) == null){
            ShapedRecipe recipe = new ShapedRecipe(key, cropBlock);
            // Top row iron block, blaze rod, iron block; middle row redstone block, crafting
            // table, redstone block; bottom row diamond hoe, water bucket, diamond hoe.
            recipe.shape("IPI", "RCR", "MWM");
            recipe.setIngredient('I', Material.IRON_BLOCK);
            recipe.setIngredient('P', Material.BLAZE_ROD);
            recipe.setIngredient('C', Material.CRAFTING_TABLE);
            recipe.setIngredient('R', Material.REDSTONE_BLOCK);
            recipe.setIngredient('M', Material.DIAMOND_HOE);
            recipe.setIngredient('W', Material.WATER_BUCKET);
            Bukkit.addRecipe(recipe);
        }
    }
}
