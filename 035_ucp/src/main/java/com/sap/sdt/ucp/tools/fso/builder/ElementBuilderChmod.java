/*
 * Fills the chmod slot of the builder registry with an ElementBuilderIF whose parseElement ignores
 * the element it is given.
 */
package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Builder for FsOperationChmod XML element
 * 
 */
public class ElementBuilderChmod implements ElementBuilderIF {

	/** RCS-Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/ElementBuilderChmod.java#1 $";

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.tools.fso.builder.ElementBuilderIF#parseElement(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public FsOperationIF parseElement(XMLElementIF xmlElement) throws DiagException {
		// No attributes or children are read; the caller receives null in place of an operation.
		return null;
	}

}
