/*
 * Thrown by isSidDir when hasRights rejects a SID directory. It fixes the ID to
 * NO_RIGHTS_IN_SID_DIRECTORY and passes the directory's absolute path as its only parameter.
 */
package com.sap.sdt.j2ee.tools.sysinfo.sid;

import java.io.File;

public class NoRightsInSidDirectoryException extends DetectSidException implements MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/sid/NoRightsInSidDirectoryException.java#1 $";

  public NoRightsInSidDirectoryException(File sid) {
    super(NO_RIGHTS_IN_SID_DIRECTORY, sid.getAbsolutePath());
  }

}
