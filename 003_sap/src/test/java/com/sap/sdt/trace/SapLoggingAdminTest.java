/*
 * Writes a logging properties file with SapLoggingAdmin.createLoggingPropertiesFile, loads it back
 * with java.util.Properties and compares it key by key against the Properties that getProperties
 * builds for the same log directory.
 */
package com.sap.sdt.trace;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The logging properties file that a tool writes for its later runs. */
public class SapLoggingAdminTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The written file sets up the same trace and log files as the properties built in memory. */
    @Test
    public void writtenFileHoldsTheTraceAndLogFiles() throws Exception {
        File logDir = dir.newFolder("log");
        File propFile = new File(dir.getRoot(), "logging.properties");
        // The trace file sits inside the log directory under the class's own trace file name.
        SapLoggingAdmin.createLoggingPropertiesFile(propFile, logDir, new File(logDir, SapLoggingAdmin.TRACE_FILE_NAME));
        Properties written = new Properties();
        FileInputStream in = new FileInputStream(propFile);
        try {
            written.load(in);
        } finally {
            in.close();
        }
        Properties expected = SapLoggingAdmin.getProperties(logDir, logDir);
        // Only keys of the expected set are compared, so extra keys in the written file pass; each
        // key is its assertion's message.
        for (String key : expected.stringPropertyNames()) {
            assertEquals(key, expected.getProperty(key), written.getProperty(key));
        }
    }
}
