/*
 * Message ID keys for file system operation errors. Builders that implement this interface, such
 * as MoveOperationBuilder, refer to them by bare name: MSG_FSO_001, 002, 003 and 014 go to
 * FsoBuildException, and MSG_FSO_022, 023 and 024 go to InvalidParametersException. Extending the
 * diag package's MsgIdConstants also exposes those constants to implementors.
 */
package com.sap.sdt.tools.fso;

/**
 * This interface lists the constants used to form message IDs in
 * FileSystemOperation.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/MsgIdConstants.java#1 $";
  // File system operation messages
  public static final String MSG_FSO_001 = "msg.tools.fso.001";
  public static final String MSG_FSO_002 = "msg.tools.fso.002";
  public static final String MSG_FSO_003 = "msg.tools.fso.003";
  public static final String MSG_FSO_004 = "msg.tools.fso.004";
  public static final String MSG_FSO_005 = "msg.tools.fso.005";
  public static final String MSG_FSO_006 = "msg.tools.fso.006";
  public static final String MSG_FSO_007 = "msg.tools.fso.007";
  public static final String MSG_FSO_014 = "msg.tools.fso.014";
  public static final String MSG_FSO_017 = "msg.tools.fso.017";
  /**
   * Used by MoveOperationBuilder when one of two alternatives is required. Its two parameters are
   * the attribute or element names involved, such as toFile and toDir.
   */
  public static final String MSG_FSO_022 = "msg.tools.fso.022";
  public static final String MSG_FSO_023 = "msg.tools.fso.023";
  public static final String MSG_FSO_024 = "msg.tools.fso.024";
  public static final String MSG_FSO_025 = "msg.tools.fso.025";
  public static final String MSG_FSO_026 = "msg.tools.fso.026";
  public static final String MSG_FSO_027 = "msg.tools.fso.027";
  public static final String MSG_FSO_028 = "msg.tools.fso.028";
  public static final String MSG_FSO_029 = "msg.tools.fso.029";
  public static final String MSG_FSO_030 = "msg.tools.fso.030";
  public static final String MSG_FSO_031 = "msg.tools.fso.031";
}
