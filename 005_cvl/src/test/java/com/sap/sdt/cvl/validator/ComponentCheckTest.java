/*
 * Writes small component archives into a temporary folder and runs the component validator over
 * them. One set of archives plays the installed system and the other the queue to be deployed.
 * Each test builds its archives with sca and passes the paths to check, which wraps them in two
 * components providers. The test then inspects the overall flag and the per-component details. The
 * temporary folder is new for each test, and the logger is pointed into it before each one.
 */
package com.sap.sdt.cvl.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.provider.api.AbstractArchiveManagerFactory;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.cvl.provider.api.InvalidComponentArchiveException;
import com.sap.sdt.cvl.validator.api.AbstractComponentValidatorFactory;
import com.sap.sdt.cvl.validator.api.ComponentValidationResultIF;
import com.sap.sdt.cvl.validator.api.ValidationResultsIF;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The component check of the component version library on software component archives made here. */
public class ComponentCheckTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void logToTemp() throws Exception {
    // the log files go to the temp folder; the formatters stay unset (null), as for every caller
    Logger.setLogDirectory(tmp.getRoot());
    Logger.setTraceDirectory(tmp.getRoot());
  }

  /** Writes an SCA: a zip with META-INF/SAP_MANIFEST.MF as the archive reader reads it. */
  static String sca(File dir, String name, int sp, String requires) throws Exception {
    // The sys and inbox subfolders do not exist in the fresh temp folder, so they are created
    // first.
    dir.mkdirs();
    File f = new File(dir, name + ".sca");
    Manifest m = new Manifest();
    Attributes a = m.getMainAttributes();
    a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
    a.putValue("component-vendor", "sap.com");
    a.putValue("component-name", name);
    a.putValue("component-type", "SC");
    a.putValue("release", "7.31");
    // The service level is the only value the tests vary between archives of the same component.
    a.putValue("service-level", String.valueOf(sp));
    a.putValue("patch-level", "0");
    a.putValue("component-provider", "sap.com");
    if (requires != null) {
      a.putValue("requires", requires);
    }
    ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f));
    z.putNextEntry(new ZipEntry("META-INF/SAP_MANIFEST.MF"));
    m.write(z);
    z.closeEntry();
    // Closing the zip stream writes the central directory; without it the file is not a complete
    // zip archive.
    z.close();
    return f.getPath();
  }

  private ValidationResultsIF check(String[] system, String[] queue) throws Exception {
    // Both providers are built from plain file paths, and the validator receives the system first
    // and the queue second.
    ComponentsProviderIF sys = AbstractArchiveManagerFactory.getInstance().createComponentsProvider(system);
    ComponentsProviderIF tgt = AbstractArchiveManagerFactory.getInstance().createComponentsProvider(queue);
    return AbstractComponentValidatorFactory.getInstance().createComponentValidator(sys, tgt)
        .validateAllForOwnAndForeignDependencies();
  }

  @Test
  public void queueThatFulfilsItsRequirementsPasses() throws Exception {
    String base5 = sca(new File(tmp.getRoot(), "sys"), "BASE", 5, null);
    String base6 = sca(new File(tmp.getRoot(), "inbox"), "BASE", 6, null);
    // The requires value matches the attributes sca writes for BASE at service level 6, which the
    // queue supplies, so the run is expected to pass even though the system holds only level 5.
    String app = sca(new File(tmp.getRoot(), "inbox"), "APP", 6, "sap.com:BASE:7.31:6:0");
    ValidationResultsIF r = check(new String[] {base5}, new String[] {base6, app});
    assertTrue(String.valueOf(r), r.isSuccess());
    // This setup of one system archive and two queue archives is expected to yield four detail
    // results.
    assertEquals(4, r.getDetails().length);
  }

  @Test
  public void downgradeAndUnfulfilledRequirementFail() throws Exception {
    String base5 = sca(new File(tmp.getRoot(), "sys"), "BASE", 5, null);
    String base4 = sca(new File(tmp.getRoot(), "inbox"), "BASE", 4, null);
    String app = sca(new File(tmp.getRoot(), "inbox"), "APP", 6, "sap.com:BASE:7.31:6:0");
    ValidationResultsIF r = check(new String[] {base5}, new String[] {base4, app});
    assertFalse(r.isSuccess());
    int failed = 0;
    for (ComponentValidationResultIF c : r.getDetails()) {
      if (!c.isSuccess()) {
        failed++;
      }
    }
    // BASE SP4 does not cover SP5 in the system, APP's need of BASE SP6 is not met
    assertEquals(2, failed);
  }

  @Test(expected = InvalidComponentArchiveException.class)
  public void archiveWithoutDescriptorIsRejected() throws Exception {
    File f = new File(tmp.getRoot(), "empty.sca");
    ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f));
    // ZipOutputStream refuses to close a zip with no entries. The dummy entry keeps the archive a
    // valid zip, so the rejection is due only to the missing SAP_MANIFEST.MF.
    z.putNextEntry(new ZipEntry("x.txt"));
    z.closeEntry();
    z.close();
    AbstractArchiveManagerFactory.getInstance().createComponentsProvider(new String[] {f.getPath()});
  }
}
