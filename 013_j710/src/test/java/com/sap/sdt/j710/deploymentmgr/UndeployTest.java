/*
 * Deploys one archive built with the helpers of DeploymentManagerTest, then undeploys a list that
 * names it together with a component that was never deployed. It checks that the engine repository
 * ends up empty. The engine directory system property is set before each test and cleared after
 * it.
 */
package com.sap.sdt.j710.deploymentmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.util.value.StringPair;
import com.sap.sl.util.components.impl.EngineRepository;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Through the deploy controller facade, a deployed component is undeployed again; unknown ones are skipped. */
public class UndeployTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void engine() {
    // Set before any manager is created in the test; the path lies under the per-test temporary
    // root.
    System.setProperty("com.sap.engine.standin.dir", new File(tmp.getRoot(), "engine").getPath());
  }

  @After
  public void noEngine() {
    // Cleared so that the path of a deleted temporary folder does not reach later tests in the
    // same JVM.
    System.clearProperty("com.sap.engine.standin.dir");
  }

  @Test
  public void deployedComponentIsUndeployed() throws Exception {
    File app = DeploymentManagerTest.sca(tmp.getRoot(), "APP", 6);
    DeploymentManagerIF dm = DeploymentManagerTest.manager(tmp.getRoot());
    dm.deployList(new String[] {app.getPath()});
    // Precondition for the undeploy: the deploy put exactly one archive into the repository.
    assertEquals(1, EngineRepository.getDeployedArchives().length);
    // name left, vendor right; the unknown component is not sent to the deploy controller
    dm.undeployList(new StringPair[] {new StringPair("APP", "sap.com"), new StringPair("NONE", "sap.com")});
    assertNull(EngineRepository.getDeployedArchive("sap.com", "APP"));
    assertEquals(0, EngineRepository.getDeployedArchives().length);
  }
}
