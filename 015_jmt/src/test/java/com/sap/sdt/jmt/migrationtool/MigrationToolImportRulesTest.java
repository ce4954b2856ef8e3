/*
 * Runs the import tool in its own JVM on a fresh copy of the sample folder and checks exit codes
 * and the values left in target-store. setUp creates a new copy before each test. A test may
 * overwrite files of its copy to cause one failure at a time, such as a broken data model or a
 * controllers.xml naming classes that do not exist. Because each test has its own copy, such
 * changes never reach another test.
 */
package com.sap.sdt.jmt.migrationtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.jmt.JmtSampleDir;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exit codes and migration rules of MigrationToolImport, run as its users run it on the sample
 * folder: 4 wrong arguments, 1 unreadable properties, 210 unreadable data model, 202 failed
 * controllers (in every mode that runs controllers), 123 nothing executed; calculated scenario.
 */
public class MigrationToolImportRulesTest {

    /**
     * Fully qualified name passed to run where a test needs an argument list that runImport does
     * not build.
     */
    private static final String IMPORT = "com.sap.sdt.jmt.migrationtool.MigrationToolImport";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private JmtSampleDir jmt;

    @Before
    public void setUp() throws Exception {
        jmt = new JmtSampleDir(tmp.getRoot());
    }

    @Test
    public void argumentAndSetupErrorsEndWithTheirExitCodes() throws Exception {
        // Four arguments instead of six give 4; the full six arguments with a missing properties
        // file give 1.
        assertEquals(4, jmt.run(null, Collections.<String>emptyList(), IMPORT, "lock", "restart", "mti.properties", "downtime"));
        assertEquals(1, jmt.run(null, Collections.<String>emptyList(), IMPORT, "lock", "restart", "downtime",
                "missing.properties", "all", "."));
        // An unknown mode is not an argument error: nothing runs and the exit code is 123.
        assertEquals(123, jmt.runImport("no.such.mode", "restart", "all"));
        // A data model cut off inside its first tag cannot be read, so migrate.engine.data ends
        // with 210.
        Files.write(new java.io.File(jmt.dir, "JMT.DataModel.xml").toPath(), "<VariableHandler".getBytes());
        assertEquals(210, jmt.runImport("migrate.engine.data", "restart", "all"));
    }

    @Test
    public void failedControllersEndWith202InEngineDataAndDeployMode() throws Exception {
        // Both controllers name classes that do not exist, one deploy.mc and one engine.data.mc,
        // so each of the two modes meets a controller it cannot load.
        Files.write(new java.io.File(jmt.dir, "controllers.xml").toPath(), ("<migration>"
                + "<migration-controller name='com.sap.sdt.mc.deploy.NoSuchController' type='deploy.mc'"
                + " property-file='' resource-accessor='' downtime-only='no'/>"
                + "<migration-controller name='com.sap.sdt.mc.http.NoSuchController' type='engine.data.mc'"
                + " property-file='' resource-accessor='' downtime-only='no'/></migration>").getBytes());
        assertEquals(202, jmt.runImport("migrate.engine.data", "restart", "all"));
        assertEquals(202, jmt.runImport("migrate.deploy", "restart", "all"));
        // The deploy controller's load failure is written to log/MTI.LOG.
        assertTrue(jmt.read("log/MTI.LOG").contains("Cannot load migration controller com.sap.sdt.mc.deploy.NoSuchController."));
    }

    @Test
    public void calculatedScenarioLeavesCalculatedPropertiesOfTheTarget() throws Exception {
        // With scenario calculated the run ends with 0 and the target template holds MaxThreads 40
        // and KeepAliveTimeout 30.
        assertEquals(0, jmt.runImport("migrate.engine.data", "restart", "calculated"));
        String template = "cluster_config/system/templates/Usage_Type_All_in_One/cfg/services/http/properties";
        assertEquals("40", jmt.property("target-store", template, "MaxThreads"));
        assertEquals("30", jmt.property("target-store", template, "KeepAliveTimeout"));
    }

    @Test
    public void defaultModeRunsThePropertiesFilesOfItsWorkingDirectory() throws Exception {
        // Runs in the sub folder default with ".." as the folder, so its own mti.properties is
        // read while the sample folder is the one migrated; sld.port comes back as the Integer
        // 50000.
        assertEquals(0, jmt.run("default", Collections.<String>emptyList(), IMPORT, "migrate.default.data", "restart",
                "downtime", "mti.properties", "all", ".."));
        assertEquals(Integer.valueOf(50000), jmt.entry("target-store", "sld", "sld.port"));
        assertEquals("registered", jmt.entry("target-store", "sld/clients", "ABC"));
        assertEquals("30", jmt.property("target-store",
                "cluster_config/system/templates/Usage_Type_All_in_One/cfg/services/http/properties", "KeepAliveTimeout"));
    }
}
