/*
 * Detects the engine release of a temporary instance folder and checks that the release code picks
 * the matching tool factories. Once for the whole class, factories registers the util factories,
 * general and for UNX, then the j2ee factories for 630, 700 and 710. Each test builds an instance,
 * runs EngineReleaseDetector on it, and asks J2eeFactoryManager for a factory under the code's
 * string form.
 */
package com.sap.sdt.j2ee.tools.releasedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.util.comp.ERCode;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The engine release is detected on an instance folder and chooses the release's tools from j2ee<ver>.properties. */
public class ReleaseDetectionTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void factories() throws Exception {
    ClassLoader cl = ReleaseDetectionTest.class.getClassLoader();
    UtilFactoryManager.getInstance().initialize(cl, null, "");
    UtilFactoryManager.getInstance().initialize(cl, null, "UNX");
    for (String version : new String[] {"630", "700", "710"}) {
      J2eeFactoryManager.getInstance().initialize(cl, version, "");
    }
  }

  /** An instance whose engine version command prints the given version. */
  private File instance(String version) throws Exception {
    File inst = tmp.newFolder("inst");
    // The version script sits where detection runs the engine version command. It prints a line
    // such as "SAP J2EE Engine version 7.10 PatchLevel 1" and must be executable, so these tests
    // need a shell.
    File scripts = new File(inst, "j2ee/cluster/bootstrap/scripts");
    scripts.mkdirs();
    File cmd = new File(scripts, "version.sh");
    Files.write(cmd.toPath(), ("#!/bin/sh\necho \"SAP J2EE Engine version " + version + " PatchLevel 1\"\n").getBytes());
    cmd.setExecutable(true);
    return inst;
  }

  private ERCode detect(File inst) throws Exception {
    // the version command's output files go to the process log directory
    ProcessFactory.setLogDir(tmp.getRoot().getPath());
    return new EngineReleaseDetector(LoggerAdmin.getLogger("RELDET", tmp.getRoot()), "01", inst,
        new File(inst, "j2ee")).detectEngineRelease();
  }

  @Test
  public void release710ChoosesThe710Tools() throws Exception {
    ERCode code = detect(instance("7.10"));
    assertEquals(ERCode.Rel710, code);
    Object factory = J2eeFactoryManager.getComponentValidatorFactory(code.toString());
    // Compared by class name, so no release-specific class has to be on this test's compile path.
    assertEquals("com.sap.sdt.j710.componentvalidator.ComponentValidatorFactory", factory.getClass().getName());
  }

  @Test
  public void release700ChoosesThe700Tools() throws Exception {
    ERCode code = detect(instance("7.00"));
    assertEquals(ERCode.Rel700, code);
    assertEquals("com.sap.sdt.j700.sduanalyzer.SDUAnalyzerFactory",
        J2eeFactoryManager.getSDUAnalyzerFactory(code.toString()).getClass().getName());
  }

  @Test
  public void instanceWithSdmOnlyIs630() throws Exception {
    // With no version script but an SDM/program folder present, the instance is taken for release
    // 6.30.
    File inst = tmp.newFolder("inst");
    assertTrue(new File(inst, "SDM/program").mkdirs());
    ERCode code = detect(inst);
    assertEquals(ERCode.Rel630, code);
    assertEquals("com.sap.sdt.j630.sduanalyzer.SDUAnalyzerFactory",
        J2eeFactoryManager.getSDUAnalyzerFactory(code.toString()).getClass().getName());
  }
}
