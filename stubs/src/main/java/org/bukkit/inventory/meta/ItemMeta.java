// Stand-in of the Bukkit API (stubs/): an item's display name and persistent data.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * A class here; in Bukkit ItemMeta is an interface, got from an item or ItemFactory.
 */
public class ItemMeta implements Cloneable {
    String displayName;
    PersistentDataContainer container = new PersistentDataContainer();

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override public boolean equals(Object o) {
        return o instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && container.equals(meta.container);
    }
    @Override public int hashCode() { return Objects.hash(displayName, container); }
    @Override public String toString() { return "ItemMeta{" + displayName + ", " + container + "}"; }

    @Override public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.container = container.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
