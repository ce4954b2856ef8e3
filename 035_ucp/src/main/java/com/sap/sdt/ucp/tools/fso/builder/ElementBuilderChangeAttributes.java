/*
 * Turns a fileAttributes XML element into a change-attributes operation. It asks the factory for a
 * fresh operation, copies the recognised attributes onto it, then feeds every fileset child to
 * ElementBuilderFileSet so the operation's file set collects them. Attribute and child names are
 * compared case-sensitively here, and unrecognised attributes are skipped without error.
 */
package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.ucp.tools.fso.FsOperationChangeAttributes;
import com.sap.sdt.ucp.tools.fso.FsOperationFactory;
import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Date;
import java.util.Iterator;

/**
 * Builder for FsOperationChangeAttributes XML element.
 * 
 * 
 */
public class ElementBuilderChangeAttributes implements ElementBuilderIF {

	/** RCS-Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/ElementBuilderChangeAttributes.java#1 $";

	/**
	 * Pattern handed to TimeStamp.parseString for the dateTime attribute; it stops at minutes.
	 */
	public static final String DATE_TIME_PATTERN = "yyyy.MM.dd HH:mm";
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.tools.fso.builder.ElementBuilderIF#parseElement(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public FsOperationIF parseElement(XMLElementIF element)
										throws DiagException {
		FsOperationChangeAttributes changeAttr = (FsOperationChangeAttributes) FsOperationFactory.createOperation("fileAttributes");
		Iterator i = element.getAttrNames();
		while (i.hasNext()) {
			String attrName = (String) i.next();
			if ("file".equals(attrName)){
				changeAttr.setFileName(element.getAttrString(attrName));
			} else if ("readOnly".equals(attrName)) {
				changeAttr.setReadOnly(element.getAttrBoolean(attrName));
			} else if ("dateTime".equals(attrName)) {
				Date timeStamp = TimeStamp.parseString(DATE_TIME_PATTERN, element.getAttrString(attrName));
				// A null parse result is refused with WrongSyntaxException, so setTime is only
				// ever given a successfully parsed value.
				if (timeStamp == null) { throw new WrongSyntaxException(); }
				changeAttr.setTime(timeStamp.getTime());
			}
		}
		
		i = element.getSubElements();
		while (i.hasNext()) {
			XMLElementIF subEl = (XMLElementIF) i.next();
			// Any child other than fileset, including Fileset written in another case, aborts the
			// whole element.
			if (!subEl.getName().equals("fileset")) {
                throw new WrongSyntaxException(subEl.getName(), "fileset");
            }
			ElementBuilderFileSet.parseElement(changeAttr.getFileSet(), subEl);
		}
		
		return changeAttr;
	}
}
