/*
 * Builds a minimal J2EE directory tree in a temporary folder and points the instance properties at
 * a separate root folder. It then runs the launcher setup and checks that its first argument names
 * an existing file.
 */
package com.sap.sdt.j700.bootstrap;

import static org.junit.Assert.assertTrue;

import com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The 7.0 bootstrap launcher, started in the bootstrap root path, finds the file generated for it. */
public class BootstrapJLaunchTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void launcherFindsGeneratedFileFromRootPath() throws Exception {
    File j2ee = tmp.newFolder("j2ee");
    BootstrapContext context = new BootstrapContext();
    context.setJ2EEPath(j2ee.getPath());
    // The bootstrap directory and an empty bootstrap.properties are created before setup; the test
    // supplies only the file's presence, not its content.
    new File(context.getBootstrapPath()).mkdirs();
    new File(context.getBootstrapPath(), "bootstrap.properties").createNewFile();
    File root = tmp.newFolder("root");
    FileWriter w = new FileWriter(new File(context.getClusterPath(), "instance.properties"));
    // Backslashes become forward slashes because a properties file reads a backslash as an escape
    // character, which would break a Windows path.
    w.write("bootstrap.RootPath=" + root.getPath().replace('\\', '/') + "\n");
    w.close();
    // The logging callback only hands out the BOOTSTRAP logger; both setters discard their
    // arguments.
    BootstrapJLaunch jlaunch = new BootstrapJLaunch(context, new PhaseLoggingEnabledIF() {
      public LoggerIF getLogger() { return LoggerAdmin.getLogger("BOOTSTRAP"); }
      public void setLogger(LoggerIF logger) { }
      public String getLogId() { return ""; }
      public void setLogId(String logId) { }
    });
    jlaunch.setup();
    String file = jlaunch.getArguments("BOOTSTRAP_JLAUNCH", null)[0].toString();
    // A relative argument is resolved against the launcher's work path and an absolute one is used
    // as given, so the check holds either way.
    File seen = new File(file).isAbsolute() ? new File(file) : new File(jlaunch.getWorkPath("BOOTSTRAP_JLAUNCH", null), file);
    assertTrue(seen.isFile());
  }
}
