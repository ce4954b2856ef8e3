/*
 * Failure type for engine release detection, built from a message id with optional parameters,
 * cause or text. EngineReleaseDetector throws it when a detector returns no version or the version
 * cannot be parsed. JSPMProcess wraps process and I/O errors in it.
 */
package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown if the Release Detection fails
 */
public class EngineReleaseDetectionException extends DiagException {

  /**
   * Carries no message id; getProcessOutput throws this form when the output file cannot be
   * opened.
   */
  public EngineReleaseDetectionException() {
  }


  public EngineReleaseDetectionException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }


  public EngineReleaseDetectionException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }


  public EngineReleaseDetectionException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }


  public EngineReleaseDetectionException(String msgID, String[] msgParams, DiagException dex) {
    super(msgID, msgParams, dex);
  }


  public EngineReleaseDetectionException(String msgID, String[] msgParams, String msgText) {
    super(msgID, msgParams, msgText);
  }

}
