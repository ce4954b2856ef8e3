/*
 * Detects the engine release by running JSPM, whose jar is looked up under the instance's JSPM
 * directory and then its deploy subdirectory.
 */
package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;

/**
 * Engine Version detector which uses JSPM to detect the Engine's version
 */
public class JSPMDetector extends AbstractVersionDetector implements JSPMConstantsIF, MsgIdConstants {
  
  /**
   * Hides the inherited field of the same name.
   */
  TracerIF trc = TracerAdmin.getTracer();
    
  private JSPMProperties jspmProperties = null;
  
  /**
   * Creates a new JSPMDetector instance.
   *
   */
  public JSPMDetector(LoggerIF logger, String logId, File instanceJ2EEDir) {
    super(logId, logger);
    this.jspmProperties = new JSPMProperties(logger, logId, instanceJ2EEDir);
  }

  
  @Override
  public File getVersionCommandDir() {
    return jspmProperties.getJspmRootDir(); 
  }

  
  @Override
  public boolean detectorExists() {
    // True only when the jar exists in either lib location; otherwise EngineReleaseDetector skips
    // this detector and logs message 009.
    return jspmProperties.existsJSPMJar();
  }
  

  @Override
  public AbstractVersionProcess getVersionProcess() {
    return new JSPMProcess(jspmProperties);
  }
  

  /**
   * Overrides the parent so initDetector is never called. Each call builds a fresh JSPMProcess,
   * and the result is null when the output does not match.
   */
  @Override
  public VersionIF detectVersion() throws EngineReleaseDetectionException {
    AbstractVersionProcess versionProcess = getVersionProcess();
    VersionIF jeVersion = versionProcess.runVersionCommand();   
    return jeVersion;
  }

}
