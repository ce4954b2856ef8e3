package com.sap.sdt.jspm.unattended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J1 unattended: a client starts JSPM through the remote API (JSPMConnector) on a copy of
 * samples/jspm whose phase list runs PhaseTypeLupJSPM, and has the queue of two archives made here
 * created from the inbox, checked, deployed to the stand-in and evaluated.
 */
public class LupJspmTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test(timeout = 240000)
  public void connectorHasTheInboxQueueDeployed() throws Exception {
    File root = new File(tmp.getRoot(), "jspm");
    copyTree(sampleRoot().toPath(), root.toPath());
    File inbox = new File(root, "epsinbox");
    inbox.mkdirs();
    // the engine stand-in already holds one component, as every system does
    new File(root, "engine-standin/deployed").mkdirs();
    writeSca(new File(root, "engine-standin/deployed/sap.com~CORE.sca"), "sap.com", "CORE", null);
    writeSca(new File(inbox, "BASE.sca"), "example.org", "BASE", "sap.com:CORE:7.31:5:0");
    writeSca(new File(inbox, "APP.sca"), "example.org", "APP", "example.org:BASE:7.31:5:0");
    // JSPM's class path is taken from <root>/bootstrap/lib: one jar naming this JVM's class path
    StringJoiner cp = new StringJoiner(" ");
    for (String e : System.getProperty("java.class.path").split(File.pathSeparator)) {
      cp.add(new File(e).toURI().toString());
    }
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    mf.getMainAttributes().put(Attributes.Name.CLASS_PATH, cp.toString());
    new File(root, "bootstrap/lib").mkdirs();
    new JarOutputStream(new FileOutputStream(new File(root, "bootstrap/lib/sdt_jspm.jar")), mf).close();

    JSPMInfo info = new JSPMInfo();
    info.setJumpRootDir(root);
    info.addClassPathEntry("sdt_jspm.jar");
    try (ServerSocket s = new ServerSocket(0)) {
      info.setPort(s.getLocalPort());
    }
    info.setParameters("-config=/pcecontrol/phaselistfile=lupphaselist.xml -config=/dialog/serverConnection=SDTServerConnection "
        + "-config=/dialog/SDTServerConnection/mode=SDTServer run all");
    JSPMConnector connector = new JSPMConnector(info, LoggerAdmin.getLogger("LUPJSPM", new File(tmp.getRoot(), "client.log")),
        TracerAdmin.getTracer());
    connector.startJSPM();
    try {
      assertEquals(JSPMResult.RESULT_OK, result(connector.process(new JSPMMsgRequestHandshake("1.0"))));
      assertTrue(result(connector.process(new JSPMMsgRequestLogin("Administrator", "admin"))) != JSPMResult.RESULT_ERROR);
      SourceItemArray sources = new SourceItemArray(SourceCfg.CFG_INBOX);
      sources.addSource(new SourceItem(SourceItemType.TYPE_DIR, inbox.getAbsolutePath()));
      assertTrue(result(connector.process(new JSPMMsgRequestCreateQueue(sources, "Q1", new JspmOptionItemArray()))) != JSPMResult.RESULT_ERROR);
      assertTrue(result(connector.process(new JSPMMsgRequestCheck("Q1"))) != JSPMResult.RESULT_ERROR);
      assertTrue(result(connector.process(new JSPMMsgRequestExecute("Q1"))) != JSPMResult.RESULT_ERROR);
      assertEquals(JSPMResult.RESULT_OK, result(connector.process(new JSPMMsgRequestEvaluation("Q1"))));
    } finally {
      connector.disconnectJSPM();
    }
    File deployed = new File(root, "engine-standin/deployed");
    assertTrue(new File(deployed, "example.org~BASE.sca").isFile());
    assertTrue(new File(deployed, "example.org~APP.sca").isFile());
  }

  private static JSPMResult result(Object response) {
    return ((JSPMMsgAbstractResponse) response).getResult();
  }

  private static void writeSca(File file, String vendor, String name, String requires) throws IOException {
    String mf = "Manifest-Version: 1.0\ncomponent-vendor: " + vendor + "\ncomponent-name: " + name
        + "\ncomponent-type: SC\nrelease: 7.31\nservice-level: 5\npatch-level: 0\ncomponent-location: SAP AG\n"
        + "component-counter: 1000.7.31.5.0.0\ncomponent-provider: " + vendor + "\n"
        + (requires != null ? "requires: " + requires + "\n" : "");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
      zip.putNextEntry(new ZipEntry("META-INF/SAP_MANIFEST.MF"));
      zip.write(mf.getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
    }
  }

  private static File sampleRoot() {
    for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
      File s = new File(d, "samples/jspm");
      if (new File(s, "param/jspm_config.txt").isFile()) {
        return s;
      }
    }
    throw new IllegalStateException("samples/jspm not found");
  }

  private static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> paths = Files.walk(from)) {
      for (Path src : (Iterable<Path>) paths::iterator) {
        Path dst = to.resolve(from.relativize(src).toString());
        if (Files.isDirectory(src)) {
          Files.createDirectories(dst);
        } else {
          Files.copy(src, dst);
        }
      }
    }
  }
}
