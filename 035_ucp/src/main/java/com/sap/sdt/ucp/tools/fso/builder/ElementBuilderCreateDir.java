/*
 * Turns a createDirectory XML element into a create-directory operation by taking a fresh
 * operation from the factory and copying its name attribute onto it.
 */
package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.ucp.tools.fso.FsOperationCreateDir;
import com.sap.sdt.ucp.tools.fso.FsOperationFactory;
import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Builder for FsOperationCreateDir XML element.
 * 
 */
public class ElementBuilderCreateDir implements ElementBuilderIF {

	/** RCS Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/ElementBuilderCreateDir.java#1 $";

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.tools.fso.builder.ElementBuilderIF#parseElement(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public FsOperationIF parseElement(XMLElementIF element) throws DiagException {
		FsOperationCreateDir result = (FsOperationCreateDir) FsOperationFactory.createOperation("createDirectory");
		Iterator i = element.getAttrNames();
		while (i.hasNext()) {
			String attrName = (String) i.next();
			// Only an exact-case name attribute is used and others are ignored; child elements are
			// never read, and without a name attribute setName is not called at all.
			if ("name".equals(attrName)) {
				result.setName(element.getAttrString(attrName));
			}
		}
		return result;
	}

}
