/*
 * Builds a software component archive in a temporary folder and checks that the j630 analyzer from
 * SDUAnalyzerFactory accepts it as an SCA, not an SDA. It also checks that the analyzer reads the
 * archive into an SDTSoftwareComponentPossessor as one component of type SC. A text file named
 * .sca must not pass as an archive.
 */
package com.sap.sdt.j630.sduanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.trace.LoggerAdmin;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The j630 archive analyzer reads a software component archive made here into the component model. */
public class SDUAnalyzerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The archive holds only META-INF/SAP_MANIFEST.MF. Its main attributes name vendor sap.com,
   * component APP, type SC, release 7.31, service level 6 and patch level 0.
   */
  private File sca() throws Exception {
    File f = tmp.newFile("APP.sca");
    Manifest m = new Manifest();
    Attributes a = m.getMainAttributes();
    a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
    a.putValue("component-vendor", "sap.com");
    a.putValue("component-name", "APP");
    a.putValue("component-type", "SC");
    a.putValue("release", "7.31");
    a.putValue("service-level", "6");
    a.putValue("patch-level", "0");
    ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f));
    z.putNextEntry(new ZipEntry("META-INF/SAP_MANIFEST.MF"));
    m.write(z);
    z.closeEntry();
    // Closing the stream writes the zip's central directory; without it the file would not read as
    // an archive.
    z.close();
    return f;
  }

  private SDUAnalyzerIF analyzer() throws Exception {
    return new SDUAnalyzerFactory().createSDUAnalyzer(new SDUAnalyzerProperties(tmp.getRoot().getPath(),
        tmp.getRoot().getPath(), LoggerAdmin.getLogger("SDU", tmp.getRoot())));
  }

  @Test
  public void scaBecomesASoftwareComponent() throws Exception {
    File sca = sca();
    SDUAnalyzerIF an = analyzer();
    assertTrue(an.isValidScaFile(sca.getPath()));
    assertFalse(an.isValidSdaFile(sca.getPath()));
    SDTSoftwareComponentPossessor possessor = new SDTSoftwareComponentPossessor();
    an.analyzeSdu(possessor, sca.getPath());
    ManagedComponentIF[] comps = possessor.getManagedComponents();
    assertEquals(1, comps.length);
    assertEquals(ManagedComponentIF.TYPE_SC, comps[0].getType());
    // The lookup uses the component-name and component-vendor from the manifest. If it fails, the
    // assertion message shows the component that was read.
    assertTrue(String.valueOf(comps[0]), possessor.getManagedComponent("APP", "sap.com") != null);
  }

  @Test
  public void textFileIsNoArchive() throws Exception {
    File txt = tmp.newFile("readme.sca");
    Files.write(txt.toPath(), "no archive".getBytes());
    assertFalse(analyzer().isValidSduFile(txt.getPath()));
  }
}
