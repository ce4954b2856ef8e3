package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.File;

/**
 * Tries the available version detectors in turn to find the release of the Java Engine.
 */
public class EngineReleaseDetector implements MsgIdConstants {

  protected static TracerIF trc = TracerAdmin.getTracer();
  
  
  /**
   * Used logger
   */
  protected LoggerIF logger = null;
  
  
  /**
   * logId for logging purposes
   */
  protected String logId = null;


  /**
   * Directory of the Java engine instance root
   */
  protected File instanceJ2EERootDir;

  
  /**
   * Directory of the instance root
   */
  protected File instanceRootDir;

  
  /**
   * Creates a new <code>EngineReleaseDetector</code> instance.
   *
   * @param instanceRootDir a <code>File</code> value
   * @param instanceJ2EERootDir a <code>File</code> value
   */
  public EngineReleaseDetector(LoggerIF logger, String logId, File instanceRootDir, File instanceJ2EERootDir) {
    this.logger = logger;
    this.logId = logId;
    this.instanceJ2EERootDir = instanceJ2EERootDir;
    this.instanceRootDir = instanceRootDir;
  }
  

  /**
   * Detects the ERCode of the engine with the version command, then with JSPM, and finally
   * falls back to the SDM.
   * 
   * @return ERCode of the found engine
   * @throws EngineReleaseDetectionException if the engine can not be identified
   */
  public ERCode detectEngineRelease() throws EngineReleaseDetectionException {
    
    // Detectors are tried in a fixed order: version command, then JSPM, then the presence of the
    // SDM. The first non-null ERCode wins.
    ERCode erCode = null;

    
    //detect Engine Version  with script or runtime files
    VersionDetectorIF detector = new VersionCommandDetector(logger, logId, instanceJ2EERootDir);    
    
    logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.007");
    // Only a detector that does not exist falls through to the next one. A detector that exists
    // but yields no usable version throws, so later detectors are not tried.
    erCode = detectEngineRelease(detector);
    if (erCode != null) {
      return erCode;
    }
    
    
    //detect Engine Version with JSPM
    logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.008");
    detector = new JSPMDetector(logger, logId, instanceJ2EERootDir);
    erCode = detectEngineRelease(detector);
    if (erCode != null) {
      return erCode;
    }
    
    
    logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.005");
    
    // The SDM check uses instanceRootDir, whereas the other detectors use instanceJ2EERootDir.
    SDMDetector sdmDetector = new SDMDetector(logId, instanceRootDir);    
    if (sdmDetector.existsSDM()) {
      // The presence of the SDM alone is taken to mean Rel630; no version is read.
      erCode = ERCode.Rel630;
      logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.006", new Object[]{erCode!=null?erCode.toString():"null"});
      return erCode;
    }

    // Reached only when no version command, no JSPM jar and no SDM were found.
    throw new EngineReleaseNotSupportedException("msg.j2ee.tools.releasedetection.001", new String[]{});
  }


  /**
   * Detects the ERCode with the given detector, if it exists
   * @param detector
   * @return the detected ERCode, or null if the detector does not exist
   */
  protected ERCode detectEngineRelease(VersionDetectorIF detector) 
  throws EngineReleaseDetectionException {
    ERCode erCode = null;
    
    if (detector.detectorExists()) {
      // The directory is resolved here only for the log message.
      logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.002", new Object[]{detector.getVersionCommandDir().getAbsolutePath()});
      try {
        VersionIF version = detector.detectVersion();     
        if (version == null) {
          trc.info(getClass(), "Engine Version is null!");
          throw new EngineReleaseDetectionException("msg.j2ee.tools.releasedetection.003", new String[]{});
        }
        
        // A null version, an uncomparable version and a bad code format all map to message id 003.
        // Only the cause tells them apart.
        erCode = ERCode.parseERCode(version);
      }
      catch (VersionNotComparableException e) {
        trc.error(this.getClass(), e);
        throw new EngineReleaseDetectionException("msg.j2ee.tools.releasedetection.003", e);
      }
      catch (CodeFormatException e) {
        trc.error(this.getClass(), e);
        throw new EngineReleaseDetectionException("msg.j2ee.tools.releasedetection.003", e);
      }      
    }
    else {
      logger.info(this.getClass(), "msg.j2ee.tools.releasedetection.009", new Object[]{detector.getVersionCommandDir().getAbsolutePath()});
    }
    
    return erCode;
  }
   
}
