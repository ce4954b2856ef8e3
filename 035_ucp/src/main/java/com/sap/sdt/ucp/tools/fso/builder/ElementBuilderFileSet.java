package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Parse XML elements describing file sets and populate a specific
 * fileset object with the respectful information.
 * </p>
 * 
 */
public class ElementBuilderFileSet {

	/** RCS-Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/ElementBuilderFileSet.java#1 $";

	/**
	 * <p>
	 * Parse the information from the XML element using the provided fileset.
	 * </p>
	 * @param fileSet populated file set
	 * @param fSElement specific XML element representing file set attributes
	 * @throws DiagException if something fails
	 */
	public static void parseElement(FileSet fileSet, XMLElementIF fSElement)
										throws DiagException {
		// Attribute names are case-sensitive here, while include and exclude child names below are
		// matched ignoring case.
		Iterator iter = fSElement.getAttrNames();
		String baseDirectory = null;
		List includesList = new ArrayList(5);
		List excludesList = new ArrayList(5);
		// A fileset without a recursive attribute is non-recursive.
		boolean recursive = false;
		while (iter.hasNext()) {
			String attrName = (String) iter.next();
			if ("dir".equals(attrName)) {
				baseDirectory = fSElement.getAttrString(attrName);
			}
			if ("includes".equals(attrName)) {
				// The includes and excludes attribute values are added as single patterns, ahead
				// of any patterns from child elements.
				includesList.add(fSElement.getAttrString(attrName));
			}
			if ("excludes".equals(attrName)) {
				excludesList.add(fSElement.getAttrString(attrName));
			}
			if ("recursive".equals(attrName)) {
				recursive = fSElement.getAttrBoolean(attrName);
			}
		}
		
		// dir is mandatory. Without it nothing is added to the file set and no child element is
		// read.
		if (baseDirectory == null) { throw new WrongSyntaxException(); }
		
		iter = fSElement.getSubElements();
		while (iter.hasNext()) {
			XMLElementIF element = (XMLElementIF) iter.next();
			if (element.getName().equalsIgnoreCase("include")) {
				includesList.add(element.getAttrString("name"));
			} else if (element.getName().equalsIgnoreCase("exclude")) {
				excludesList.add(element.getAttrString("name"));
			} else {
                // Any child other than include or exclude aborts the fileset.
                throw new WrongSyntaxException(element.getName(), "include");
            }
		}
		// Each fileset element adds one entry to the given set, so repeated calls accumulate.
		fileSet.addElementData(baseDirectory, includesList, excludesList, recursive);							
	}

}
