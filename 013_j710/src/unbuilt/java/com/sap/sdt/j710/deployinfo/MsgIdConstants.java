/*
 * Message ids for the deploy info code, each formed by appending a three-digit suffix to a common
 * prefix; for example, 003 gives msg.j2ee.tools.deployinfo.710.003. DeployInfo implements this
 * interface but writes the same ids as literal strings.
 */
package com.sap.sdt.j710.deployinfo;

public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.deployinfo.MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deployinfo/MsgIdConstants.java#1 $";
  
  static final String MSG_DEPLOYINFO_710_PREFIX = "msg.j2ee.tools.deployinfo.710.";
  static final String MSG_DEPLOYINFO_710_001 = MSG_DEPLOYINFO_710_PREFIX + "001";
  static final String MSG_DEPLOYINFO_710_002 = MSG_DEPLOYINFO_710_PREFIX + "002";
  static final String MSG_DEPLOYINFO_710_003 = MSG_DEPLOYINFO_710_PREFIX + "003";
  static final String MSG_DEPLOYINFO_710_004 = MSG_DEPLOYINFO_710_PREFIX + "004";
  static final String MSG_DEPLOYINFO_710_005 = MSG_DEPLOYINFO_710_PREFIX + "005";

}
