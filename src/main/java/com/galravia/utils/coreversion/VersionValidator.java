/*
 * Compares a dotted version with the server's Bukkit version part by part as integers, first
 * printing both split arrays to chat when debug is on.
 */
package com.galravia.utils.coreversion;

import com.galravia.utils.Debug;

import java.util.Arrays;

import org.bukkit.plugin.Plugin;

public class VersionValidator {

    public enum EventTime {
        BEFORE,
        AFTER
    }

    public static boolean check(String version, EventTime time, Plugin plugin) {
        // Only the part before the first hyphen is kept, stripped down to digits, dots and
        // slashes.
        String serverver = plugin.getServer().getBukkitVersion();

        // Разбиваем версию на массив стрингов
        String versionDigitsOnly = serverver.split("-")[0].replaceAll("[^0-9//.]", "");
        String[] arr = version.split("\\.");
        String[] serverVersion = versionDigitsOnly.split("\\.");
        Debug.LogChat(Arrays.toString(arr));
        Debug.LogChat(Arrays.toString(serverVersion));
        // Находим максимальную длину для обработки различной длины версий
        int length = Math.max(arr.length, serverVersion.length);

        // Сравниваем компоненты версий
        for (int i = 0; i < length; i++) {
            // Missing parts count as zero, so 1.17 against 1.17.1 compares 1,17,0 with 1,17,1.
            int v1 = i < arr.length ? Integer.parseInt(arr[i]) : 0;
            int v2 = i < serverVersion.length ? Integer.parseInt(serverVersion[i]) : 0;

            // BEFORE holds when the given version is higher, AFTER when it is lower; check("1.17",
            // AFTER) on 1.20 stops at 17 < 20 and returns true.
            if (time == EventTime.BEFORE) {
                if (v1 > v2) return true;
                if (v1 < v2) return false;
            } else if (time == EventTime.AFTER) {
                if (v1 < v2) return true;
                if (v1 > v2) return false;
            }
        }

        // Если все компоненты равны, возвращаем true для событий BEFORE и AFTER
        return true;
    }

}
