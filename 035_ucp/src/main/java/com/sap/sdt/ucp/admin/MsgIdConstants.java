/*
 * Message IDs for the admin layer, each built as MSG_PREFIX plus PADMIN's suffix plus a code, so
 * MADMIN_E007 is "msg.admin.E007". All are compile-time constants. ContextException uses E001,
 * E002, E003, E005 and E006, ContextExecutor uses E007, and NoSuchActionException uses E008.
 */
package com.sap.sdt.ucp.admin;

public interface MsgIdConstants
{
  public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/MsgIdConstants.java#1 $";
  public static final String MSG_PREFIX   = "msg.";
  public static final String PADMIN       = MSG_PREFIX + "admin.";

  public static final String MADMIN_E001 = PADMIN + "E001";
  public static final String MADMIN_E002 = PADMIN + "E002";
  public static final String MADMIN_E003 = PADMIN + "E003";
  public static final String MADMIN_E004 = PADMIN + "E004";
  public static final String MADMIN_E005 = PADMIN + "E005";
  public static final String MADMIN_E006 = PADMIN + "E006";
  public static final String MADMIN_E007 = PADMIN + "E007";
  public static final String MADMIN_E008 = PADMIN + "E008";
  public static final String MADMIN_E009 = PADMIN + "E009";
  public static final String MADMIN_E010 = PADMIN + "E010";
  public static final String MADMIN_E011 = PADMIN + "E011";
  
}
