package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;

/**
 * This class represents the exception raised when an illegal XML element is
 * received.
 */
class SAPinstElemException extends SAPinstException {

  // ********** Constants **********

  /**
   * RCS revison information.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstElemException.java#2 $";

  // ********** Constructor **********

  /**
   * Constructs a new SAPinstElemException.
   *
   * @param elem  The illegal element.
   */
  public SAPinstElemException(XMLElementIF elem) {
    // The rejected element is serialized into the diagnostic message so it can be shown as
    // received.
    super();

    String msg = null;
    try {
      StringWriter writer = new StringWriter();
      elem.toXML(writer);
      msg = writer.toString();
    } catch(XMLException e) {
      // If serialization throws an XMLException, a fixed text takes its place and the exception is
      // still built.
      msg = "Corrupt XML element - unable to display";
    }

    setDiagMessage("msg.sapinst.0004", msg);
  }
} // SAPinstElemException
