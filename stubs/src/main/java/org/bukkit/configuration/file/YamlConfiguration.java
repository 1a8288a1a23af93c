// Stand-in of the Bukkit API (stubs/): a configuration read from and saved to a YAML file with
// SnakeYAML; comments set on a path are saved above its key.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends ConfigurationSection {
    static final Yaml SCALARS;
    static {
        DumperOptions options = new DumperOptions();
        // Lists and maps that are not sections are written inline, as in [a, b], while Bukkit
        // saves them in block style, one item per line.
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.FLOW);
        options.setWidth(Integer.MAX_VALUE);
        SCALARS = new Yaml(options);
    }

    final Map<String, Object> defaults = new LinkedHashMap<>();
    final Map<String, List<String>> comments = new HashMap<>();
    final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfiguration() { super(""); }

    /** The file's values; a missing file gives an empty configuration, and so does one that is not YAML, logged. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            if (new Yaml().load(in) instanceof Map<?, ?> values) config.fill(values);
        } catch (FileNotFoundException e) {
            return config;
        } catch (IOException | YAMLException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    public YamlConfigurationOptions options() { return options; }

    /**
     * Defaults are used here only to fill absent paths when copyDefaults is on at save time, while
     * in Bukkit, reads such as getInt or contains also see them.
     */
    public void addDefault(String path, Object value) { defaults.put(path, value); }

    public List<String> getComments(String path) { return comments.getOrDefault(path, List.of()); }

    public void setComments(String path, List<String> lines) {
        if (lines == null) comments.remove(path); else comments.put(path, new ArrayList<>(lines));
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public String saveToString() {
        if (options.copyDefaults) defaults.forEach((path, value) -> { if (!contains(path)) set(path, value); });
        StringBuilder out = new StringBuilder();
        if (options.header != null) for (String line : options.header.split("\n")) out.append("# ").append(line).append('\n');
        write(this, "", out);
        return out.toString();
    }

    void write(ConfigurationSection section, String indent, StringBuilder out) {
        for (String key : section.getKeys(false)) {
            String path = section.getCurrentPath().isEmpty() ? key : section.getCurrentPath() + "." + key;
            for (String line : getComments(path)) out.append(indent).append("# ").append(line).append('\n');
            out.append(indent).append(SCALARS.dump(key).trim()).append(':');
            Object value = section.get(key);
            if (value instanceof ConfigurationSection child && !child.getKeys(false).isEmpty()) {
                write(child, indent + "  ", out.append('\n'));
            } else {
                out.append(' ').append(value instanceof ConfigurationSection ? "{}" : SCALARS.dump(value).trim()).append('\n');
            }
        }
    }
}
