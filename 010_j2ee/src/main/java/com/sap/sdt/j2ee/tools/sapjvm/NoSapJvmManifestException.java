/*
 * Signals that an expected SAP JVM manifest was not found, reported under the NO_MANIFEST message.
 */
package com.sap.sdt.j2ee.tools.sapjvm;

import java.io.File;

public class NoSapJvmManifestException extends SapJvmException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/NoSapJvmManifestException.java#1 $";
  
  public NoSapJvmManifestException(String manifestName, File manifestLocation) {
    // The message arguments are the manifest name followed by the absolute location, and
    // manifestLocation must be non-null.
    super(MsgIdConstants.NO_MANIFEST, new String[] { manifestName, manifestLocation.getAbsolutePath()});   
  }
  
}
