/*
 * Starts the export tool on the sample folder and talks to it through JmtSampleDir.send, each
 * command on its own connection. The first test requests data from a known and an unknown
 * controller, then sends lock, unlock and BYE. It then checks exit code 0 and the lock lines of
 * log/MTE.LOG. The second test checks that a client connecting and leaving without sending
 * anything does not keep the server from answering the next one.
 */
package com.sap.sdt.jmt.migrationtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.jmt.JmtSampleDir;
import com.sap.sdt.jmt.command.Command;
import com.sap.sdt.jmt.command.CommandProcessor;
import com.sap.sdt.jmt.command.ErrorCommand;
import com.sap.sdt.jmt.command.MigrateDataCommand;

import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MigrationToolExport serves export, lock, unlock and bye on its socket for the source
 * engine of samples/jmt (reached through the JNDI stand-in).
 */
public class MigrationToolExportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportServerAnswersExportLockUnlockAndBye() throws Exception {
        JmtSampleDir jmt = new JmtSampleDir(tmp.getRoot());
        Process export = jmt.startExport();
        try {
            // The answer is parsed with getCommand; a known controller answers with a
            // MigrateDataCommand whose result is the UTF-8 text "true".
            Command answer = CommandProcessor.getCommand(jmt.send(CommandProcessor.getExportCommand(
                    "TestOnlineDataExportController", "cluster_data/server/cfg/services/http", null, null), true),
                    null, null);
            assertEquals("true", new String(((MigrateDataCommand) answer).getResult(), "UTF-8"));

            // An unknown controller name gives an ErrorCommand with a fixed message, and the
            // export keeps serving.
            answer = CommandProcessor.getCommand(jmt.send(CommandProcessor.getExportCommand("NoSuchController",
                    "x", null, null), true), null, null);
            assertEquals("Could not find requested controller!", ((ErrorCommand) answer).getMessage());

            // Lock and unlock are sent without waiting for an answer; their effect is checked only
            // through the log after the export has ended.
            jmt.send(CommandProcessor.getLockConfigurationCommand("6.30", "HttpHosts@deploy@", null, null), false);
            jmt.send(CommandProcessor.getUnlockConfigurationCommand(), false);
            jmt.send(CommandProcessor.getByeCommand(), false);
            // After BYE the export must end on its own within 20 s; stopExport in finally then
            // finds it ended and does nothing.
            assertTrue(export.waitFor(20, TimeUnit.SECONDS));
        } finally {
            jmt.stopExport(export);
        }
        // exitValue is read only after finally, when the process has ended through BYE or
        // stopExport.
        assertEquals(0, export.exitValue());
        String log = jmt.read("log/MTE.LOG");
        assertTrue(log, log.contains("Configuration cluster_data locked."));
        assertTrue(log, log.contains("Configuration deploy locked."));
    }

    @Test
    public void exportServerGoesOnAfterAClientLeavesWithoutACommand() throws Exception {
        JmtSampleDir jmt = new JmtSampleDir(tmp.getRoot());
        Process export = jmt.startExport();
        try {
            // Opens and closes a connection without sending a frame; the export must survive this
            // and still answer the next command.
            new Socket("localhost", jmt.port).close();
            Command answer = CommandProcessor.getCommand(jmt.send(CommandProcessor.getExportCommand(
                    "TestOnlineDataExportController", "cluster_data/server/cfg/services/http", null, null), true),
                    null, null);
            assertEquals("true", new String(((MigrateDataCommand) answer).getResult(), "UTF-8"));
        } finally {
            jmt.stopExport(export);
        }
    }
}
