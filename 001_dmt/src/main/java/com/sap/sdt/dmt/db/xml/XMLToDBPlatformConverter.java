/*
 * Turns a tree of XML elements describing a database platform into a DBPlatformIF by walking the
 * tree top-down and feeding each recognized child into a DBPlatformBuilder. Both entry points
 * delegate to buildPlatform, which checks the root tag and dispatches each child by its tag code.
 * Nested groups for object-not-found codes and statement templates are handled by dedicated
 * methods that check their own tag and go one level further down. Each statement template is
 * assembled in its own DBStatementTemplateBuilder and handed to the platform builder once
 * complete. A tag code not accepted at its level aborts conversion with UnexpectedTagException,
 * and attribute read failures are wrapped in DBXMLException.
 */
package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.dmt.db.adm.DBPlatformBuilder;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.db.adm.DBStatementTemplateBuilder;
import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLFromConverterIF;
import com.sap.sdt.util.xml.XMLIllegalAttributeValueException;
import com.sap.sdt.util.xml.XMLIllegalContentValueException;

import java.util.Iterator;

/**
 * Converts from XMLElementIF to DBPlatformIF representation.
 * 
 */
public class XMLToDBPlatformConverter implements DBXMLDmtConstants, XMLFromConverterIF, DBXmlTraceIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/XMLToDBPlatformConverter.java#1 $";

	/**
	 * Converts a tree of XML elements to a DBPlatformIF
	 */
	public Object convertFrom(XMLElementIF elem) throws DiagException {
		// Entry point for the generic converter interface; the declared type is Object, but the
		// value returned is the DBPlatformIF built by buildPlatform.
		return buildPlatform(elem);
	}

	/**
	 * Builds (public) DBPlatformIF from its XMLElementIF representation
	 * 
	 * @param elem
	 *            XML representation of db platform configuration.
	 * @return DBPlatformIF configuration data necessary to control database
	 *         administration tasks across platforms.
	 * @throws DBException
	 *             if incorrect XML used.
	 */
	DBPlatformIF buildDBPlatform(XMLElementIF elem) throws DBException {
		return buildPlatform(elem);
	}

	private DBPlatformIF buildPlatform(XMLElementIF elem) throws DBException {

		trc.info(getClass(), "Building {0} done.", DBPlatformIF.class.getSimpleName());
		// The root must carry tag code 1, and it is checked before the builder is created, so a
		// wrong root fails before any build work starts.
		DBXMLTagsC.checkType(elem, 1);
		DBPlatformBuilder platformB = new DBPlatformBuilder();
		// newPlatform is called before any setter, since every buildElement call below writes into
		// the platform it starts.
		platformB.newPlatform();

		// Children are applied in document order, so if a simple tag such as vendor name repeats,
		// the later value is set last.
		for (Iterator it = elem.getSubElements(); it.hasNext();) {
			XMLElementIF subElem = (XMLElementIF) it.next();
			buildElement(platformB, subElem);
		} // end of for (Iterator it=...)

		trc.info(getClass(), "Building {0} done.", DBPlatformIF.class.getSimpleName());
		return platformB.getPlatform();

	}

	/**
	 * Sub elements get no separate type check here; the switch over the tag code is the check, and
	 * any code outside the seven accepted ones throws.
	 */
	private void buildElement(DBPlatformBuilder platformB, XMLElementIF elem) throws DBException {

		// elem is guarded against null only in these trace calls; the switch below has no such
		// guard.
		trc.debug(getClass(), "  XML element name {0}", (elem != null ? elem.getName() : "null"));
		trc.debug(getClass(), "           content {0}", (elem != null ? elem.getContentTrimmed() : "null"));

		// Dispatch on the tag code of the platform sub element.
		switch (DBXMLTagsC.getCode(elem)) {
		case 2: // vendor name
			platformB.setVendorName(elem.getContentTrimmed());
			break;
		case 3: // identifier
			platformB.setIdentifier(elem.getContentTrimmed());
			break;
		case 10: // driver class name
			platformB.setDriverClassName(elem.getContentTrimmed());
			break;
		case 28: // open quote
			platformB.setOpenQuote(elem.getContentTrimmed());
			break;
		case 29: // close quote
			platformB.setCloseQuote(elem.getContentTrimmed());
			break;
		case 31: // object not found codes
			buildObjectNotFoundCodes(platformB, elem);
			break;
		case 35: // statement templates
			buildStatementTemplates(platformB, elem);
			break;
		default:
			trc.info(getClass(), "Exception: {0}", UnexpectedTagException.class.getSimpleName());
			throw new UnexpectedTagException(elem);
		} // end of switch (DBXMLTagsC.getCode(elem))
	}

	private void buildObjectNotFoundCodes(DBPlatformBuilder platformB, XMLElementIF elem) throws DBException {
		DBXMLTagsC.checkType(elem, 31);
		for (Iterator it = elem.getSubElements(); it.hasNext();) {
			XMLElementIF subElem = (XMLElementIF) it.next();
			switch (DBXMLTagsC.getCode(subElem)) {
			case 32: // object not found code
				buildONFCode(platformB, subElem);
				break;
			default:
				trc.info(getClass(), "Exception: {0}", UnexpectedTagException.class.getSimpleName());
				throw new UnexpectedTagException(elem);
			} // end of switch (getCode(subElem))
		} // end of for (Iterator it=...)
	}

	/**
	 * Only the objtype attribute decides whether an entry is kept; the numeric code stays 0 and
	 * the text stays null when their child tags are absent.
	 */
	private void buildONFCode(DBPlatformBuilder platformB, XMLElementIF elem) throws DBException {
		DBXMLTagsC.checkType(elem, 32);
		String text = null;
		String value = null;
		String objtype = null;
		int code = 0;

		try {
			objtype = elem.getAttrString("objtype");
		} catch (XMLException ex) {
			// The XMLException is wrapped together with the element so that these methods keep to
			// their DBException signature.
			throw new DBXMLException(elem, ex);
		}

		for (Iterator it = elem.getSubElements(); it.hasNext();) {
			XMLElementIF subElem = (XMLElementIF) it.next();
			switch (DBXMLTagsC.getCode(subElem)) {
			case 34: // numeric code
				value = subElem.getContentTrimmed();
				try {
					// For example, content "942" yields code 942, while "abc" or empty content
					// makes parseInt fail, which is reported as an illegal content value of the
					// numeric child.
					code = Integer.parseInt(value);
				} catch (NumberFormatException ex) {
					throw new DBXMLException(elem, new XMLIllegalContentValueException(subElem, value));
				}
				break;
			case 33: // text
				text = subElem.getContentTrimmed();
				break;
			default:
				trc.info(getClass(), "Exception: {0}", UnexpectedTagException.class.getSimpleName());
				throw new UnexpectedTagException(elem);
			} // end of switch (getCode(subElem))
		}// end of for (Iterator it=...)

		// An entry without an objtype value is dropped silently rather than rejected.
		if (objtype != null)
			platformB.addObjectNotFoundCode(objtype, code, text);
	}

	private void buildStatementTemplates(DBPlatformBuilder platformB, XMLElementIF elem) throws DBException {
		DBXMLTagsC.checkType(elem, 35);
		for (Iterator it = elem.getSubElements(); it.hasNext();) {
			XMLElementIF subElem = (XMLElementIF) it.next();
			switch (DBXMLTagsC.getCode(subElem)) {
			case 37: // statement template
				buildTemplate(platformB, subElem);
				break;
			default:
				trc.info(getClass(), "Exception: {0}", UnexpectedTagException.class.getSimpleName());
				throw new UnexpectedTagException(elem);
			} // end of switch (getCode(subElem))
		} // end of for (Iterator it=...)
	}

	/**
	 * The template is started with its id before any child is read, so parameters, text and
	 * variables all attach to that id; it reaches the platform only after every child converts
	 * without error.
	 */
	private void buildTemplate(DBPlatformBuilder platformB, XMLElementIF elem) throws DBException {
		DBXMLTagsC.checkType(elem, 37);
		String templateId = null;
		XMLElementIF subElem = null;
		DBStatementTemplateBuilder stmtB = null;

		try {
			templateId = elem.getAttrString("id");
		} catch (XMLException ex) {
			throw new DBXMLException(elem, ex);
		}

		stmtB = new DBStatementTemplateBuilder();
		stmtB.newStatementTemplate(templateId);

		for (Iterator it = elem.getSubElements(); it.hasNext();) {
			subElem = (XMLElementIF) it.next();
			switch (DBXMLTagsC.getCode(subElem)) {
			case 30: // parameter
				buildParameter(stmtB, subElem);
				break;
			case 36: // statement text
				// If the statement text tag appears more than once, each occurrence is passed to
				// the builder in turn, the last one coming last.
				stmtB.setStatementText(subElem.getContentTrimmed());
				break;
			case 38: // statement variable
				buildVariable(stmtB, subElem);
				break;
			default:
				trc.info(getClass(), "Exception: {0}", UnexpectedTagException.class.getSimpleName());
				throw new UnexpectedTagException(elem);
			} // end of switch (getCode(subElem))
		}// end of for (Iterator it=...)
		platformB.addStatementTemplate(stmtB.getStatementTemplate());
	}

	/**
	 * The name comes from the attribute and the value from the trimmed element content.
	 */
	private void buildParameter(DBStatementTemplateBuilder stmtB, XMLElementIF elem) throws DBException {
		DBXMLTagsC.checkType(elem, 30);
		String name = null;
		String value = null;
		try {
			name = elem.getAttrString("name");
		} catch (XMLException ex) {
			throw new DBXMLException(elem, ex);
		}
		value = elem.getContentTrimmed();
		stmtB.addParameter(name, value);
	}

	private void buildVariable(DBStatementTemplateBuilder stmtB, XMLElementIF elem) throws DBException {
		DBXMLTagsC.checkType(elem, 38);
		String name = null;
		String attr = null;
		String value = null;
		try {
			name = elem.getAttrString("name");
		} catch (XMLException ex) {
			throw new DBXMLException(elem, ex);
		}
		try {
			attr = elem.getAttrString("attrib");
		} catch (XMLException ex) {
			throw new DBXMLException(elem, ex);
		}

		value = elem.getContentTrimmed();
		// A null attrib value is rejected and reported as the illegal value "<null>"; the name
		// gets no such check.
		if (attr == null) {
			DiagException ex = new XMLIllegalAttributeValueException(elem, "attrib", "<null>");
			throw new DBXMLException(elem, ex);
		}
		// Matching ignores case, so "Constant" or "ITERATOR" are accepted; any other value, such
		// as "loop", is rejected with that value in the exception.
		if ("constant".equalsIgnoreCase(attr)) {
			stmtB.addConstantVariable(name, value);
		} else if ("iterator".equalsIgnoreCase(attr)) {
			stmtB.addIteratorVariable(name, value);
		} else {
			DiagException ex = new XMLIllegalAttributeValueException(elem, "attrib", attr);
			throw new DBXMLException(elem, ex);
		}

	}
}
