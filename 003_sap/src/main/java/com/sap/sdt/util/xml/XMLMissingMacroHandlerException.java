package com.sap.sdt.util.xml;

/**
 * This <em>macro handler</em> is needed if a macro substitution is requested in a
 * <code>XMLFactory</code> object.
 */

public class XMLMissingMacroHandlerException  extends XMLException
  implements MsgIdConstants {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLMissingMacroHandlerException.java#2 $";

   /**Constructor.*/
   public XMLMissingMacroHandlerException(){
    // The message is fixed and takes no arguments, so it does not identify the requested macro.
    setDiagMessage("msg.xml.0013");
  }

}
