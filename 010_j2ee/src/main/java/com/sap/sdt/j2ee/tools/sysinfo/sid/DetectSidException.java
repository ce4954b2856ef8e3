/*
 * Exception that carries a message ID from MsgIdConstants, string parameters for that message, and
 * an optional cause. Each convenience constructor wraps its one or two parameters into the array
 * that DiagException takes.
 */
package com.sap.sdt.j2ee.tools.sysinfo.sid;

import com.sap.sdt.util.diag.DiagException;

public class DetectSidException extends DiagException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/sid/DetectSidException.java#1 $";

  public DetectSidException() {
    super();
  }

  public DetectSidException(String msgID) {
    // The String[] cast selects the array constructor of DiagException rather than another
    // two-argument overload that could also take null.
    super(msgID, (String[])null);
  }

  public DetectSidException(String msgID, String parameters[]) {
    super(msgID, parameters);
  }

  public DetectSidException(String msgID, String parameter1) {
    super(msgID, new String[]{parameter1});
  }

  public DetectSidException(String msgID, String parameter1, String parameter2) {
    super(msgID, new String[]{parameter1, parameter2});
  }

  public DetectSidException(String msgID, String parameter1, Throwable cause) {
    super(msgID, new String[]{parameter1}, cause);
  }

  public DetectSidException(String msgID, Throwable cause) {
    super(msgID, cause);
  }
  
  public DetectSidException(String msgID, String parameters[], Throwable cause) {
    super(msgID, parameters, cause);
  }

}
