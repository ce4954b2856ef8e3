package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This interface provides a method to parse messages of
 * the Installer.
 */
interface SAPinstParserIF {

  /**
   * Implementations may declare fewer exceptions; SAPinstLogParser.parse declares none.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstParserIF.java#2 $";

  /**
   * Method to control the parsing process.
   * @param elem XML document.
   * @throws SAPinstException Problems during parsing.
   * */
  void parse(XMLElementIF elem) throws SAPinstException;

}
