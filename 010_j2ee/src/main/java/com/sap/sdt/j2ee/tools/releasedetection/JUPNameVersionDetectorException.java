/*
 * Failure type for reading product.txt. JUPNameVersionDetector throws it with message 020, the
 * file's absolute path as its parameter and the IOException as its cause. A missing file does not
 * raise it. Because it extends DiagException directly, handlers for
 * EngineReleaseDetectionException do not catch it.
 */
package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception Class indicating an error during detection of the JUP name and version
 *
 */
public class JUPNameVersionDetectorException extends DiagException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/releasedetection/JUPNameVersionDetectorException.java#1 $";
  
  public JUPNameVersionDetectorException() {
  }


  public JUPNameVersionDetectorException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }


  public JUPNameVersionDetectorException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }


  public JUPNameVersionDetectorException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }


  public JUPNameVersionDetectorException(String msgID, String[] msgParams, DiagException dex) {
    super(msgID, msgParams, dex);
  }


  public JUPNameVersionDetectorException(String msgID, String[] msgParams, String msgText) {
    super(msgID, msgParams, msgText);
  }

}
