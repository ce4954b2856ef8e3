/*
 * Turns a move XML element into a move operation with the same attribute set as the copy builder:
 * the source comes from fromFile or file, the target from toFile or toDir, plus overwrite and
 * macroprocess flags, all matched ignoring case. Every child must be a fileset, and each is merged
 * into the operation's file set through ElementBuilderFileSet.
 */
package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.ucp.tools.fso.FsOperationFactory;
import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.ucp.tools.fso.FsOperationMove;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Builder for element {@link FsOperationMove} of the XML file.
 * 
 */
public class ElementBuilderMove implements ElementBuilderIF {

	/** RCS-Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/ElementBuilderMove.java#1 $";

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.tools.fso.builder.ElementBuilderIF#parseElement(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public FsOperationIF parseElement(XMLElementIF xmlElement)
										throws DiagException {
		FsOperationMove result = (FsOperationMove) FsOperationFactory.createOperation("move");
		Iterator iter = xmlElement.getAttrNames();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			// Both names write the same source field, so when both appear the one iterated later
			// wins.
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
			// Unmatched attributes fall through every check and are dropped without an error.
			if ("macroprocess".equalsIgnoreCase(name)) {
				result.setMacroprocessorOn(xmlElement.getAttrBoolean(name));
				continue;
			}
		}
		
		iter = xmlElement.getSubElements();
		while (iter.hasNext()) {
			XMLElementIF subEl = (XMLElementIF) iter.next();
			// The first child not named fileset throws, though filesets before it were already
			// merged into the result.
			if (!subEl.getName().equalsIgnoreCase("fileset")) {
                throw new WrongSyntaxException(subEl.getName(), "fileset");
            }
			ElementBuilderFileSet.parseElement(result.getFileSet(), subEl);
		}
		return result;
	}

}
