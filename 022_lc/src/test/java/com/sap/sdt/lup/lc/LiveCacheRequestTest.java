/*
 * Tests the request handler and helpers behind liveCache patching. It checks how SDTRequest XML is
 * parsed into a LiveCachePatchRequest, and how LCA versions are read from a package-list answer
 * that HostAgent returns through SAPHostControlFactory. It also covers the JDBC, DBM and dbmcli
 * operators, and a full request list run by LupServer. The helpers request, handler and zip build
 * the inputs. Tests that set sapdb.standin.dir clear it in a finally block, so no later test
 * inherits the directory.
 */
package com.sap.sdt.lup.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.dbtech.powertoys.DBM;
import com.sap.sdt.hostctrl.SAPHostControlInterface;
import com.sap.sdt.krn.KernelFixture;
import com.sap.sdt.hostctrl.types.ResponseMessage;
import com.sap.sdt.lup.hostctrl.SAPHostControlFactory;
import com.sap.sdt.lup.service.LupServer;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.trace.Logger;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.HostAgent;

/**
 * liveCache: the handler parses its request, and the APO LC APPS version of the check comes
 * from the package list the host agent stand-in answers over SOAP; a patch request runs through the
 * lifecycle service's request list against the DBM and host agent stand-ins.
 */
public class LiveCacheRequestTest {

    /**
     * Each test gets its own directory, deleted afterwards, so files such as hostagent.properties
     * or sapdbc.jar never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only type and body vary; requestId LC1, systemId lca, hostname h and instance 00 are fixed.
     * Both arguments are concatenated without escaping, so they must be well-formed XML fragments.
     */
    private static XMLElementIF request(String type, String body) throws Exception {
        return XMLAdmin.createXMLElement(new StringReader("<SDTRequest type=\"" + type + "\" version=\"1.0\" requestId=\"LC1\" "
                + "systemId=\"lca\" hostname=\"h\" instance=\"00\">" + body + "</SDTRequest>"));
    }

    /**
     * A new handler per call, logging into a NullLogger, so no parse state is shared between
     * tests.
     */
    private static LiveCacheRequestHandler handler() {
        LiveCacheRequestHandler h = new LiveCacheRequestHandler();
        h.setLogger(new NullLogger());
        return h;
    }

    @Test
    public void aPatchRequestNamesItsLiveCache() throws Exception {
        // The lc element's systemId lca is expected back upper-cased as LCA, while hostname lchost
        // keeps its case. getOneDB is expected true although the body sets no attribute for it.
        LiveCachePatchRequest r = (LiveCachePatchRequest) handler().parseSDTRequest(request("liveCachePatchRequest",
                "<lc systemId=\"lca\" hostname=\"lchost\"/><software-component><name>LC</name><version>7.9</version>"
                + "<support-package><name>SP1</name><archive-name>/a/LC.SAR</archive-name></support-package></software-component>"
                + "<associated-instance hostname=\"h\" number=\"00\"/>"));
        assertEquals("LCA", r.getLcSystemId());
        assertEquals("lchost", r.getLcHostname());
        assertTrue(r.getOneDB());
        assertEquals(1, r.getSoftwareComponents().length);
        // The number attribute of associated-instance becomes the instance number of the first
        // associated instance.
        assertEquals("00", r.getAssociatedInstances().get(0).getInstanceNumber());
    }

    @Test
    public void anArchiveSetOnAPatchRequestIsReadBackAsItsArchiveList() throws Exception {
        LiveCachePatchRequest r = (LiveCachePatchRequest) handler().parseSDTRequest(request("liveCachePatchRequest",
                "<lc systemId=\"lca\" hostname=\"lchost\"/><software-component><name>LC</name><version>7.9</version>"
                + "<support-package><name>SP1</name><archive-name>/a/LC.SAR</archive-name></support-package></software-component>"));
        // The set value replaces the parsed archive-name: the list holds only /b/LC.SAR, not
        // /a/LC.SAR.
        r.setArchiveList("/b/LC.SAR");
        assertEquals(Arrays.asList("/b/LC.SAR"), r.getArchiveList());
    }

    @Test
    public void aRequestWithoutSoftwareComponentOrOfAnotherTypeIsRefused() throws Exception {
        // One loop covers two refusals: a patch request whose body has no software-component, and
        // a kernelPatchRequest, a type this handler does not accept. fail(type) names the case
        // that was wrongly accepted.
        for (String type : new String[] {"liveCachePatchRequest", "kernelPatchRequest"}) {
            try {
                handler().parseSDTRequest(request(type, "<lc systemId=\"lca\" hostname=\"lchost\"/>"));
                fail(type);
            } catch (LiveCacheParseFailedException expected) {
                // refused
            }
        }
    }

    @Test
    public void theLcaVersionIsTakenFromTheHostAgentsPackageList() throws Exception {
        File data = tmp.newFile("hostagent.properties");
        // The single line HostAgent answers for system LCA and GETPACKAGELIST. Its "7.00.123" part
        // is what the assertions below expect as release and build.
        Files.write(data.toPath(), "LCA.GETPACKAGELIST.1=SDB_GET_PACKAGELIST=APO LC APPS 7.00.123 LCA /sapdb/LCA\n".getBytes("UTF-8"));
        // The agent listens on the factory's fixed HOST_AGENT_PORT, which is how
        // getSAPHostControl("localhost", ...) reaches it. Stopping it in finally frees the port
        // for the next test that starts one.
        HostAgent agent = HostAgent.start(SAPHostControlFactory.HOST_AGENT_PORT, data.getPath());
        try {
            NullLogger log = new NullLogger();
            SAPHostControlInterface hc = SAPHostControlFactory.getSAPHostControl("localhost", "sapadm", "pw");
            // Sends Execute GETPACKAGELIST for LCA. The message value of the first operation
            // result is the raw package-list line passed on below.
            ResponseMessage[] m = SAPHostControlFactory.liveDatabaseUpdate(log, hc, 1000, SAPHostControlFactory.getProperties(log, "LCA",
                    "localhost", "control", "pw", "Execute", "GETPACKAGELIST", "")).getMOperationResults();
            DatabaseInstance lca = new DatabaseInstance("LCA", "localhost", "7.9.08", log);
            // From "7.00.123", setLcaVersions derives release "700" (the dot dropped from 7.00),
            // build "123" and the display form "7.00 Build 123", and reports success with true.
            assertTrue(lca.setLcaVersions(m[0].getMMessageValue()));
            assertEquals("700", lca.getLcaRelease());
            assertEquals("123", lca.getLcaBuild());
            assertEquals("7.00 Build 123", lca.getLcaVersionFA());
            assertTrue(lca.isLcaConfigured());
        } finally {
            agent.stop();
        }
    }

    /** Without the driver jar there is no connection, and a statement fails like a failed query. */
    @Test
    public void aStatementWithoutAConnectionFailsAsAFailedQuery() throws Exception {
        LogonParameter logon = new LogonParameter();
        logon.setLogonUserName("u");
        logon.setLogonPassword("p");
        // sapdbc.jar names a file under the temp root that this test never writes.
        JDBCOperator jdbc = new JDBCOperator(new NullLogger(), logon, "localhost", "LCA", new File(tmp.getRoot(), "sapdbc.jar").getPath());
        assertNull(jdbc.executeSQL("SELECT * FROM USERS"));
    }

    /**
     * Arguments come in name/content pairs. A name ending in .class takes its bytes from the test
     * classpath through DBM.class, and its paired content, null here, is never read. Any other
     * name stores its paired string as UTF-8.
     */
    private static void zip(File file, String... namesAndContents) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i].endsWith(".class") ? DBM.class.getResourceAsStream("/" + namesAndContents[i]).readAllBytes()
                        : namesAndContents[i + 1].getBytes("UTF-8"));
            }
        }
    }

    @Test
    public void aNumericParameterIsComparedByValue() throws Exception {
        File dbs = tmp.newFolder("sapdb");
        // Points the DBM classes at this folder, where LUP.db keeps the database's state, users
        // and parameters as key=value lines.
        System.setProperty("sapdb.standin.dir", dbs.getPath());
        try {
            // CacheSize starts at 64 here.
            Files.write(new File(dbs, "LUP.db").toPath(), "state=ONLINE\nuser.CONTROL=pw\nparam.CacheSize=64\nchange.CacheSize=RUNNING\n"
                    .getBytes("UTF-8"));
            File jar = new File(tmp.getRoot(), "sapdbc.jar");
            // The jar holds only DBM and DBMException, copied from the test classpath, which is
            // all DBMOperator loads from the jar path.
            zip(jar, "com/sap/dbtech/powertoys/DBM.class", null, "com/sap/dbtech/powertoys/DBMException.class", null);
            DBMOperator dbm = new DBMOperator(new NullLogger(), "LUP", "localhost", "CONTROL", "pw", jar.getPath());
            // The rule asks for CacheSize 128 with compare LESS. Numerically 64 < 128, so the
            // value is raised. A string comparison would rank "64" above "128", because '6' > '1',
            // and leave it unchanged.
            DatabaseParameterList list = new DatabaseParameterList(XMLAdmin.createXMLElement(new StringReader("<lc-parameters type=\"BYD\">"
                    + "<lc-parameter name=\"CacheSize\" deprecatedname=\"\" value=\"128\" compare=\"LESS\" detect=\"\" dbcontext=\"ALL\" "
                    + "lmcontext=\"ALL\"/></lc-parameters>")), new NullLogger());
            // updateDbParameter reports "OK", and reading the parameter back through the same
            // operator confirms 128.
            assertEquals("OK", dbm.updateDbParameter(list, "7.9.08", null));
            assertEquals("128", dbm.execute("param_getvalue CacheSize"));
        } finally {
            System.clearProperty("sapdb.standin.dir");
        }
    }

    @Test
    public void dbmcliGetsTheDbmUserAndPasswordAfterItsUserOption() throws Exception {
        // DbmcliOperator resolves its dbmcli run through UtilFactoryManager, so this must be
        // configured before execute, here with an empty lib folder.
        UtilFactoryManager.configure(new NullLogger(), tmp.newFolder("lib"), OSCode.guessOsCode()); // as the handler does at init
        final StringBuilder log = new StringBuilder();
        LogonParameter logon = new LogonParameter();
        logon.setHostName("localhost");
        logon.setSid("LUP");
        logon.setDbmUserName("CONTROL");
        logon.setDbmPassword("pw");
        // Only arg2 of each info call is recorded, one line per call; the assertion relies on the
        // process command line arriving in that argument.
        new DbmcliOperator(logon, new Logger("lc") {
            public void info(Class c, String msg, Object arg1, Object arg2) {
                log.append(arg2).append('\n');
            }
        }).execute("DBM", "db_state");
        // the command line as the process logs it, the password masked
        assertTrue(log.toString(), log.toString().contains("dbmcli -n localhost -d LUP -u <SecureField> db_state"));
    }

    @Test
    public void aPatchRequestUpdatesTheLiveCacheThroughTheRequestList() throws Exception {
        File dbs = tmp.newFolder("sapdb");
        System.setProperty("sapdb.standin.dir", dbs.getPath());
        Files.write(new File(dbs, "LUP.db").toPath(), ("version=7.9.08.12\ninstroot=/sapdb/LUP/db\nstate=ONLINE\nlca=7.00.123\nuser.CONTROL=pw\n"
                + "param.INSTANCE_TYPE=LVC\nparam.MCOD=NO\nparam._UNICODE=YES\nparam.MaxCPUs=2\nchange.MaxCPUs=RUNNING\n").getBytes("UTF-8"));
        KernelFixture k = new KernelFixture(tmp.getRoot());
        // The instance profile for LUP, number 00, whose j2ee/dbdriver points at a sapdbc.jar in
        // the database folder.
        Files.write(new File(k.profileDir, "LUP_DVEBMGS00_localhost").toPath(), ("SAPSYSTEMNAME = LUP\nSAPSYSTEM = 00\nINSTANCE_NAME = DVEBMGS00\n"
                + "DIR_EXECUTABLE = " + k.exeDir + "\nj2ee/dbdriver = " + dbs + "/sapdbc.jar\n").getBytes("UTF-8"));
        File sar = new File(tmp.getRoot(), "LCAPPS.SAR");
        // The archive's single PACKAGEDATA entry carries the version and lca values that LUP.db is
        // expected to hold at the end.
        zip(sar, "lca700124_LVCAPPS70-linux-64bit-x86_64-7_9_08_14/PACKAGEDATA", "version=7.9.08.14\nlca=7.00.124\n");
        LupServer server = new LupServer(k);
        // The server gets sapdb.standin.dir as a JVM option, since the System property set above
        // lives only in this test's JVM.
        server.jvmOptions.add("-Dsapdb.standin.dir=" + dbs);
        // The plug-in and work directories of LC, created before the server starts.
        for (String d : new String[] {"plugin/LC/config", "plugin/LC/lib", "tmp/JDBC", "data"}) {
            new File(server.root, d).mkdirs();
        }
        // Places the same DBM-class jar under tmp/JDBC in the server root.
        zip(new File(server.root, "tmp/JDBC/sapdbc.jar"), "com/sap/dbtech/powertoys/DBM.class", null, "com/sap/dbtech/powertoys/DBMException.class", null);
        // Inserts a RequestHandler element before RequestList in lup.xml, binding
        // LiveCacheRequestHandler to plug-in LC so the server routes liveCachePatchRequest to it.
        server.write("config/lup.xml", server.read("config/lup.xml").replace("<RequestList>", "<RequestHandler><HandlerClass>"
                + LiveCacheRequestHandler.class.getName() + "</HandlerClass><HandlerPlugin>LC</HandlerPlugin></RequestHandler><RequestList>"));
        // MaxCPUs is 2 in LUP.db and the rule asks for 4 with LESS, so 2 < 4 and the run is
        // expected to set it to 4.
        server.write("plugin/LC/config/LCParameters.xml", "<lc-parameters type=\"BYD\"><lc-parameter name=\"MaxCPUs\" deprecatedname=\"\" value=\"4\" "
                + "compare=\"LESS\" detect=\"\" dbcontext=\"ALL\" lmcontext=\"ALL\"/></lc-parameters>");
        // Credentials under the SDT/SDTExecutionService/LC prefix; dbadmin user CONTROL with
        // password pw matches the user.CONTROL line in LUP.db.
        server.write("data/tempconfig.properties", "SDT/SDTExecutionService/LC/abap.user=DDIC\nSDT/SDTExecutionService/LC/abap.password=pw\n"
                + "SDT/SDTExecutionService/LC/os.user=sapadm\nSDT/SDTExecutionService/LC/os.password=pw\n"
                + "SDT/SDTExecutionService/LC/dbadmin.user=CONTROL\nSDT/SDTExecutionService/LC/dbadmin.password=pw\n");
        // Started with null instead of a data file.
        HostAgent agent = HostAgent.start(SAPHostControlFactory.HOST_AGENT_PORT, null);
        try {
            server.start();
            // CmdInit carries request list LC1 with its single patch request. A reply containing
            // CmdCallOk means the list was accepted.
            assertTrue(server.send("<CmdInit><SDTRequestList requestListId=\"LC1\" version=\"2.1\"><SDTRequest type=\"liveCachePatchRequest\" "
                    + "version=\"1.0\" requestId=\"LC\" systemId=\"LUP\" hostname=\"localhost\" instance=\"00\"><lc systemId=\"LUP\" hostname=\"localhost\"/>"
                    + "<software-component><name>LIVECACHE</name><version>7.9</version><support-package><name>LCAPPS 7.00 124</name><archive-name>"
                    + sar + "</archive-name></support-package></software-component></SDTRequest></SDTRequestList></CmdInit>").contains("CmdCallOk"));
            // Pairs of command element and the operation name it shows in the status, in the order
            // they must run.
            String[] ops = {"CmdExtract", "extract", "CmdConfigure", "configure", "CmdCheck", "check", "CmdPreExecute", "pre-execute",
                "CmdExecute", "execute", "CmdPostExecute", "post-execute"};
            // One 60-second deadline shared by all six operations, not one per operation.
            long end = System.currentTimeMillis() + 60000;
            for (int i = 0; i < ops.length; i += 2) {
                assertTrue(server.send("<" + ops[i] + " requestListId=\"LC1\"/>").contains("CmdCallOk"));
                String status;
                // Polls every 100 ms until this operation shows COMPLETED. It fails at once, with
                // the status text as message, if the status contains ABORTED or the deadline has
                // passed.
                while (!(status = server.send("<CmdGetStatus/>")).contains("operation=\"" + ops[i + 1] + "\" status=\"COMPLETED\"")) {
                    assertTrue(status, !status.contains("ABORTED") && System.currentTimeMillis() < end);
                    Thread.sleep(100);
                }
            }
            // LUP.db uses key=value lines, so Properties reads it back directly.
            Properties db = new Properties();
            try (FileInputStream in = new FileInputStream(new File(dbs, "LUP.db"))) {
                db.load(in);
            }
            assertEquals("7.9.08.14", db.getProperty("version"));
            assertEquals("7.00.124", db.getProperty("lca"));
            assertEquals("4", db.getProperty("param.MaxCPUs"));
        } finally {
            // The server stops before the agent it talks to, and the property is cleared even when
            // an assertion failed.
            server.stop();
            agent.stop();
            System.clearProperty("sapdb.standin.dir");
        }
    }
}
