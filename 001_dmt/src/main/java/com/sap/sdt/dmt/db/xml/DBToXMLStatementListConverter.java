/*
 * Turns a DBStatementListIF into a StatementList XML element. Each statement becomes a Statement
 * element with one SqlStatement child per SQL string, plus an executed attribute and an Error
 * child where they apply. The converter keeps no state between calls.
 */
package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.dmt.db.exe.DBStatementIF;
import com.sap.sdt.dmt.db.exe.DBStatementListIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLToConverterIF;

import java.util.Iterator;

// Implements 
//   Interface XMLToConverterIF:   to XML
//   Interface DBXMLDmtConstants: XML element and attribute names used by DMT
class DBToXMLStatementListConverter 
implements DBXMLDmtConstants, XMLToConverterIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/DBToXMLStatementListConverter.java#1 $";

  // Conversion Object to XML element
  //   inp = DBStatementListIF
  public XMLElementIF convertTo(Object obj)
    throws DiagException
  {
    // The argument must be a DBStatementListIF; any other object fails here with a
    // ClassCastException.
    return buildXMLStatementList((DBStatementListIF)obj);
  }

  // Convert DBStatementListIF to XMLElementIF
  XMLElementIF buildXMLStatementList(DBStatementListIF dElem)
    throws DiagException
  {
    DBStatementIF dChild;
    XMLElementIF  xChild  = null;
    XMLElementIF  xError  = null;
    XMLElementIF  xElem   = XMLAdmin.createXMLElement();
      xElem.setName("StatementList");
    Iterator it;
    // Statements are added in the list's iteration order, so an empty list yields an empty
    // StatementList element.
    it = dElem.getStatements();
    while(it.hasNext())
    {
      dChild = (DBStatementIF)it.next();
      xChild = build(dChild);
      // Only executed statements get the attribute; a statement that was not executed gets no
      // attribute rather than a false value.
      if(dChild.isExecuted())
      {
        xChild.setAttr("executed", XML_TRUE);
      }
      if(dChild.hasError())
      {
        // The Error element is added after the SqlStatement children that build created, so it is
        // always the last child of its Statement.
        xError = XMLAdmin.createXMLElement();
          xError.setName("Error");
          xError.setContent(dChild.getError());
        xChild.add(xError);
      }
      xElem.add(xChild);
    } // while it.hasNext()

    return xElem;
  }

  // Conversion:
  //   inp   = DBStatementIF
  //   return = XMLElementIF
  private XMLElementIF build(DBStatementIF stmt)
                         throws DiagException
  {
    String        sqlStmt;
    XMLElementIF  xChild  = null;
    XMLElementIF  xElem   = XMLAdmin.createXMLElement();
      xElem.setName("Statement");
    // Each string the statement iterates over becomes its own SqlStatement element, in order; a
    // statement with no strings gives an empty Statement.
    Iterator      it      = stmt.iterator();
    while(it.hasNext())
    {
      sqlStmt = (String)it.next();
      xChild = XMLAdmin.createXMLElement();
        xChild.setName("SqlStatement");
        xChild.setContent(sqlStmt);
      xElem.add(xChild);
    } // while it.hasNext()
    return xElem;
  }

}
