package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.dmt.db.exe.DBStatementBuilder;
import com.sap.sdt.dmt.db.exe.DBStatementIF;
import com.sap.sdt.dmt.db.exe.DBStatementListBuilder;
import com.sap.sdt.dmt.db.exe.DBStatementListIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAttributeNotFoundException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLFromConverterIF;

import java.util.Iterator;

/**
 * Converts from XMLElementIF to DBStatementListIF representation.
 * 
 */
public class XMLToDBStatementListConverter implements DBXMLDmtConstants, XMLFromConverterIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/XMLToDBStatementListConverter.java#1 $";

	/**
	 * Converts a tree of XML elements to a DBStatementListIF
	 */
	public Object convertFrom(XMLElementIF elem) throws DiagException {
		return buildStatementList(elem);
	}

	/**
	 * Builds DBStatementListIF from its XMLElementIF representation
	 * 
	 * @param elem
	 *            XML representation of database statement execution history.
	 * @return DBStatementListIF list of database statements.
	 * @throws DiagException
	 *             if incorrect XML used.
	 */
	DBStatementListIF buildDBStatementList(XMLElementIF elem) throws DiagException {
		return buildStatementList(elem);
	}

	private DBStatementListIF buildStatementList(XMLElementIF elem) throws DiagException {

		// The root must carry statement list tag code 11.
		DBXMLTagsC.checkType(elem, 11);
		DBStatementListBuilder listB = new DBStatementListBuilder();
		listB.newList();

		for (Iterator it = elem.getSubElements(); it.hasNext();) {
			XMLElementIF subElem = (XMLElementIF) it.next();
			// Statements and parameters may be interleaved. Statements are added in document
			// order.
			switch (DBXMLTagsC.getCode(subElem)) {
			case 12: // statement
				DBStatementIF stmt = buildStatement(subElem);
				listB.add(stmt);
				break;
			case 30: // parameter
				// Attribute errors here are not wrapped and leave through the DiagException
				// signature.
				String name = subElem.getAttrString("name");
				String value = subElem.getContentTrimmed();
				listB.setParameter(name, value);
				break;
			default:
				// Unlike the platform converter, the error names the offending child rather than
				// its parent.
				throw new UnexpectedTagException(subElem);
			} // end of switch
		} // end of for (Iterator it ...)
		return listB.getList();
	}

	private DBStatementIF buildStatement(XMLElementIF elem) throws DiagException {
		// <statement executed="true">
		DBXMLTagsC.checkType(elem, 12);
		DBStatementBuilder stmtB = new DBStatementBuilder();
		stmtB.newStatement();
		try {
			// The executed attribute is optional, and when it is absent setExecuted is not called.
			// Other attribute errors, such as a value that is not boolean, still propagate.
			if (elem.getAttrBoolean("executed")) stmtB.setExecuted();
		}
		catch (XMLAttributeNotFoundException ex) {
		}

		for (Iterator it = elem.getSubElements(); it.hasNext();) {
			XMLElementIF subElem = (XMLElementIF) it.next();
			switch (DBXMLTagsC.getCode(subElem)) {
			case 13: // statement source
				// Each source element gets its own open, append and close cycle.
				stmtB.open();
				stmtB.append(subElem.getContentTrimmed());
				stmtB.close();
				break;
			case 15: // error
				stmtB.setError(subElem.getContentTrimmed());
				break;
			default:
				throw new UnexpectedTagException(subElem);
			} // end of switch

		}// end of for (Iterator it= ...)
		return stmtB.getStatement();
	}
}
