/*
 * Exercises the shared library classes inside a running AutoCrop server. It covers config-file
 * checking, server version comparison, the debug switch, the bStats config written on enable, and
 * the update notice that admins receive after a background version check.
 */
package com.galravia;

import static org.junit.jupiter.api.Assertions.*;

import com.galravia.utils.Debug;
import com.galravia.utils.coreversion.VersionValidator;
import com.galravia.utils.coreversion.VersionValidator.EventTime;
import com.galravia.utils.file.FileChecker;

import solronia.autocrop.PluginTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class LibraryTest extends PluginTest {

    @Test
    void fileCheckerWritesMissingKeysAndKeepsValues() throws Exception {
        File file = new File(folder, "checked.yml");
        // The key is written beforehand so the checker has to keep the player's value rather than
        // replace it with the declared default.
        Files.writeString(file.toPath(), "kept: '&cmine'\n");
        // needle() declares each expected key with its default value and an optional comment line.
        // checkStorage() then adds whatever keys the file lacks.
        FileChecker checker = new FileChecker(file.getPath()) {
            @Override
            public void needle() {
                addParam("kept", "default", "From the file");
                addParam("greeting", "&aHello", "Said on join");
                addParam("lines", new ArrayList<>(List.of("&bone", "two")));
            }
        };
        checker.checkStorage();
        List<String> saved = Files.readAllLines(file.toPath());
        // The comment has to be written on the line directly above the key it describes.
        assertTrue(saved.get(saved.indexOf("# Said on join") + 1).startsWith("greeting:"), saved.toString());
        // getParam hands back text with '&' colour codes turned into section-sign codes, applied
        // to each string in a list too. The file itself keeps the '&' form.
        assertEquals("\u00a7cmine", checker.getParam("kept"));
        assertEquals("&cmine", YamlConfiguration.loadConfiguration(file).getString("kept"));
        assertEquals("\u00a7aHello", checker.getParam("greeting"));
        assertEquals(List.of("\u00a7bone", "two"), checker.getParam("lines"));

        // setParam writes through to the file for a declared key and returns false for a key that
        // needle() never declared.
        assertTrue(checker.setParam("greeting", "Hi"));
        assertEquals("Hi", YamlConfiguration.loadConfiguration(file).getString("greeting"));
        assertFalse(checker.setParam("undeclared", 1));
    }

    @Test
    void versionValidatorComparesWithTheServer() {
        // 1.17 passes only AFTER, while 1.21.4 passes both AFTER and BEFORE, so these expectations
        // depend on the version of the server the suite runs on.
        assertTrue(VersionValidator.check("1.17", EventTime.AFTER, plugin));
        assertFalse(VersionValidator.check("1.17", EventTime.BEFORE, plugin));
        assertTrue(VersionValidator.check("1.21.4", EventTime.AFTER, plugin));
        assertTrue(VersionValidator.check("1.21.4", EventTime.BEFORE, plugin));
    }

    @Test
    void debugWritesOnlyWhileOn() {
        Player player = player("steve");
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        Bukkit.getLogger().addHandler(handler);
        Debug.Log("hidden");
        Debug.LogChat("hidden");
        // Nothing is written before the switch is turned on. The expected log text and chat text
        // both carry the "Debug " prefix.
        Debug.setDebug(true);
        try {
            Debug.Log("shown");
            Debug.LogChat("shown");
        } finally {
            Debug.setDebug(false);
            Bukkit.getLogger().removeHandler(handler);
        }
        assertEquals(List.of("Debug shown"), logged);
        assertEquals(List.of("Debug shown"), player.getMessages());
    }

    @Test
    void metricsWritesItsConfig() {
        assertTrue(new File(folder, "plugins/bStats/config.yml").isFile());
    }

    @Test
    void adminsAreToldOfANewerVersion() throws Exception {
        Path api = Files.createDirectories(folder.toPath().resolve("api"));
        // The checker appends its resource id to this property, so a file-URI directory makes the
        // version lookup read a local file. The previous value is returned here so it can be
        // restored afterwards.
        String stub = System.setProperty("galravia.versioncheck.url", api.toUri().toString());
        try {
            Files.writeString(api.resolve("114890"), "2.0\n");
            // The restart enables the plugin again, which runs the version check on the common
            // pool. awaitQuiescence lets that check finish before anyone joins.
            restart();
            ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
            Player admin = server.addPlayer("admin", true);
            // Only the operator is told about the new version. A non-operator does not hear it
            // even while holding autocrop.admin.
            Player player = player("steve", "autocrop.use", "autocrop.admin");
            assertEquals(List.of("\u00a76[\u00a7eAutoCrop\u00a76] \u00a7bA new version of the plugin is available on SpigotMC"), admin.getMessages());
            assertEquals(List.of(), player.getMessages());

            // With the file matching the plugin's own version, no update is found, and a newly
            // joined operator gets no message.
            Files.writeString(api.resolve("114890"), plugin.getDescription().getVersion());
            restart();
            ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
            assertEquals(List.of(), server.addPlayer("admin", true).getMessages());
        } finally {
            System.setProperty("galravia.versioncheck.url", stub);
        }
    }
}
