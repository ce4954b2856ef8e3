/*
 * Message IDs for result processing, each built by appending a suffix to a shared prefix, e.g.
 * "msg.tools.execute.result.file.verification.01".
 */
package com.sap.sdt.tools.execute.result;

public interface MsgIdConstants {
  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/MsgIdConstants.java#1 $";

 public static final String PREFIX = "msg.tools.execute.result.";
  
 public static final String MSG_FILE_VERIFICATION_01 = PREFIX+"file.verification.01";
}
