/*
 * Message IDs shared by the SID detection classes, each made by appending a four-digit number to
 * PREFIX. For example, WRONG_USER is "msg.j2ee.tools.sysInfo.sid.0003". IS_SID_DIR, CI_DIR_IS and
 * J2EE_DIR_EXISTS are used for log entries rather than exceptions.
 */
package com.sap.sdt.j2ee.tools.sysinfo.sid;

public interface MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/sid/MsgIdConstants.java#1 $";

  public static final String PREFIX = "msg.j2ee.tools.sysInfo.sid.";
  
  public static final String WRONG_USER = PREFIX + "0003";
  
  public static final String NO_PROFILES_FOUND = PREFIX + "0008";

  public static final String NO_RIGHTS_IN_SID_DIRECTORY = PREFIX + "0010";
  
  public static final String PFL_DIR_NOT_FOUND = PREFIX + "0011";

  public static final String IS_SID_DIR = PREFIX + "0012";
  
  public static final String CI_DIR_IS = PREFIX + "0013";
  
  public static final String J2EE_DIR_EXISTS = PREFIX + "0014";
}
