/*
 * Keeps a map of config defaults, declared by subclasses in needle(), in step with a YAML file on
 * disk. The constructor creates the file and any missing parent directories, then loads it.
 * checkStorage reloads the file, calls needle to refill the defaults, takes the file's value for
 * each key it has and writes the rest back. Comments registered with a key are added only on
 * server version 1.17 or later and only where the key has none, and the file is saved only if
 * something was added.
 */
package com.galravia.utils.file;

import com.galravia.Liba;
import com.galravia.utils.Debug;
import com.galravia.utils.coreversion.VersionValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class FileChecker {

    /**
     * Current value per key: the default from needle until checkStorage replaces it with the
     * file's value.
     */
    HashMap<String, Object> objectHashMap = new HashMap<>();
    Map<String, List<String>> commentsMap = new HashMap<>();  // Мапа для комментариев
    File file;
    YamlConfiguration config;
    String filedir;

    public FileChecker(String filedir) {
        this.filedir = filedir;
        loadFile(filedir);
    }

    public void loadFile(String filedir) {
        file = new File(filedir);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                // An IO failure is rethrown unchecked, so construction fails.
                throw new RuntimeException(e);
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public abstract void needle();

    public void addParam(String key, Object value) {
        objectHashMap.put(key, value);
    }

    public void addParam(String key, Object value, String... comments) {
        objectHashMap.put(key, value);
        commentsMap.put(key, Arrays.asList(comments));  // Сохраняем комментарии для ключа
    }

    /**
     * Returns false and leaves the file alone for keys never declared; a declared key is set in
     * both config and map and saved at once.
     */
    public boolean setParam(String key, Object value) throws IOException {
        if (objectHashMap.containsKey(key)) {
            config.set(key, value);
            objectHashMap.put(key, value);
            config.save(file);
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public Object getParam(String key) {
        Object value = objectHashMap.get(key);
        if (value != null) {
            // List values are colour-translated in place, changing the stored list itself; every
            // element must be a String or the cast throws ClassCastException.
            if (value instanceof List) {
                List<String> list = (List<String>) value;
                for (int i = 0; i < list.size(); i++) {
                    String text = list.get(i);
                    text = ChatColor.translateAlternateColorCodes('&', text);
                    list.set(i, text);
                }
            }
            // Strings are translated on each read, for example "&aHi" becomes "§aHi".
            if (value instanceof String) {
                return ChatColor.translateAlternateColorCodes('&', (String)objectHashMap.get(key));
            }
            return value;
        }
        else return null;
    }

    @Override
    public String toString() {
        String text = "";
        for (Map.Entry<String, Object> entry : objectHashMap.entrySet()) {
            text += entry.getKey() + " " + entry.getValue().toString() + "\n";
        }
        return text;
    }

    public void checkStorage() {
        // Загружаем файл конфигурации
        loadFile(filedir);
        needle();
        boolean changed = false;

        // Проходимся по параметрам
        for (Map.Entry<String, Object> entry : objectHashMap.entrySet()) {
            // Keys already in the file win over the default.
            if (config.contains(entry.getKey())) {
                Object value = config.get(entry.getKey());
                if (value instanceof String)
                    value = ChatColor.translateAlternateColorCodes('&', (String) value);
                objectHashMap.put(entry.getKey(), value);
                Debug.LogChat(""+value);
            } else {
                // Missing keys get their default written to config and force a save.
                changed = true;
                config.set(entry.getKey(), entry.getValue());
            }
        }

        // Проходимся по комментариям
        for (Map.Entry<String, List<String>> entry : commentsMap.entrySet()) {
            // Comments are skipped on servers below 1.17; from that version on, getComments and
            // setComments are called through reflection.
            if (!VersionValidator.check("1.17", VersionValidator.EventTime.AFTER, Liba.getPlugin()))
                continue;
            try {
                // Используем рефлексию для вызова метода getComments
                Method getCommentsMethod = config.getClass().getMethod("getComments", String.class);
                Object comments = getCommentsMethod.invoke(config, entry.getKey());
                // Only a key with no comments yet gets the registered ones, so comments already in
                // the file stay.
                if (comments instanceof List<?> existing && existing.isEmpty()) {
                    Method setCommentsMethod = config.getClass().getMethod("setComments", String.class, List.class);
                    setCommentsMethod.invoke(config, entry.getKey(), entry.getValue());
                    changed = true;
                }
            } catch (Exception e) {
                throw new RuntimeException("Ошибка при установке комментария в конфигурацию.", e);
            }
        }

        // Сохраняем изменения только если есть что-то новое
        if (changed) {
            try {
                config.save(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
