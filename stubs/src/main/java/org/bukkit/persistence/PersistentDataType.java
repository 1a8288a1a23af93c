// Stand-in of the Bukkit API (stubs/): the type of a value kept in a PersistentDataContainer.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = () -> String.class;

    Class<C> getComplexType();
}
