package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Class DBXMLException is the base class for the exceptions of the DB XML package.
 */
public class DBXMLException
extends DBException
implements MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/DBXMLException.java#1 $";

  // Default constructor
  public DBXMLException()
  {
    super();
  }

  // Construct object for an XML element, wrapping the causing exception
  public DBXMLException(XMLElementIF elem, DiagException ex)
  {
    // The element name is the message parameter, so elem must not be null. The cause is kept as a
    // child of this exception rather than passed to the superclass.
    super(MDBX0002, elem.getName());
    this.addChild(ex);
  }

  // Construct a DBXMLException with a message-id and message-parameters.
  public DBXMLException(String msgId, String[] args)
  {
    super(msgId, args);
  }

}
