/*
 * Starts SDTServer through ServerRoot on a copy of the sample root and checks the result from
 * outside: the directories and lock file, log lines, pages served over HTTP, console output and
 * exit codes. Some tests edit config files in the root before the start, and others launch the
 * server process themselves so they can feed or close its console input. Every test stops the
 * server or destroys the process in finally, and the JUnit timeouts end any start that hangs.
 */
package com.sap.sdt.server.core.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.util.vers.VersionFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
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
    // A file placed in htdoc so the HTTP server has a known page to return.
    Files.write(new File(s.root, "htdoc/hello.txt").toPath(), "hello from htdoc".getBytes(StandardCharsets.UTF_8));
    try {
      s.start();
      // Each of these directories must exist once the start has run.
      for (String dir : new String[] {"log", "trc", "data", "tmp", "prop", "plugin", "download", "history"}) {
        assertTrue(dir, new File(s.root, dir).isDirectory());
      }
      // The lock file that a second server on the same root runs into below.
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
      // Up to 50 tries, 200 ms apart, about ten seconds in all. A ConnectException means the port
      // is not bound yet and the loop retries; any other error fails the test.
      for (int i = 0; i < 50 && page.isEmpty(); i++, Thread.sleep(200)) {
        try (InputStream in = new URL("http://localhost:" + s.httpPort + "/hello.txt").openStream()) {
          page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.net.ConnectException notYet) {
        }
      }
      assertEquals("hello from htdoc", page);

      // a second server on the same root finds it locked
      File second = new File(s.root, "second.console");
      // runToEnd starts a second server on the same root and returns its exit code, 1, with its
      // console written to second.console.
      assertEquals(1, s.runToEnd(second));
      assertTrue(ServerRoot.read(second).contains("Controller already started."));
    } finally {
      s.stop();
    }
  }

  @Test(timeout = 120000)
  public void serverGeneratesItsKeyStoreAndWritesTheWebstartJnlp() throws Exception {
    ServerRoot s = new ServerRoot(true);
    File cfg = new File(s.root, "config/sdtserver.xml");
    // Replaces KeyStoreMode off with random mode, a key store file data/sdtserver.ks, a key alias
    // and SHA256 signing.
    Files.write(cfg.toPath(), ServerRoot.read(cfg).replace("<KeyStoreMode>off</KeyStoreMode>",
        "<KeyStoreMode>random</KeyStoreMode><KeyStorePath>$(ROOT_DIR)/data</KeyStorePath>"
        + "<KeyStoreFile>sdtserver.ks</KeyStoreFile><KeyAlias>sdtserver</KeyAlias><KeyGenMode>generic</KeyGenMode>"
        + "<SigAlg>SHA256</SigAlg>").getBytes(StandardCharsets.UTF_8));
    File jup = new File(s.root, "config/sapjup.xml");
    // Inserts WebstartSettings before HelpEnabled in sapjup.xml, so that sapjup.jnlp is served
    // with this title, description and icon.
    Files.write(jup.toPath(), ServerRoot.read(jup).replace("<HelpEnabled>", "<WebstartSettings>"
        + "<WebstartJnlpFile>sapjup.jnlp</WebstartJnlpFile><WebstartTitle>SAPJup</WebstartTitle>"
        + "<WebstartDescription>Upgrade GUI</WebstartDescription><WebstartIcon>$(ROOT_DIR)/htdoc/icon.gif</WebstartIcon>"
        + "</WebstartSettings><HelpEnabled>").getBytes(StandardCharsets.UTF_8));
    new File(s.root, "htdoc").mkdirs();
    // Three bytes are enough; the icon only has to exist under htdoc.
    Files.write(new File(s.root, "htdoc/icon.gif").toPath(), new byte[] {'G', 'I', 'F'});
    try {
      s.start();
      // the key pair and certificate are made with the JVM's keytool and kept in the key store
      assertTrue(new File(s.root, "data/sdtserver.ks").length() > 0);
      // The fingerprint pattern expects 19 "XX:" groups and a final "XX", that is 20 upper-case
      // hex bytes.
      assertTrue(s.log("SDTServer.log").matches("(?s).*Server certificate fingerprint is ([0-9A-F]{2}:){19}[0-9A-F]{2}.*"));
      String jnlp = "";
      for (int i = 0; i < 50 && jnlp.isEmpty(); i++, Thread.sleep(200)) {
        try (InputStream in = new URL("http://localhost:" + s.httpPort + "/sapjup.jnlp").openStream()) {
          jnlp = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.net.ConnectException notYet) {
        }
      }
      // The icon, given as $(ROOT_DIR)/htdoc/icon.gif, must appear relative to htdoc as /icon.gif,
      // and the GUI port and service name are passed as arguments.
      assertTrue(jnlp, jnlp.contains("<title>SAPJup</title>") && jnlp.contains("<icon href=\"/icon.gif\">")
          && jnlp.contains("<application-desc main-class=\"SDTGui\">") && jnlp.contains("<argument>port=" + s.guiPort + "</argument>")
          && jnlp.contains("<argument>service=SAPJup</argument>") && jnlp.contains("<argument>-nossl</argument>"));
    } finally {
      s.stop();
    }
  }

  @Test(timeout = 120000)
  public void aKeyStorePasswordWithABlankTypedAtTheConsoleMakesTheKey() throws Exception {
    // strict mode, with the process launched here rather than through start, so the test can write
    // to its console input.
    ServerRoot s = new ServerRoot(false);
    File cfg = new File(s.root, "config/sdtserver.xml");
    Files.write(cfg.toPath(), ServerRoot.read(cfg).replace("<KeyStoreMode>off</KeyStoreMode>",
        "<KeyStoreMode>strict</KeyStoreMode><KeyStorePath>$(ROOT_DIR)/data</KeyStorePath>"
        + "<KeyStoreFile>sdtserver.ks</KeyStoreFile><KeyAlias>sdtserver</KeyAlias><KeyGenMode>generic</KeyGenMode>"
        + "<SigAlg>SHA256</SigAlg>").getBytes(StandardCharsets.UTF_8));
    File out = new File(s.root, "strict.console");
    Process p = new ProcessBuilder(ServerRoot.java("SDTServer", "run", "rootdir=" + s.root))
        .directory(s.root).redirectErrorStream(true).redirectOutput(out).start();
    try {
      // Two identical lines containing a blank are typed before the server reads them.
      p.getOutputStream().write("my key pass\nmy key pass\n".getBytes(StandardCharsets.UTF_8));
      p.getOutputStream().flush();
      long end = System.currentTimeMillis() + 60000;
      // Waits for "SL Controller started." and fails, showing the console text, if the process
      // dies or 60 seconds pass.
      while (!s.log("SDTServer.log").contains("SL Controller started.")) {
        assertTrue(ServerRoot.read(out), p.isAlive() && System.currentTimeMillis() < end);
        Thread.sleep(200);
      }
      assertTrue(s.log("SDTServer.log").matches("(?s).*Server certificate fingerprint is ([0-9A-F]{2}:){19}[0-9A-F]{2}.*"));
    } finally {
      p.destroy();
      // Gives the process 20 seconds to end after destroy before forcing it.
      if (!p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS)) {
        p.destroyForcibly();
      }
    }
  }

  @Test(timeout = 120000)
  public void aStorageFileOfAnotherVersionIsKept() throws Exception {
    ServerRoot s = new ServerRoot(true);
    File storage = new File(s.root, "data/.sdt_storage");
    storage.getParentFile().mkdirs();
    Map<String, Object> state = new HashMap<String, Object>();
    state.put("/SDT/kept", "stored before");
    // The storage file holds a version object for "2.0", followed by one map entry.
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(storage))) {
      out.writeObject(VersionFactory.createVersion("2.0"));
      out.writeObject(state);
    }
    byte[] before = Files.readAllBytes(storage.toPath());
    try {
      s.start();
    } finally {
      s.stop();
    }
    // The server must leave the file byte-for-byte unchanged and log that StorageService failed to
    // start.
    assertArrayEquals(before, Files.readAllBytes(storage.toPath()));
    assertTrue(s.log("SDTServer.log").contains("Start of StorageService failed."));
  }

  @Test(timeout = 60000)
  public void aConsolePasswordAtTheEndOfInputEndsTheStart() throws Exception {
    ServerRoot s = new ServerRoot(false);
    File cfg = new File(s.root, "config/sdtserver.xml");
    // The master password is now read from the console instead of the default source.
    Files.write(cfg.toPath(), ServerRoot.read(cfg).replace("<MasterPwdSource>default", "<MasterPwdSource>console")
        .getBytes(StandardCharsets.UTF_8));
    File out = new File(s.root, "console.console");
    Process p = new ProcessBuilder(ServerRoot.java("SDTServer", "run", "rootdir=" + s.root))
        .redirectErrorStream(true).redirectOutput(out).start();
    // Closing input at once means the console password read meets end of input.
    p.getOutputStream().close();
    try {
      // The process must end by itself within 40 seconds, here with exit code 1.
      assertTrue(ServerRoot.read(out), p.waitFor(40, java.util.concurrent.TimeUnit.SECONDS));
    } finally {
      p.destroyForcibly();
    }
    assertEquals(ServerRoot.read(out), 1, p.exitValue());
  }

  @Test(timeout = 60000)
  public void missingRootDirEndsTheStartWithTheCodesMessage() throws Exception {
    ServerRoot s = new ServerRoot(false);
    File out = new File(s.root, "missing.console");
    // The root directory nothere does not exist.
    Process p = new ProcessBuilder(ServerRoot.java("SDTServer", "run", "rootdir=" + new File(s.root, "nothere")))
        .redirectErrorStream(true).redirectOutput(out).start();
    assertTrue(p.waitFor(50, java.util.concurrent.TimeUnit.SECONDS));
    assertEquals(1, p.exitValue());
    String text = ServerRoot.read(out);
    // The start fails on opening nothere/.lock, and the console shows the JVM's file-not-found
    // text.
    assertTrue(text, text.contains("nothere/.lock (No such file or directory)"));
    assertTrue(text, text.contains("SL Controller exiting."));
  }

  @Test(timeout = 60000)
  public void anUnknownOptionEndsTheStartWithAFailureCode() throws Exception {
    ServerRoot s = new ServerRoot(false);
    File out = new File(s.root, "usage.console");
    // The unknown option -bogus is passed to the server, which exits with code 1 after a parse
    // error.
    int rc = s.runToEnd(out, "-bogus");
    assertEquals(ServerRoot.read(out), 1, rc);
    assertTrue(ServerRoot.read(out).contains("Parse Error - Exiting"));
  }
}
