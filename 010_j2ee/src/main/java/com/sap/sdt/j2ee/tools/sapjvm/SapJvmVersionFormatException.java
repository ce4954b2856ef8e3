package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.util.vers.VersionFormatException;

/**
 * Exception for an invalid SAP JVM version format.
 * 
 */
public class SapJvmVersionFormatException extends VersionFormatException {

  /**
   * The id of the VCS.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmVersionFormatException.java#1 $";

  /**
   * Simple constructor.
   * 
   * @param version
   *          String
   */
  public SapJvmVersionFormatException(String version) {
    // The rejected input is the message argument, so the diagnostic names the version that failed
    // to parse.
    setDiagMessage("msg.j2ee.tools.sapjvm.019", version);
  }
}
