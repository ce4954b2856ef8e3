/*
 * Defines this package's message IDs by appending a four-digit suffix to the shared prefix, so
 * MMID0001 is "msg.server.corext.mid.0001". The interface also inherits the general diagnostic
 * message constants.
 */
package com.sap.sdt.server.corext.mid;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
  // Text constants
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/mid/MsgIdConstants.java#1 $";

  // Common prefix for all messageIDs of this package.
  public static final String PMID = "msg.server.corext.mid.";

  // Message ID constants
  public static final String MMID0001 = PMID + "0001";
  public static final String MMID0002 = PMID + "0002";
  public static final String MMID0003 = PMID + "0003";
  public static final String MMID0004 = PMID + "0004";
  public static final String MMID0005 = PMID + "0005";
}
