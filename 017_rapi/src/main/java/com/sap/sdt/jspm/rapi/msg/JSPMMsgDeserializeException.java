/*
 * Signals a failed deserialization and offers three ways to build the message. It can be built
 * from a child exception and the class being read, from the offending element and that class, or
 * from a caller's message ID, parameters and cause.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Exception to indicate erroneous deserialization.
 *
 */
public class JSPMMsgDeserializeException extends JSPMMsgException implements MsgIdConstants {

  /* Resource administration information */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgDeserializeException.java#1 $";

  /**
   * @param clazz
   * @param exChild
   */
  public JSPMMsgDeserializeException(Class clazz, DiagException exChild) {
    // The class name is the only message parameter; the child exception is attached after the
    // message is set.
    super("msg.jspm.rapi.msg.001", new String[]{clazz.getName()});
    addChild(exChild);
  }

  /**
   * @param clazz
   * @param xmlElem
   */
  public JSPMMsgDeserializeException(Class clazz, XMLElementIF xmlElem) {
    // The element's text comes first and the class second. Class.toString puts "class " or
    // "interface " before the name.
    super("msg.jspm.rapi.msg.008", new String[]{xmlElem.toString(), clazz.toString()});
  }
  
  /**
   * @param msgID
   * @param msgParams
   * @param throwable
   */
  public JSPMMsgDeserializeException(String msgID,
                                     String[] msgParams,
                                     Throwable throwable) {
    // Message ID, parameters and cause are passed unchanged to JSPMMsgException.
    super(msgID,
          msgParams,
          throwable);
  }
}
