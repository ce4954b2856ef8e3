/*
 * Configures SAPJupConfiguration and JSPMConfiguration from the sample files of a server root and
 * from small inline XML texts. It then checks the resulting directories, port and start command.
 * Each faulty text must throw ConfigException.
 */
package com.sap.sdt.server.ext.jump.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.corext.tool.config.SampleServerRoot;
import com.sap.sdt.util.proc.ProcessInfo;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SAPJup and JSPM services' configurations (sapjup.dtd, jspm.dtd): the samples of the server
 * root, the start command they give the connector, and faulty ones.
 */
public class JumpConfiguratorTest {

  private static File root;

  @BeforeClass
  public static void serverRoot() throws Exception {
    // Installed once before any test and shared by all of them.
    root = SampleServerRoot.install();
  }

  @Test
  public void sapjupSampleStartsTheUpgradeProgramInTheJumpRoot() throws Exception {
    SAPJupConfiguration cfg = new SAPJupConfiguration();
    cfg.configure(SampleServerRoot.sample(root, "sapjup.xml"));
    File jump = new File(root, "sapjup").getCanonicalFile();
    assertEquals(jump, cfg.getJumpRootDir().getCanonicalFile());
    assertEquals(new File(jump, "param"), cfg.getSAPJupParamDir().getCanonicalFile());
    assertEquals(4723, cfg.getPort());

    ProcessInfo proc = cfg.getToolInfo().getProcInfo();
    // The command ends with the main class and two -config options, the second carrying port 4723,
    // so the tool's dialog connection uses the port read above.
    assertTrue(proc.getCmd(), proc.getCmd().endsWith("com.sap.sdt.ucp.main.Jump"
        + " -config=/dialog/serverConnection=SDTServerConnection -config=/dialog/SDTServerConnection/port=4723"));
    assertEquals("run main", proc.getOptions());
    // The tool runs in the jump root, the same directory checked above.
    assertEquals(jump, proc.getWorkDir().getCanonicalFile());
  }

  @Test
  public void javaOptionsAndClassPathEntriesGoIntoTheStartCommand() throws Exception {
    SAPJupConfiguration cfg = new SAPJupConfiguration();
    cfg.configure(SampleServerRoot.write("<?xml version=\"1.0\"?>\n"
        + "<SAPJupConfiguration version=\"1.0\"><SAPJupSettings>"
        + "<SAPJupRootDir>$(ROOT_DIR)/sapjup</SAPJupRootDir>"
        + "<JavaOption>-Xmx256m</JavaOption><ClassPathEntry>a.jar</ClassPathEntry>"
        + "<ClassPathEntry>b.jar</ClassPathEntry></SAPJupSettings></SAPJupConfiguration>"));
    String cmd = cfg.getToolInfo().getProcInfo().getCmd();
    File lib = new File(cfg.getJumpRootDir(), "lib");
    assertTrue(cmd, cmd.contains(" -Xmx256m "));
    // Class path entries resolve under lib of the jump root, become absolute paths and are joined
    // with File.pathSeparator.
    assertTrue(cmd, cmd.contains("-cp " + new File(lib, "a.jar").getAbsolutePath()
        + File.pathSeparator + new File(lib, "b.jar").getAbsolutePath() + " "));
  }

  @Test
  public void jspmSampleNamesItsRoot() throws Exception {
    JSPMConfiguration cfg = new JSPMConfiguration();
    cfg.configure(SampleServerRoot.sample(root, "jspm.xml"));
    assertEquals(new File(root, "jspm").getCanonicalFile(),
        cfg.getJumpRootDir().getCanonicalFile());
    assertEquals("JSPM", cfg.getToolName());
    assertEquals(4724, cfg.getPort());
  }

  @Test
  public void faultyConfigurationsAreRejected() throws Exception {
    // An unknown version, an element of the JSPM layout inside SAPJupSettings, and a root
    // directory that does not exist.
    String[] bad = {
      "<SAPJupConfiguration version=\"2.0\"/>",
      // a JSPM entry is no SAPJup entry
      "<SAPJupConfiguration version=\"1.0\"><SAPJupSettings><StartProperties>x</StartProperties>"
          + "</SAPJupSettings></SAPJupConfiguration>",
      "<SAPJupConfiguration version=\"1.0\"><SAPJupSettings><SAPJupRootDir>$(ROOT_DIR)/none"
          + "</SAPJupRootDir></SAPJupSettings></SAPJupConfiguration>",
    };
    for (String xml : bad) {
      try {
        new SAPJupConfiguration().configure(SampleServerRoot.write("<?xml version=\"1.0\"?>\n" + xml));
        // fail throws an AssertionError, which the catch below does not take, so an accepted text
        // ends the test.
        fail("accepted: " + xml);
      } catch (ConfigException expected) {
        // rejected
      }
    }
    try {
      // A port that is not a number must be refused as well.
      new JSPMConfiguration().configure(SampleServerRoot.write("<?xml version=\"1.0\"?>\n"
          + "<JSPMConfiguration version=\"1.0\"><ToolSettings version=\"1.1\">"
          + "<ToolPort>70000x</ToolPort></ToolSettings></JSPMConfiguration>"));
      fail("bad port accepted");
    } catch (ConfigException expected) {
      // rejected
    }
  }
}
