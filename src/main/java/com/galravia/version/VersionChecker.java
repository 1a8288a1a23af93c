package com.galravia.version;

import com.galravia.Liba;
import com.galravia.utils.Debug;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ForkJoinPool;

public class VersionChecker {
    /**
     * Адрес API ресурсов Spigot до id ресурса; системное свойство galravia.versioncheck.url его заменяет
     */
    static final String API = "https://api.spigotmc.org/legacy/update.php?resource=";

    volatile boolean needsUpdate;
    String message = "A new version of the plugin is available on SpigotMC";

    /**
     * Спрашивает последнюю версию ресурса в фоне, чтобы не задерживать запуск сервера
     * @param resourceId id ресурса на Spigot
     */
    public VersionChecker(int resourceId) {
        String address = System.getProperty("galravia.versioncheck.url", API) + resourceId;
        ForkJoinPool.commonPool().execute(() -> check(address));
    }

    void check(String address) {
        try (InputStream in = new URL(address).openStream()) {
            String latest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            needsUpdate = !latest.equals(Liba.getPlugin().getDescription().getVersion());
        } catch (IOException e) {
            Debug.Log("version check failed: " + e);
        }
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
