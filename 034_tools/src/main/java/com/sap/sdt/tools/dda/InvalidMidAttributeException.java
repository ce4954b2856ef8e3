/*
 * Thin DdaException subclass for invalid MID attributes; callers supply the message ID and
 * parameters themselves, or none through the no-argument constructor, which defers to
 * DiagException's default.
 */
package com.sap.sdt.tools.dda;

public class InvalidMidAttributeException extends DdaException implements MsgIdConstants {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/InvalidMidAttributeException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/InvalidMidAttributeException.java#1 $";

  public InvalidMidAttributeException() {
    super();
  }

  public InvalidMidAttributeException(String msgId, String[] params) {
    super(msgId, params);
  }
}
