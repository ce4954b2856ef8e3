/*
 * Runs Main with the four system properties pointing at temporary folders and checks the
 * mti.properties it writes to /tmp. The checked values are paths built under DIR_SAPSID, the
 * controllers file, the library path with a trailing separator, and fixed values. An
 * mti.properties already in /tmp is copied aside first and put back afterwards; otherwise the
 * written file is deleted, so /tmp is left as it was found.
 */
package com.sap.sdt.jmt.inhouse;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * jmt.inhouse.Main as written writes mti.properties for the in-house upgrade into the
 * platform's temp folder (/tmp on this platform) from the system properties DIR_SAPSID,
 * CONTROLLERS_PATH, SYSTEM_NAME and LIB_CFG_PATH.
 */
public class MainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesMtiPropertiesForTheInhouseUpgrade() throws Exception {
        File sid = tmp.newFolder("ABC");
        File controllers = tmp.newFolder("controllers");
        File lib = tmp.newFolder("lib");
        // These system properties stay set for the rest of this JVM after the test.
        System.setProperty("DIR_SAPSID", sid.getPath());
        System.setProperty("CONTROLLERS_PATH", controllers.getPath());
        System.setProperty("SYSTEM_NAME", "ABC");
        System.setProperty("LIB_CFG_PATH", lib.getPath());
        File written = new File("/tmp", "mti.properties");
        File saved = new File(tmp.getRoot(), "saved.properties");
        // existed is taken before Main runs, so the finally block knows whether to restore or to
        // delete.
        boolean existed = written.exists();
        if (existed) {
            Files.copy(written.toPath(), saved.toPath());
        }
        Properties mti = new Properties();
        // Main and the read sit inside try, so restore or delete happens even when either throws;
        // the asserts run afterwards on the loaded copy.
        try {
            Main.main(new String[0]);
            try (InputStream in = new FileInputStream(written)) {
                mti.load(in);
            }
        } finally {
            if (existed) {
                Files.copy(saved.toPath(), written.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                written.delete();
            }
        }
        assertEquals(new File(controllers, "controllers.xml").getPath(), mti.getProperty("controllers.file.name"));
        assertEquals("6.30", mti.getProperty("src.version"));
        assertEquals("6.30", mti.getProperty("target.version"));
        assertEquals(new File(sid, "SYS/global/security/data/SecStore.properties").getPath(),
                mti.getProperty("src.cm.secstorefs.secfile"));
        assertEquals(new File(sid, "SYS/global/security/data/SecStore.key").getPath(),
                mti.getProperty("target.cm.secstorefs.keyfile"));
        // Built from SYSTEM_NAME: ABC gives jdbc/pool/ABC.
        assertEquals("jdbc/pool/ABC", mti.getProperty("src.cm.rdbms.connection"));
        // jars.dir is LIB_CFG_PATH with File.separator appended.
        assertEquals(lib.getPath() + File.separator, mti.getProperty("jars.dir"));
        assertEquals("31415", mti.getProperty("mte.port"));
        assertEquals("/tmp/status", mti.getProperty("status.location"));
    }
}
