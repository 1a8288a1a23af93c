// Stand-in of the Bukkit API (stubs/): a key in a plug-in's namespace, both parts lower case.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    final String namespace;
    final String key;

    public NamespacedKey(Plugin plugin, String key) {
        this.namespace = plugin.getName().toLowerCase(Locale.ROOT);
        this.key = key.toLowerCase(Locale.ROOT);
    }

    public String getKey() { return key; }

    @Override public boolean equals(Object o) { return o instanceof NamespacedKey k && toString().equals(k.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return namespace + ":" + key; }
}
