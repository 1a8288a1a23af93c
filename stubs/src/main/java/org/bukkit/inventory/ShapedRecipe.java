// Stand-in of the Bukkit API (stubs/): a crafting recipe in a shape; the stand-in server keeps it
// by key but crafts nothing itself.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    final NamespacedKey key;
    final ItemStack result;
    final Map<Character, Material> ingredients = new HashMap<>();
    String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... shape) {
        rows = shape.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public NamespacedKey getKey() { return key; }
    public ItemStack getResult() { return result.clone(); }
}
