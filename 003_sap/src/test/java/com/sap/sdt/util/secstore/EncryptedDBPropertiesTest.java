/*
 * Builds a file store and a config tool folder in a temp directory and reads one configuration's
 * entries two ways. EncryptedDBProperties reads through the config tool folder, and
 * EncryptedRemoteDBProperties reads through a P4ProviderDestination while the store.dir system
 * property points at the same store. Both must return the values written in #entries.properties.
 */
package com.sap.sdt.util.secstore;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Encrypted(Remote)DBProperties: a configuration's entries read through the configuration
 * manager that the config tool's config.properties sets up (built by reflection) and through the
 * engine's naming context ("configuration", reached by reflection).
 */
public class EncryptedDBPropertiesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTheConfigurationThroughTheConfigToolAndOverJndi() throws Exception {
        File store = tmp.newFolder("store");
        // Each configuration level, SDT and SDT/db, gets its own #meta.properties.
        write(new File(store, "SDT/#meta.properties"), "type=0\n");
        write(new File(store, "SDT/db/#meta.properties"), "type=0\n");
        // Values carry a type prefix that is dropped on reading, so I:5432 comes back as 5432
        // under the path-plus-key SDT/db/port.
        write(new File(store, "SDT/db/#entries.properties"), "user=S:SAPF11DB\nport=I:5432\n");
        File configTool = tmp.newFolder("configtool");
        new File(configTool, "lib").mkdir();
        // Backslashes become slashes because Properties files treat a backslash as an escape; the
        // driver location is just an empty file.
        write(new File(configTool, "config.properties"), "store.dir=" + store.getPath().replace('\\', '/')
                + "\nrdbms.driverLocation=" + tmp.newFile("driver.jar").getPath().replace('\\', '/') + "\n");

        EncryptedDBProperties local = new EncryptedDBProperties("SDT", configTool, tmp.newFolder("security"));
        assertEquals("SAPF11DB", local.getProperty("SDT/db/user"));
        assertEquals("5432", local.getProperty("SDT/db/port"));

        // Set only for the remote read and cleared in finally, so later tests see no leftover
        // property.
        System.setProperty("com.sap.engine.store.dir", store.getPath());
        try {
            EncryptedRemoteDBProperties remote = new EncryptedRemoteDBProperties("SDT",
                    new P4ProviderDestination("F11", "localhost:50004", "administrator", "pw"));
            assertEquals("SAPF11DB", remote.getProperty("SDT/db/user"));
        } finally {
            System.clearProperty("com.sap.engine.store.dir");
        }
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
