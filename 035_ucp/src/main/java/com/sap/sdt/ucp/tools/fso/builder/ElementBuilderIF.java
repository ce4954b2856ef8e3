package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * <p>Interface for an object which can convert one element in an XML file to an object.</p>
 * 
 */
interface ElementBuilderIF {

	/** RCS Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/ElementBuilderIF.java#1 $";

	/**
	 * Parse the information from the XML element and create the resulting
	 * FsOperationIF object.
	 * 
	 * @param element element from which information should be read.
	 * @return resulting FsOperation object.
	 * @throws DiagException if something fails.
	 */
	public FsOperationIF parseElement(XMLElementIF element) throws DiagException;
	
}
