package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.tools.msg.db.DBXMLDmtConstantsIF;

/**
 * XML element and attribute names used by DMT.
 * Extends the interface <code>DBXMLDmtConstantsIF</code>.
 */
public interface DBXMLDmtConstants extends DBXMLDmtConstantsIF
{

  /**
   * Declares nothing of its own. Names such as XML_TRUE come from the inherited
   * DBXMLDmtConstantsIF.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/DBXMLDmtConstants.java#1 $";

} // interface DBXMLDmtConstants
