/*
 * Because this extends EngineReleaseDetectionException, callers that catch the parent also catch
 * it. EngineReleaseDetector throws it with message 001 and no parameters when the version command
 * and JSPM give no release and no SDM installation is found. It is never raised when a detector
 * fails with an error.
 */
package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown if the Java Engine is not supported by SDT UCP.
 */
public class EngineReleaseNotSupportedException extends EngineReleaseDetectionException {

  public EngineReleaseNotSupportedException() {
  }


  public EngineReleaseNotSupportedException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }


  public EngineReleaseNotSupportedException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }


  public EngineReleaseNotSupportedException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }


  public EngineReleaseNotSupportedException(String msgID, String[] msgParams, DiagException dex) {
    super(msgID, msgParams, dex);
  }


  public EngineReleaseNotSupportedException(String msgID, String[] msgParams, String msgText) {
    super(msgID, msgParams, msgText);
  }

}
