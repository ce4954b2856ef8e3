package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;

/**
 * Abstract class for Version Detectors.
 */
public abstract class AbstractVersionDetector implements VersionDetectorIF, MsgIdConstants {

  /**
   * Package-private instance tracer. JSPMDetector declares its own trc field, which hides this
   * one.
   */
  TracerIF trc = TracerAdmin.getTracer();

  /**
   * The <code>j2ee</code> module id used for logging purposes.
   */
  protected String logId = null;
  
  /**
   * Logger to be used for logging during version detection.
   */
  protected LoggerIF logger = null;


  /**
   * Creates a new AbstractVersionDetector instance.
   */
  public AbstractVersionDetector(String logId, LoggerIF logger) {
    this.logId = logId;
    this.logger = logger;
  }


  /**
   * Initializes the detector and runs its version process.
   * If the version can not be read from the process output, null is returned.
   * 
   * @return the detected Version 
   * @throws EngineReleaseDetectionException in case of an error
   */
  public VersionIF detectVersion() throws EngineReleaseDetectionException {
    
    //run local detector initialization
    initDetector();
    
    //run the version process
    AbstractVersionProcess versionProcess = getVersionProcess();
    // initDetector runs before the process is built so subclasses can prepare state it needs. A
    // null result is passed straight through; EngineReleaseDetector turns it into an exception.
    // Subclasses that override detectVersion, such as JSPMDetector, bypass initDetector.
    VersionIF jeVersion = versionProcess.runVersionCommand();
    
    return jeVersion;
  }

  
  /**
   * Initializes the Detector.
   * @throws EngineReleaseDetectionException
   */
  protected void initDetector() throws EngineReleaseDetectionException {
  }
  

  /**
   * Returns the VersionProcess for this Detector.
   * @return VersionProcess
   */
  protected abstract AbstractVersionProcess getVersionProcess();
  
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.releasedetection.VersionDetectorIF#getVersionCommandDir()
   */
  public abstract File getVersionCommandDir();
  
 
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.releasedetection.VersionDetectorIF#detectorExists()
   */
  public abstract boolean detectorExists();
 
}
