/*
 * Runs the host control client's database operations over SOAP against a HostAgent started on
 * localhost at the factory's host agent port, fed from a properties file written for each test.
 * setUp fixes the order: the data file must exist before the agent starts, and the client and the
 * LCA property set are built only after that. Each test drives the operations through
 * SAPHostControlFactory and checks the answers or the agent's own state. tearDown stops the agent
 * again.
 */
package com.sap.sdt.lup.hostctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.hostctrl.SAPHostControlInterface;
import com.sap.sdt.hostctrl.types.OperationResult;
import com.sap.sdt.hostctrl.types.Property;
import com.sap.sdt.hostctrl.types.ResponseMessage;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.HostAgent;

/**
 * Host control: the database operations of the host control client (009) reach the host
 * agent stand-in on localhost over SOAP and their answers come back.
 */
public class SAPHostControlFactoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final LoggerIF log = new NullLogger();
    private HostAgent agent;
    private SAPHostControlInterface hostCtrl;
    private Property[] lca;

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFile("hostagent.properties");
        // One package list entry for LCA. liveDatabaseUpdateReturnsThePackageList reads it back as
        // the key SDB_GET_PACKAGELIST with a value containing "APO LC APPS".
        Files.write(data.toPath(), "LCA.GETPACKAGELIST.1=SDB_GET_PACKAGELIST=APO LC APPS 7.00.123 LCA\n".getBytes("UTF-8"));
        agent = HostAgent.start(SAPHostControlFactory.HOST_AGENT_PORT, data.getPath());
        hostCtrl = SAPHostControlFactory.getSAPHostControl("localhost", "sapadm", "secret");
        // The three empty trailing arguments are dropped from the properties.
        // emptyArgumentsAreLeftOutOfTheProperties checks this as four entries ending with
        // Database/Password.
        lca = SAPHostControlFactory.getProperties(log, "LCA", "localhost", "control", "pw", "", "", "");
    }

    @After
    public void tearDown() {
        agent.stop();
    }

    @Test
    public void databaseIsStoppedStartedAndReported() throws Exception {
        assertEquals("RUNNING", SAPHostControlFactory.getDatabaseStatus(log, hostCtrl, 1000, lca).getStatus());
        // The stop result is kept so its operation ID can be looked up again after the start.
        OperationResult stop = SAPHostControlFactory.stopDatabase(log, hostCtrl, lca, SAPHostControlFactory.getOperationOptions(log, -1, "O-FORCE"));
        assertEquals("STOPPED", SAPHostControlFactory.getDatabaseStatus(log, hostCtrl, 1000, lca).getStatus());
        SAPHostControlFactory.startDatabase(log, hostCtrl, lca, SAPHostControlFactory.getOperationOptions(log, -1, null));
        // Checked through the agent's own state rather than through getDatabaseStatus, so the
        // start is confirmed on the server side.
        assertEquals("RUNNING", agent.getState("LCA"));
        OperationResult again = SAPHostControlFactory.getOperationResults(log, hostCtrl, -1, stop.getMOperationID());
        assertEquals(stop.getMOperationID(), again.getMOperationID());
    }

    @Test
    public void liveDatabaseUpdateReturnsThePackageList() throws Exception {
        OperationResult r = SAPHostControlFactory.liveDatabaseUpdate(log, hostCtrl, 1000,
                SAPHostControlFactory.getProperties(log, "LCA", "localhost", "control", "pw", "Execute", "GETPACKAGELIST", null));
        ResponseMessage[] m = r.getMOperationResults();
        assertEquals(1, m.length);
        assertEquals("SDB_GET_PACKAGELIST", m[0].getMMessageKey());
        assertTrue(m[0].getMMessageValue().contains("APO LC APPS"));
    }

    @Test
    public void emptyArgumentsAreLeftOutOfTheProperties() {
        assertEquals(4, lca.length);
        assertEquals("Database/Password", lca[3].getMKey());
    }

    @Test
    public void aFailedCallNamesTheOperation() throws Exception {
        // With the agent stopped the call fails at the connection, and the exception text must
        // still name the operation.
        agent.stop();
        try {
            SAPHostControlFactory.getDatabaseStatus(log, hostCtrl, 1000, lca);
            fail();
        } catch (SAPHostControlOperationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("GetDatabaseStatus"));
        }
        // Started again, this time without a data file, so that tearDown has a running agent to
        // stop.
        agent = HostAgent.start(SAPHostControlFactory.HOST_AGENT_PORT, null);
    }
}
