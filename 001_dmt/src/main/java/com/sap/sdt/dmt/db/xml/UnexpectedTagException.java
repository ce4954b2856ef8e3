package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Thrown when an XML element does not have the expected tag.
 */
public class UnexpectedTagException
extends DBXMLException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/UnexpectedTagException.java#1 $";

  /**
   * Used when there is no element to take the name from, e.g. checkType passes "null" for a
   * missing element.
   */
  public UnexpectedTagException(String tagName)
  {
    super(MDBX0001, new String[] {tagName});
  }

  public UnexpectedTagException(XMLElementIF elem)
  {
    // elem must not be null, since its name becomes the message parameter.
    super(MDBX0001, new String[] {elem.getName()});
  }

}
