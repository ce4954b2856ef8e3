/*
 * Runs the whole remote-API conversation against a JSPM process that the connector starts itself.
 * The test builds a root from the samples, seeds the deployed directory and the inbox, and makes a
 * jar whose manifest Class-Path lists this JVM's class path. Requests then go in a fixed order:
 * handshake, login, create queue, check, execute and evaluation, all naming queue Q1. The
 * connector is disconnected in every case before the deployed files are checked.
 */
package com.sap.sdt.jspm.unattended;

import static com.sap.sdt.jspm.JspmSampleRoot.writeSca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.jspm.JspmSampleRoot;
import com.sap.sdt.jspm.rapi.connector.JSPMConnector;
import com.sap.sdt.jspm.rapi.connector.JSPMInfo;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestCheck;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestCreateQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestEvaluation;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestExecute;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestHandshake;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestLogin;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.rapi.msg.JspmOptionItemArray;
import com.sap.sdt.jspm.rapi.msg.SourceCfg;
import com.sap.sdt.jspm.rapi.msg.SourceItem;
import com.sap.sdt.jspm.rapi.msg.SourceItemArray;
import com.sap.sdt.jspm.rapi.msg.SourceItemType;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.TracerAdmin;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.StringJoiner;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Unattended: a client starts JSPM through the remote API (JSPMConnector) on a copy of
 * samples/jspm whose phase list runs PhaseTypeLupJSPM, and has the queue of two archives made here
 * created from the inbox, checked, deployed to the stand-in and evaluated.
 */
public class LupJspmTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test(timeout = 240000)
  public void connectorHasTheInboxQueueDeployed() throws Exception {
    File root = JspmSampleRoot.copy(tmp.getRoot());
    File inbox = new File(root, "epsinbox");
    // the engine stand-in already holds one component, as every system does
    new File(root, "engine-standin/deployed").mkdirs();
    // CORE is written as already deployed, so BASE's dependency on it can be met without CORE
    // being in the inbox.
    writeSca(new File(root, "engine-standin/deployed/sap.com~CORE.sca"), "sap.com", "CORE", null);
    writeSca(new File(inbox, "BASE.sca"), "example.org", "BASE", "sap.com:CORE:7.31:5:0");
    writeSca(new File(inbox, "APP.sca"), "example.org", "APP", "example.org:BASE:7.31:5:0");
    // JSPM's class path is taken from <root>/bootstrap/lib: one jar naming this JVM's class path
    StringJoiner cp = new StringJoiner(" ");
    for (String e : System.getProperty("java.class.path").split(File.pathSeparator)) {
      // Manifest Class-Path entries are space-separated URLs, so each class path element is turned
      // into a file URI. For an existing directory the URI ends in a slash, which marks it as a
      // directory to search.
      cp.add(new File(e).toURI().toString());
    }
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    mf.getMainAttributes().put(Attributes.Name.CLASS_PATH, cp.toString());
    new File(root, "bootstrap/lib").mkdirs();
    // The jar holds only the manifest; closing it at once writes the manifest into an otherwise
    // empty archive.
    new JarOutputStream(new FileOutputStream(new File(root, "bootstrap/lib/sdt_jspm.jar")), mf).close();

    JSPMInfo info = new JSPMInfo();
    info.setJumpRootDir(root);
    info.addClassPathEntry("sdt_jspm.jar");
    // Binding port 0 lets the OS pick a free port. The socket is closed again before JSPM starts
    // so that JSPM can listen on that port.
    try (ServerSocket s = new ServerSocket(0)) {
      info.setPort(s.getLocalPort());
    }
    // The -config options select the lupphaselist.xml phase list and route the dialog through
    // SDTServerConnection in SDTServer mode; run all is the command passed to JSPM.
    info.setParameters("-config=/pcecontrol/phaselistfile=lupphaselist.xml -config=/dialog/serverConnection=SDTServerConnection "
        + "-config=/dialog/SDTServerConnection/mode=SDTServer run all");
    JSPMConnector connector = new JSPMConnector(info, LoggerAdmin.getLogger("LUPJSPM", new File(tmp.getRoot(), "client.log")),
        TracerAdmin.getTracer());
    connector.startJSPM();
    try {
      // The handshake and the evaluation must return RESULT_OK. Login, queue creation, check and
      // execute only must not return RESULT_ERROR, so warnings pass.
      assertEquals(JSPMResult.RESULT_OK, result(connector.process(new JSPMMsgRequestHandshake("1.0"))));
      assertTrue(result(connector.process(new JSPMMsgRequestLogin("Administrator", "admin"))) != JSPMResult.RESULT_ERROR);
      SourceItemArray sources = new SourceItemArray(SourceCfg.CFG_INBOX);
      sources.addSource(new SourceItem(SourceItemType.TYPE_DIR, inbox.getAbsolutePath()));
      // SourceCfg.CFG_INBOX with one directory source takes the queue's archives from the inbox
      // directory. The name Q1 ties the later check, execute and evaluation requests to this
      // queue.
      assertTrue(result(connector.process(new JSPMMsgRequestCreateQueue(sources, "Q1", new JspmOptionItemArray()))) != JSPMResult.RESULT_ERROR);
      assertTrue(result(connector.process(new JSPMMsgRequestCheck("Q1"))) != JSPMResult.RESULT_ERROR);
      assertTrue(result(connector.process(new JSPMMsgRequestExecute("Q1"))) != JSPMResult.RESULT_ERROR);
      assertEquals(JSPMResult.RESULT_OK, result(connector.process(new JSPMMsgRequestEvaluation("Q1"))));
    } finally {
      // The call sits in finally, so disconnectJSPM runs even when a request throws or an
      // assertion fails.
      connector.disconnectJSPM();
    }
    File deployed = new File(root, "engine-standin/deployed");
    assertTrue(new File(deployed, "example.org~BASE.sca").isFile());
    assertTrue(new File(deployed, "example.org~APP.sca").isFile());
  }

  /**
   * Every response is cast to JSPMMsgAbstractResponse; a response of any other type throws
   * ClassCastException and fails the test.
   */
  private static JSPMResult result(Object response) {
    return ((JSPMMsgAbstractResponse) response).getResult();
  }
}
