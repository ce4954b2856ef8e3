/*
 * Starts the server through ServerRoot and the GUI probe in a child JVM, then checks what the
 * probe printed to its console file, the server's logs and the URL that the browser script
 * recorded. runGui builds each probe's temp home, command line and browser script, waits for the
 * child to exit with code 0 and returns the home, so each test reads gui.console and browser.url
 * from there afterwards. Every test stops the server in finally, so a failed assertion leaves no
 * server running, and each test is skipped on a headless JVM.
 */
package com.sap.sdt.gui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.server.core.admin.ServerRoot;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Assume;
import org.junit.Test;

/**
 * The GUI as a user starts it by hand against the running server (SDTGui server host= port=
 * service=SAPJup -nossl -noauth, the service named as the server's GUI manager names it): it
 * connects, shows the role service's logon screen, logs on and shows the service's perspective
 * with the menus of the built-in services; its Help > Notes has the GUI open the notes page in the
 * browser the user names. GUI and server run in their own JVMs (under Xvfb).
 */
public class SDTGuiTest {

  @Test(timeout = 240000)
  public void guiLogsOnThroughTheRoleServiceAndShowsThePerspective() throws Exception {
    // Skips rather than fails when no display is present, since the probe opens real windows.
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    ServerRoot s = new ServerRoot(true);
    try {
      s.start();
      // serverLater is false because the server is already up, so the GUI connects directly.
      File home = runGui(s, false);
      String text = ServerRoot.read(new File(home, "gui.console"));
      assertTrue(text, text.contains("LOGON [Logon to SAPJup"));
      // the perspective of the service, with the role (User), alert and log viewer (Tool) menus
      assertTrue(text, text.contains("PERSPECTIVE [File, User, Alert, Tool, Help]"));
      // The logon may be logged by either log, so both are searched as one text.
      String logs = s.log("RoleService.log") + s.log("SAPJup.log");
      assertTrue(logs, logs.contains("Logging on new client"));
      // Help > Notes shows the notes service's search page (NOTES_SEARCH_URL, on the server's HTTP root)
      assertTrue(text, text.contains("BROWSER asked"));
      // The browser script wrote its first argument to browser.url, and trim drops the newline
      // that echo added.
      String url = ServerRoot.read(new File(home, "browser.url")).trim();
      // Only the scheme and the port-and-path tail are checked, so any host name passes.
      assertTrue(url, url.startsWith("http://") && url.endsWith(":" + s.httpPort + "/notes/index.html"));
    } finally {
      s.stop();
    }
  }

  /**
   * A GUI started before the server shows its server logon screen; Log on, once the server is up,
   * connects and shows the service's logon and then the perspective.
   */
  @Test(timeout = 240000)
  public void guiStartedBeforeTheServerLogsOnFromItsLogonScreen() throws Exception {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    ServerRoot s = new ServerRoot(true);
    try {
      // The server is not started here; runGui starts it once the probe prints SERVER LOGON.
      String text = ServerRoot.read(new File(runGui(s, true), "gui.console"));
      // These are the server logon screen's fields, printed while no server existed yet.
      assertTrue(text, text.contains("SDTServer, Host, Port"));
      assertTrue(text, text.contains("PERSPECTIVE [File, User, Alert, Tool, Help]"));
    } finally {
      s.stop();
    }
  }

  /**
   * A GUI that ends without closing its frame (File > Exit, a killed GUI; the probe ends with
   * System.exit) is forgotten by the server, so the next Administrator logs on to the perspective
   * instead of waiting for the ended GUI to give up its role.
   */
  @Test(timeout = 420000)
  public void administratorLogsOnAgainAfterTheFirstGuiEnded() throws Exception {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    ServerRoot s = new ServerRoot(true);
    try {
      s.start();
      // The first GUI runs until it exits and its home is dropped; only the second GUI's console
      // is checked.
      runGui(s, false);
      String text = ServerRoot.read(new File(runGui(s, false), "gui.console"));
      assertTrue(text, text.contains("PERSPECTIVE [File, User, Alert, Tool, Help]"));
    } finally {
      s.stop();
    }
  }

  /**
   * Runs the GUI probe in its own JVM and home (with a browser script); returns the home. With
   * serverLater the GUI starts first and the server once the GUI shows its server logon screen.
   */
  private static File runGui(ServerRoot s, boolean serverLater) throws Exception {
    File home = Files.createTempDirectory("sdtgui").toFile();
    File browser = new File(home, "browser");
    // The script writes its first argument into a file named after the script plus .url, which is
    // browser.url in the home.
    Files.write(browser.toPath(), "#!/bin/sh\necho \"$1\" > \"$0.url\"\n".getBytes());
    browser.setExecutable(true);
    List<String> cmd = ServerRoot.java(GuiProbe.class.getName(), "server", "host=localhost", "port=" + s.guiPort,
        "service=SAPJup", "-nossl", "-noauth");
    // Each option goes in at index 1, just after the list's first entry, so the -D options come
    // before the main class and the probe's arguments.
    cmd.add(1, "-Dredirect_output=false");
    // Points the probe's user.home at the fresh temp directory, so its files land there.
    cmd.add(1, "-Duser.home=" + home);
    if (serverLater) {
      cmd.add(1, "-Dprobe.serverLogon=true");
    }
    File out = new File(home, "gui.console");
    // Standard error is merged into the console file, so the assertion messages below show
    // everything the probe printed.
    Process gui = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
    if (serverLater) {
      // Polls the console every 300 ms, and the loop also ends if the probe dies first; the
      // exit-code check then reports that.
      while (gui.isAlive() && !ServerRoot.read(out).contains("SERVER LOGON")) {
        Thread.sleep(300);
      }
      s.start();
      // The newline on the probe's standard input is its cue to log on, now that the server is
      // listening.
      gui.getOutputStream().write('\n');
      gui.getOutputStream().flush();
    }
    // A probe still running after 200 seconds is killed, so its exit code is not 0 and the
    // assertion below fails with the console text.
    if (!gui.waitFor(200, TimeUnit.SECONDS)) {
      gui.destroyForcibly();
    }
    // This second waitFor returns at once after a normal exit and otherwise waits for the kill to
    // finish.
    assertEquals(ServerRoot.read(out), 0, gui.waitFor());
    return home;
  }
}
