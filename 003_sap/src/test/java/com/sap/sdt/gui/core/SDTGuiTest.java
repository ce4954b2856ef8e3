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
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    ServerRoot s = new ServerRoot(true);
    try {
      s.start();
      File home = Files.createTempDirectory("sdtgui").toFile();
      File browser = new File(home, "browser");
      Files.write(browser.toPath(), "#!/bin/sh\necho \"$1\" > \"$0.url\"\n".getBytes());
      browser.setExecutable(true);
      List<String> cmd = ServerRoot.java(GuiProbe.class.getName(), "server", "host=localhost", "port=" + s.guiPort,
          "service=SAPJup", "-nossl", "-noauth");
      cmd.add(1, "-Dredirect_output=false");
      cmd.add(1, "-Duser.home=" + home);
      File out = new File(home, "gui.console");
      Process gui = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
      if (!gui.waitFor(200, TimeUnit.SECONDS)) {
        gui.destroyForcibly();
      }
      String text = ServerRoot.read(out);
      assertEquals(text, 0, gui.exitValue());
      assertTrue(text, text.contains("LOGON [Logon to SAPJup"));
      // the perspective of the service, with the role (User), alert and log viewer (Tool) menus
      assertTrue(text, text.contains("PERSPECTIVE [File, User, Alert, Tool, Help]"));
      String logs = s.log("RoleService.log") + s.log("SAPJup.log");
      assertTrue(logs, logs.contains("Logging on new client"));
      // Help > Notes shows the notes service's search page (NOTES_SEARCH_URL, on the server's HTTP root)
      assertTrue(text, text.contains("BROWSER asked"));
      String url = ServerRoot.read(new File(home, "browser.url")).trim();
      assertTrue(url, url.startsWith("http://") && url.endsWith(":" + s.httpPort + "/notes/index.html"));
    } finally {
      s.stop();
    }
  }
}
