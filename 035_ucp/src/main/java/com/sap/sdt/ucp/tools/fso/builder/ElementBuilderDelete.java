/*
 * Turns a delete XML element into a delete operation: the file and dir attributes become the
 * operation's file and directory, and every fileset child is merged into its file set via
 * ElementBuilderFileSet.
 */
package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.ucp.tools.fso.FsOperationDelete;
import com.sap.sdt.ucp.tools.fso.FsOperationFactory;
import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Builder for FsOperationDelete XML element
 * 
 */
public class ElementBuilderDelete implements ElementBuilderIF {

	/** RCS-Info  */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/ElementBuilderDelete.java#1 $";

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.tools.fso.builder.ElementBuilderIF#parseElement(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public FsOperationIF parseElement(XMLElementIF xmlElement)
										throws DiagException {
		FsOperationDelete result = (FsOperationDelete) FsOperationFactory.createOperation("delete");
		Iterator iter = xmlElement.getAttrNames();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			// Attribute names here are case-sensitive, unlike the copy and move builders, so an
			// attribute written as File is silently skipped.
			if ("file".equals(name)) {
				result.setFile(xmlElement.getAttrString(name));
				continue;				
			}
			if ("dir".equals(name)) {
				result.setDirectory(xmlElement.getAttrString(name));
				continue;				
			}
		}
		
		iter = xmlElement.getSubElements();
		while (iter.hasNext()) {
			XMLElementIF subEl = (XMLElementIF) iter.next();
			// A child named anything but fileset, in exact case, stops parsing with
			// WrongSyntaxException naming the found and the expected name.
			if (!subEl.getName().equals("fileset")) {
                throw new WrongSyntaxException(subEl.getName(), "fileset");
            }
			// Several fileset children all go into the same file set, one call each.
			ElementBuilderFileSet.parseElement(result.getFileSet(), subEl);
		}
		return result;
	}

}
