/*
 * Checks that each command built by CommandProcessor comes back from sendData then receiveData as
 * the same command type with the same fields. It also checks that receiveData rejects a frame with
 * a negative length or a body shorter than its length. roundTrip writes into a byte buffer instead
 * of a socket, so framing and parsing are tested without any process.
 */
package com.sap.sdt.jmt.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

/**
 * The socket protocol between MigrationToolImport and MigrationToolExport: length-framed messages
 * whose first byte names the command.
 */
public class CommandProtocolTest {

    /**
     * Frames one command into memory and parses it back, so framing and parsing are checked
     * together in one call.
     */
    private static Command roundTrip(byte[] command) throws IOException {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        MigrationToolUtils.sendData(wire, command);
        return CommandProcessor.getCommand(MigrationToolUtils.receiveData(new ByteArrayInputStream(wire.toByteArray())),
                null, null);
    }

    @Test
    public void commandsSurviveTheWire() throws IOException {
        LockCommand lock = (LockCommand) roundTrip(CommandProcessor.getLockConfigurationCommand("6.30",
                "HttpHosts@apps/a?b@", null, null));
        assertEquals("6.30", lock.getSourceVersion());
        assertEquals("HttpHosts@apps/a?b@", lock.getLockConfigurations());

        ExportCommand export = (ExportCommand) roundTrip(CommandProcessor.getExportCommand("Exporter",
                "cluster_data/server?x=1", null, null));
        assertEquals("Exporter", export.getSourceMCName());
        assertEquals("cluster_data/server?x=1", export.getQuery());

        // 20000 bytes with only the last one set checks that a large result arrives complete, up
        // to its final byte.
        byte[] result = new byte[20000];
        result[19999] = 7;
        assertArrayEquals(result, ((MigrateDataCommand) roundTrip(CommandProcessor.getMigrateDataCommand(result, null,
                null))).getResult());
        assertEquals("gone", ((ErrorCommand) roundTrip(CommandProcessor.getErrorCommand("gone", null, null))).getMessage());
        assertEquals(Command.UNLOCK_COMMAND, roundTrip(CommandProcessor.getUnlockConfigurationCommand()).getCommandId());
        assertEquals(Command.BYE_COMMAND, roundTrip(CommandProcessor.getByeCommand()).getCommandId());
        // A frame whose first byte matches none of the commands gives null instead of an
        // exception.
        assertNull(CommandProcessor.getCommand(new byte[] { 42 }, null, null));
    }

    @Test
    public void brokenFramesAreRejected() {
        try {
            // The first four bytes are the length, high byte first; 0x80 there makes it negative
            // as a signed int, here 0x80000001, which must fail with an IOException.
            MigrationToolUtils.receiveData(new ByteArrayInputStream(new byte[] { (byte) 0x80, 0, 0, 1 }));
            fail("negative length");
        } catch (IOException e) {
            // expected
        }
        try {
            // The length says 5 but only two body bytes follow; this must fail with EOFException
            // in particular, and any other IOException fails the test.
            MigrationToolUtils.receiveData(new ByteArrayInputStream(new byte[] { 0, 0, 0, 5, 1, 2 }));
            fail("stream ends inside the message");
        } catch (EOFException e) {
            // expected
        } catch (IOException e) {
            fail(e.toString());
        }
    }
}
