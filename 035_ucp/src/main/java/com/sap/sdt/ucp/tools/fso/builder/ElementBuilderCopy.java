/*
 * Turns a copy XML element into a copy operation. A new operation comes from the factory,
 * recognised attributes are copied onto it, and each fileset child is merged into its file set
 * through ElementBuilderFileSet. Names are matched ignoring case, so toDir and TODIR are treated
 * alike; other attributes are skipped.
 */
package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.ucp.tools.fso.FsOperationCopy;
import com.sap.sdt.ucp.tools.fso.FsOperationFactory;
import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Builder for FsOperationCopy XML element
 * 
 */
public class ElementBuilderCopy implements ElementBuilderIF {

	/** RCS-Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/ElementBuilderCopy.java#1 $";

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.tools.fso.builder.ElementBuilderIF#parseElement(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public FsOperationIF parseElement(XMLElementIF xmlElement)
										throws DiagException {
		FsOperationCopy result = (FsOperationCopy) FsOperationFactory.createOperation("copy");
		Iterator iter = xmlElement.getAttrNames();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			// fromFile and file both set the source; if an element carries both, the one the
			// iterator yields last overwrites the other.
			if ("fromFile".equalsIgnoreCase(name) ||
				 "file".equalsIgnoreCase(name)) {
				result.setFromFile(xmlElement.getAttrString(name));
				continue;
			}
			if ("toFile".equalsIgnoreCase(name)) {
				result.setToFile(xmlElement.getAttrString(name));
				continue;
			}
			if ("toDir".equalsIgnoreCase(name)) {
				result.setToDir(xmlElement.getAttrString(name));
				continue;
			}
			if ("overwrite".equalsIgnoreCase(name)) {
				result.setOverwrite(xmlElement.getAttrBoolean(name));
				continue;
			}
			if ("macroprocess".equalsIgnoreCase(name)) {
				result.setMacroprocessorOn(xmlElement.getAttrBoolean(name));
				continue;
			}
		}
		
		iter = xmlElement.getSubElements();
		while (iter.hasNext()) {
			XMLElementIF subEl = (XMLElementIF) iter.next();
			// Children are checked in order, and the first non-fileset child throws after earlier
			// filesets have already been merged into the result.
			if (!subEl.getName().equalsIgnoreCase("fileset")) {
                throw new WrongSyntaxException(subEl.getName(), "fileset");
            }
			ElementBuilderFileSet.parseElement(result.getFileSet(), subEl);
		}
		return result;
	}

}
