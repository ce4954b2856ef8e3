package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;

/**
 * Exception that can be thrown during the analysis of a SAPinst element.<br>
 * The message names the attribute that caused the exception and shows the
 * element as XML.
 */
public class SAPinstAttrException extends SAPinstAdapterException {
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstAttrException.java#1 $";

   /**
    * Builds the diagnostic message from the attribute name and the element written out as XML.
    * Only classes in this package can call it.
    */
   SAPinstAttrException(String attrName, XMLElementIF elem) {
      String xml = null;
      try {
         StringWriter writer = new StringWriter();
         elem.toXML(writer);
         xml = writer.toString();
      } catch(XMLException xmlE) {
         // If the element cannot be serialized, this fixed text stands in, so the exception is
         // still created and still names the attribute.
         xml = "Corrupt XML element - unable to display";
      }
      // The attribute name is passed as the first message argument, the XML as the second.
      String msg[] = { attrName, xml };
      setDiagMessage("msg.server.ext.sapinst.adapter0001", msg);
   }
}
