/*
 * Checks that R3upConfiguration reads the sample SAPup configuration into an upgrade directory,
 * its bin and log subdirectories, a stop file, a tool name and a port. It also checks that the
 * directories stay null without settings, that wrong versions, missing directories and misplaced
 * elements are rejected, and that revise changes only host and port. All tests share the root
 * installed once before them, since the configuration resolves $(ROOT_DIR) through the server
 * admin's file system.
 */
package com.sap.sdt.server.ext.r3up.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.corext.tool.config.SampleServerRoot;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SAPup service's configuration (r3up.dtd): the sample of the server root and faulty ones.
 */
public class R3upConfiguratorTest {

  /**
   * Canonical sample server root, shared by all tests and set once in serverRoot.
   */
  private static File root;

  @BeforeClass
  public static void serverRoot() throws Exception {
    root = SampleServerRoot.install();
  }

  /**
   * Configures a fresh instance from a temporary file. Only a ConfigException counts as a
   * rejection; the AssertionError thrown by fail is not caught and so fails the test.
   */
  private static void rejected(String xml) throws Exception {
    try {
      new R3upConfiguration().configure(SampleServerRoot.write(xml));
      fail("accepted: " + xml);
    } catch (ConfigException expected) {
      // rejected
    }
  }

  @Test
  public void sampleConfigurationNamesUpgradeDirectoryAndTool() throws Exception {
    R3upConfiguration cfg = new R3upConfiguration();
    cfg.configure(SampleServerRoot.sample(root, "sapup.xml"));
    // Both sides are made canonical, so spelling differences between the configured path and the
    // expected one do not matter.
    File upg = new File(root, "sapup").getCanonicalFile();
    assertEquals(upg, cfg.getUpgDir().getCanonicalFile());
    assertEquals(new File(upg, "bin"), cfg.getUpgBinDir().getCanonicalFile());
    assertEquals(new File(upg, "log"), cfg.getUpgLogDir().getCanonicalFile());
    assertEquals(new File(new File(upg, "bin"), "R3UPPHAS.BRK"),
        cfg.getR3upStopPath().getCanonicalFile());
    assertEquals("SAPup", cfg.getToolName());
    assertEquals(4721, cfg.getPort());
    // without ToolDir the tool runs in the upgrade's bin directory
    assertEquals(new File(upg, "bin"), cfg.getToolDir().getCanonicalFile());
  }

  @Test
  public void withoutSettingsNoUpgradeDirectoryIsKnown() throws Exception {
    R3upConfiguration cfg = new R3upConfiguration();
    cfg.configure(SampleServerRoot.write(
        "<?xml version=\"1.0\"?>\n<SAPupConfiguration version=\"1.0\"/>"));
    assertNull(cfg.getUpgDir());
    // With no upgrade directory the stop file under its bin directory is unknown as well.
    assertNull(cfg.getR3upStopPath());
  }

  @Test
  public void faultyConfigurationsAreRejected() throws Exception {
    // Only version 1.0 of the root element is accepted.
    rejected("<?xml version=\"1.0\"?>\n<SAPupConfiguration version=\"1.1\"/>");
    // The upgrade root directory must exist after $(ROOT_DIR) is replaced.
    rejected("<?xml version=\"1.0\"?>\n<SAPupConfiguration version=\"1.0\"><SAPupSettings>"
        + "<SAPupRootDir>$(ROOT_DIR)/no-such-upgrade</SAPupRootDir></SAPupSettings>"
        + "</SAPupConfiguration>");
    // settings nested in settings: the DTD does not allow it
    rejected("<?xml version=\"1.0\"?>\n<SAPupConfiguration version=\"1.0\"><SAPupSettings>"
        + "<SAPupSettings/></SAPupSettings></SAPupConfiguration>");
    // SAPupRootDir is only allowed inside SAPupSettings.
    rejected("<?xml version=\"1.0\"?>\n<SAPupConfiguration version=\"1.0\"><SAPupRootDir>"
        + "$(ROOT_DIR)</SAPupRootDir></SAPupConfiguration>");
  }

  @Test
  public void runArgumentsOtherThanHostAndPortAreRejected() throws Exception {
    R3upConfiguration cfg = new R3upConfiguration();
    cfg.configure(SampleServerRoot.sample(root, "sapup.xml"));
    cfg.revise(new String[] {"port=4999"});
    assertEquals(4999, cfg.getPort());
    // The failed revise must leave the port that the earlier revise set (4999) unchanged.
    try {
      cfg.revise(new String[] {"dir=/tmp"});
      fail("unknown parameter accepted");
    } catch (ConfigException expected) {
      assertEquals(4999, cfg.getPort());
    }
  }
}
