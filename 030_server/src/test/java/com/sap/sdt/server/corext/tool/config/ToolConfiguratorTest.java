/*
 * Checks the tool settings shared by tool services through SAPinstConfiguration: the sample file's
 * values, a ToolDir with a macro, and revision of host and port by run arguments. It also checks
 * rejection of wrong versions, unknown elements, missing directories and invalid values. Faulty
 * XML is written to temporary files and must fail configure with a ConfigException. The root is
 * installed once before all tests so that $(ROOT_DIR) resolves.
 */
package com.sap.sdt.server.corext.tool.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.ext.sapinst.config.SAPinstConfiguration;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tool settings every tool service reads (ToolSettings, nested GuiServiceSettings), checked
 * against the tool's DTD, and their revision by the "run" arguments; shown with the SAPinst
 * service's configuration.
 */
public class ToolConfiguratorTest {

  /**
   * Canonical sample server root, set once for all tests in serverRoot.
   */
  private static File root;

  @BeforeClass
  public static void serverRoot() throws Exception {
    root = SampleServerRoot.install();
  }

  /**
   * Wraps the given tool settings in a version 1.0 SAPinstConfiguration, after an empty
   * SAPinstSettings element, so each test varies only the tool part.
   */
  private static String sapinst(String toolSettings) {
    return "<?xml version=\"1.0\"?>\n<SAPinstConfiguration version=\"1.0\"><SAPinstSettings/>"
        + toolSettings + "</SAPinstConfiguration>";
  }

  /**
   * Only a ConfigException counts as a rejection; the AssertionError from fail passes through the
   * catch and fails the test.
   */
  private static void rejected(String xml) throws Exception {
    try {
      new SAPinstConfiguration().configure(SampleServerRoot.write(xml));
      fail("accepted: " + xml);
    } catch (ConfigException expected) {
      // rejected
    }
  }

  @Test
  public void sampleConfigurationSetsToolAndGuiServiceSettings() throws Exception {
    SAPinstConfiguration cfg = new SAPinstConfiguration();
    cfg.configure(SampleServerRoot.sample(root, "sapinst.xml"));
    assertEquals("SAPinst", cfg.getToolName());
    assertEquals("localhost", cfg.getHost());
    assertEquals(4722, cfg.getPort());
    // Managed mode, observers and help come from the nested GuiServiceSettings of the sample file.
    assertTrue(cfg.isManaged());
    assertTrue(cfg.allowsObservers());
    assertFalse(cfg.isHelpEnabled());
    assertEquals("SAPinstAdapter", cfg.getAdapterName());
  }

  @Test
  public void toolDirWithMacroIsRead() throws Exception {
    SAPinstConfiguration cfg = new SAPinstConfiguration();
    cfg.configure(SampleServerRoot.write(sapinst(
        "<ToolSettings version=\"1.1\"><ToolDir>$(ROOT_DIR)/config</ToolDir>"
        + "<ToolPort>4800</ToolPort><ToolPort>4801</ToolPort></ToolSettings>")));
    // Both sides are canonical, so the macro-built path matches the plain one.
    assertEquals(new File(root, "config").getCanonicalFile(), cfg.getToolDir().getCanonicalFile());
    // a repeated entry overwrites the earlier one
    assertEquals(4801, cfg.getPort());
  }

  @Test
  public void runArgumentsReviseHostAndPort() throws Exception {
    SAPinstConfiguration cfg = new SAPinstConfiguration();
    cfg.configure(SampleServerRoot.sample(root, "sapinst.xml"));
    // Both arguments are applied in one call, so the host and the port each change.
    cfg.revise(new String[] {"port=4900", "host=toolhost"});
    assertEquals(4900, cfg.getPort());
    assertEquals("toolhost", cfg.getHost());
    try {
      // A non-numeric port fails, and the port of the earlier revise (4900) stays.
      cfg.revise(new String[] {"port=none"});
      fail("port 'none' accepted");
    } catch (ConfigException expected) {
      assertEquals(4900, cfg.getPort());
    }
  }

  @Test
  public void wrongVersionsAreRejected() throws Exception {
    // ToolSettings must have version 1.1 here; 1.0 fails even with a valid port.
    rejected(sapinst("<ToolSettings version=\"1.0\"><ToolPort>1</ToolPort></ToolSettings>"));
    // A GuiServiceSettings version the DTD does not allow fails the whole configuration.
    rejected(sapinst("<ToolSettings version=\"1.1\"><GuiServiceSettings version=\"2.0\"/>"
        + "</ToolSettings>"));
    // The wrong version of the root element is rejected as well.
    rejected("<?xml version=\"1.0\"?>\n<SAPinstConfiguration version=\"1.1\"/>");
  }

  @Test
  public void badEntriesAreRejected() throws Exception {
    // the directory must exist
    rejected(sapinst("<ToolSettings version=\"1.1\"><ToolDir>$(ROOT_DIR)/no-such-dir</ToolDir>"
        + "</ToolSettings>"));
    // ToolPort must be a number.
    rejected(sapinst("<ToolSettings version=\"1.1\"><ToolPort>port</ToolPort></ToolSettings>"));
    // an element the DTD does not know
    rejected(sapinst("<ToolSettings version=\"1.1\"><ToolUser>sap</ToolUser></ToolSettings>"));
    // client management from version 1.1 on is MGMT_OFF, MGMT_SEMI or MGMT_ON
    rejected(sapinst("<ToolSettings version=\"1.1\"><GuiServiceSettings version=\"1.1\">"
        + "<ClientMgmt>yes</ClientMgmt></GuiServiceSettings></ToolSettings>"));
    // help switch only from version 1.2 on
    rejected(sapinst("<ToolSettings version=\"1.1\"><GuiServiceSettings version=\"1.1\">"
        + "<HelpEnabled>on</HelpEnabled></GuiServiceSettings></ToolSettings>"));
  }
}
