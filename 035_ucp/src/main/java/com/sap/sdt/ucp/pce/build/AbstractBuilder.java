/*
 * Static helpers shared by builders. In validation mode they log an error message id, then each
 * element on the XML stack as its opening tag, indented two more spaces per level.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLStack;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * An abstract class with common used static methods is some kind
 * of builder.
 */
public class AbstractBuilder implements ActionConstantsIF,
                                        ActionDtdConstantsIF,
                                        BuildTraceIF {

   /** The RCS repository revision information */
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/AbstractBuilder.java#1 $";


   /**
    * Write the current stack status with an error information.
    *
    * @param   xStack The XML stack.
    * @param   bCx    The builder context interface.
    */
   protected static void printErrorInformation(XMLStack xStack, BuilderContextIF bCx) {

      XMLElementIF xElem;
      String ident = "";

      // log information in the error trace only in the validation mode
      if (bCx.isValidationMode()) {
 
         bCx.getBuilderLogger().error(AbstractBuilder.class, "msg.build.0004");

         Enumeration en = xStack.elements();
         while (en.hasMoreElements()) {
            xElem = (XMLElementIF) en.nextElement();
            // Elements are printed in the stack's enumeration order, each one indented two spaces
            // deeper than the one before, so the output reads like nested XML.
            bCx.getBuilderLogger().error(AbstractBuilder.class, ident + getXMLBeginStr(xElem));
            ident += "  ";
         }
      }
   }


   /**
    * Get the start XML tag string.
    *
    * @param   xElem The XML element.
    * @return  The tag string.
    */
   protected static String getXMLBeginStr(XMLElementIF xElem) {

      StringBuffer sb = new StringBuffer();
      sb.append('<');
      sb.append(xElem.getName());
      Iterator it = xElem.getAttrNames();
      while (it.hasNext()) {
         String name = (String) it.next();
         sb.append(' ');
         sb.append(name);

         sb.append("=\"");
         // An attribute whose value can't be read is still written, with an empty value such as
         // <unit name="">, so one bad attribute doesn't cut the tag short.
         try {
            sb.append(xElem.getAttrString(name));
         }
         catch (XMLException xmlE) {
         }
         sb.append('"');
      }

      sb.append('>');
      return (sb.toString());
   }
}
