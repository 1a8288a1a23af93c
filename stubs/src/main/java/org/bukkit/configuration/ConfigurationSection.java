// Stand-in of the Bukkit API (stubs/): a section of a configuration, reached by dotted paths; a
// path that ends in the separator names the section itself.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    final String path;

    protected ConfigurationSection(String path) { this.path = path; }

    public String getCurrentPath() { return path; }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof ConfigurationSection child) child.getKeys(true).forEach(sub -> keys.add(key + "." + sub));
        });
        return keys;
    }

    public Object get(String path) {
        // The separator is always a dot, while Bukkit uses the path separator set in the
        // configuration's options.
        String[] parts = path.split("\\.", -1);
        ConfigurationSection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            if (!(section.map.get(parts[i]) instanceof ConfigurationSection child)) return null;
            section = child;
        }
        String last = parts[parts.length - 1];
        return last.isEmpty() ? section : section.map.get(last);
    }

    /** Sets the value, making the sections on the way; null removes it. */
    public void set(String path, Object value) {
        String[] parts = path.split("\\.", -1);
        ConfigurationSection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            section = section.map.get(parts[i]) instanceof ConfigurationSection child ? child : section.createSection(parts[i]);
        }
        if (value == null) section.map.remove(parts[parts.length - 1]); else section.map.put(parts[parts.length - 1], value);
    }

    /** A new empty section at the path, in place of whatever was there. */
    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection(this.path.isEmpty() ? path : this.path + "." + path);
        set(path, section);
        return section;
    }

    protected void fill(Map<?, ?> values) {
        values.forEach((key, value) -> {
            if (value instanceof Map<?, ?> child) createSection(key.toString()).fill(child); else map.put(key.toString(), value);
        });
    }

    public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection s ? s : null; }
    public boolean contains(String path) { return get(path) != null; }
    public boolean isSet(String path) { return contains(path); }
    /**
     * Defaults are ignored, so an absent or non-numeric value gives 0, while Bukkit first falls
     * back to the default section's value.
     */
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof ConfigurationSection ? null : value.toString();
    }
}
