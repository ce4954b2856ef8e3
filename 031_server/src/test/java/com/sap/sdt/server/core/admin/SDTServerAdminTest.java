package com.sap.sdt.server.core.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

/**
 * The server's start (SDTServer run rootdir=...) on a copy of the sample root: directories, lock,
 * GUI port, the built-in and configured services, and the HTTP server on htdoc.
 */
public class SDTServerAdminTest {

  @Test(timeout = 180000)
  public void serverStartsOnTheSampleRootAndLocksIt() throws Exception {
    ServerRoot s = new ServerRoot(true);
    new File(s.root, "htdoc").mkdirs();
    Files.write(new File(s.root, "htdoc/hello.txt").toPath(), "hello from htdoc".getBytes(StandardCharsets.UTF_8));
    try {
      s.start();
      for (String dir : new String[] {"log", "trc", "data", "tmp", "prop", "plugin", "download", "history"}) {
        assertTrue(dir, new File(s.root, dir).isDirectory());
      }
      assertTrue(new File(s.root, ".lock").exists());
      String log = s.log("SDTServer.log");
      // (the GUI link itself is tried in engine.core.communication.ClientServerTest)
      assertTrue(log.contains("Starting SL Controller listening on port " + s.guiPort));
      for (String service : new String[] {"Role", "Storage", "Alert", "Notes", "Process", "File", "Log", "Mail"}) {
        assertTrue(service, log.contains("Starting " + service + "Service ..."));
      }
      for (String service : new String[] {"SAPup", "SAPinst", "InstallationWizard", "SAPJup", "JSPM"}) {
        assertTrue(service, log.contains("Service \"" + service + "\" started"));
      }
      // the HTTP server binds its port in its own thread, shortly after the start is logged
      String page = "";
      for (int i = 0; i < 50 && page.isEmpty(); i++, Thread.sleep(200)) {
        try (InputStream in = new URL("http://localhost:" + s.httpPort + "/hello.txt").openStream()) {
          page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.net.ConnectException notYet) {
        }
      }
      assertEquals("hello from htdoc", page);

      // a second server on the same root finds it locked
      File second = new File(s.root, "second.console");
      assertEquals(1, s.runToEnd(second));
      assertTrue(ServerRoot.read(second).contains("Controller already started."));
    } finally {
      s.stop();
    }
  }

  @Test(timeout = 60000)
  public void missingRootDirEndsTheStartWithTheCodesMessage() throws Exception {
    ServerRoot s = new ServerRoot(false);
    File out = new File(s.root, "missing.console");
    Process p = new ProcessBuilder(ServerRoot.java("SDTServer", "run", "rootdir=" + new File(s.root, "nothere")))
        .redirectErrorStream(true).redirectOutput(out).start();
    assertTrue(p.waitFor(50, java.util.concurrent.TimeUnit.SECONDS));
    assertEquals(1, p.exitValue());
    String text = ServerRoot.read(out);
    assertTrue(text, text.contains("nothere/.lock (No such file or directory)"));
    assertTrue(text, text.contains("SL Controller exiting."));
  }
}
