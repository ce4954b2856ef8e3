/*
 * Builds minimal component archives and a logged-in deployment manager, deploys two archives in
 * one list, and checks the overall status, the per-item results and the engine repository. The sca
 * and manager helpers are package-visible statics that UndeployTest reuses. As there, the engine
 * directory property is set and cleared around each test.
 */
package com.sap.sdt.j710.deploymentmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerDeploymentResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerProperties;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sl.util.components.impl.EngineRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The 7.1x deployment manager deploys an archive made here to the deploy controller stand-in. */
public class DeploymentManagerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void engine() {
    System.setProperty("com.sap.engine.standin.dir", new File(tmp.getRoot(), "engine").getPath());
  }

  @After
  public void noEngine() {
    System.clearProperty("com.sap.engine.standin.dir");
  }

  /**
   * Writes name.sca holding only the descriptor entry that SLSdaReader reads, filled with the
   * component attributes. sp becomes the service level: sca(dir, "APP", 6) gives APP.sca with
   * service level 6 and patch level 0.
   */
  static File sca(File dir, String name, int sp) throws Exception {
    File f = new File(dir, name + ".sca");
    Manifest m = new Manifest();
    Attributes a = m.getMainAttributes();
    a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
    a.putValue("component-vendor", "sap.com");
    a.putValue("component-name", name);
    a.putValue("component-type", "SC");
    a.putValue("release", "7.31");
    a.putValue("service-level", String.valueOf(sp));
    a.putValue("patch-level", "0");
    ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f));
    z.putNextEntry(new ZipEntry("META-INF/SAP_MANIFEST.MF"));
    // Manifest.write does not close the stream, so the entry is closed and the archive finished
    // afterwards.
    m.write(z);
    z.closeEntry();
    z.close();
    return f;
  }

  static DeploymentManagerIF manager(File dir) throws Exception {
    DeploymentManagerProperties p = new DeploymentManagerProperties(dir.getPath(), LoggerAdmin.getLogger("DEPLOY", dir));
    p.setEngineHost("localhost");
    p.setRemotePort(50004);
    p.setAdminUsername("Administrator");
    p.setAdminPassword("pw");
    p.setLogDir(dir.getPath());
    DeploymentManagerIF dm = new DeploymentManagerFactory().createDeploymentManager(p);
    // The returned manager is already logged in with the same user as in the properties, so
    // callers can go straight to deploy or undeploy.
    dm.login("Administrator", "pw");
    return dm;
  }

  @Test
  public void queueIsDeployed() throws Exception {
    File base = sca(tmp.getRoot(), "BASE", 6);
    File app = sca(tmp.getRoot(), "APP", 6);
    DeploymentManagerIF dm = manager(tmp.getRoot());
    dm.deployList(new String[] {base.getPath(), app.getPath()});
    DeploymentManagerDeploymentResult r = dm.getLastDeploymentResult();
    assertEquals(DeploymentManagerDeploymentResult.DEPLOYMENT_STATUS_OK, r.getStatus());
    // One item result for each archive in the list.
    assertEquals(2, r.getItemResults().length);
    assertEquals(2, EngineRepository.getDeployedArchives().length);
    // getDeployedArchive takes the vendor first, then the name.
    assertTrue(EngineRepository.getDeployedArchive("sap.com", "APP").isFile());
  }
}
