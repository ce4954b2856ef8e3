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
 * with the menus of the built-in services. GUI and server run in their own JVMs (under Xvfb).
 */
public class SDTGuiTest {

  @Test(timeout = 240000)
  public void guiLogsOnThroughTheRoleServiceAndShowsThePerspective() throws Exception {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    ServerRoot s = new ServerRoot(true);
    try {
      s.start();
      File home = Files.createTempDirectory("sdtgui").toFile();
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
    } finally {
      s.stop();
    }
  }
}
