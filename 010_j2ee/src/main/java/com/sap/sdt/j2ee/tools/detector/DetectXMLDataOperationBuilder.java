/*
 * Builds a DetectXMLDataOperation from a readXML element. The sub-element loop takes the file path
 * from a param element whose name attribute is file, and turns each get element into a
 * not-mandatory DetectVariableInfo; anything else is ignored. validate then chooses between an
 * abstract operation built from the id alone and a concrete one holding the file, the variables
 * and the id. The info map is attached to whichever operation results. XML errors map to message
 * 001 and validation errors to 014.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.validate.DetectVariableInfo;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DetectXMLDataOperationBuilder
	extends AbstractOperationBuilder
	implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectXMLDataOperationBuilder.java#1 $";

	private static final String OPERATION_ELEMENT_NAME = "readXML";
	
	private static final String PARAM_ELEMENT_NAME = "param";
	
	private static final String FILE_ELEMENT_NAME = "file";

	private static final String PARAM_ELEMENT_ATTR_NAME = "name";

	private static final String PARAM_ELEMENT_ATTR_NAME_VALUE = "file";

	private static final String PARAM_ELEMENT_ATTR_VALUE = "value";

	private static final String GET_ELEMENT_NAME = "get";
		
	private static final String GET_ELEMENT_ATTR_VARNAME = "varname";
	
	private static final String GET_ELEMENT_ATTR_PATH = "path";

	public DetectXMLDataOperationBuilder() 
	{
		//empty
	}

	public OperationIF buildOperation(XMLElementIF element,
									  MacroProviderIF macroProvider,
									  Map info) 
			   throws BuildException 
	{
		SDT.check(
			element != null && element.getName().equals(OPERATION_ELEMENT_NAME),
			"element != null && element.getName ().equals (OPERATION_ELEMENT_NAME)");

		trc.entering(getClass(),
					 "buildOperation ()", 
					 new String[] { element.getName()});

		//where to store the values		
		String filePath = null;
		
		Set varInfos = new HashSet();
		
		//process operation id
		String id = processIdAttr(element);

		try 
		{
			// The loop reassigns element to each sub-element, so the id had to be read from the
			// operation element first.
			for (Iterator iter = element.getSubElements(); iter.hasNext();) 
			{
				element = (XMLElementIF)iter.next();
				String name = element.getName();
				// Both the element name and the name attribute are compared ignoring case. A param
				// with any other name is skipped, and a later file param overwrites an earlier
				// one.
				if (PARAM_ELEMENT_NAME.equalsIgnoreCase(name) &&
					FILE_ELEMENT_NAME.equalsIgnoreCase(element.getAttrString(PARAM_ELEMENT_ATTR_NAME)))
				{
					filePath = element.getAttrString (PARAM_ELEMENT_ATTR_VALUE);
				}
				else  if (GET_ELEMENT_NAME.equalsIgnoreCase(name)) 
				{					
					varInfos.add(new DetectVariableInfo(
										element.getAttrString(GET_ELEMENT_ATTR_VARNAME),
										element.getAttrString(GET_ELEMENT_ATTR_PATH),
										false));	
				}
			}
		} 
		catch (XMLException xe) 
		{
			throw new DetectorBuildException(
				"msg" + ".j2ee.tools.detector.001",
				new String[] { OPERATION_ELEMENT_NAME },
				xe);
		}
		
		boolean isAbstract;
		
		try {
			isAbstract = validate(filePath, varInfos, id);
		} 
		catch (InvalidParametersException be) {
			throw new DetectorBuildException(
				"msg" + ".j2ee.tools.detector.014",
				new String[] { OPERATION_ELEMENT_NAME },
				be);
		}

		DetectXMLDataOperation operation;
		
		// The concrete operation receives the file, the variables and the id, and the abstract one
		// only the id. The id-only constructor marks itself abstract, so no setAbstract call is
		// needed here.
		if (!isAbstract) {
			operation = new DetectXMLDataOperation (filePath, varInfos, id);
			trc.debug(getClass(), 
					  "Operation initialized: id = \"{0}\" filePath={1}",
					  new String[] { operation.getId(), filePath});
		} 
		else {
			operation = new DetectXMLDataOperation (id);
			trc.debug(getClass(), 
					  "Operation is abstract. id = \"{0}\".",
					  new String[] { operation.getId()});
		}

		// setInfo runs after the branch so that both the concrete and the abstract operation get
		// the info map.
		operation.setInfo(info);
		trc.exiting(getClass());

		return operation;
	}

	/**
	 * Outside the id-only case, a file path is required first (message 025 naming file), then at
	 * least one variable (message 037). For example, a file param with no get elements fails with
	 * 037 even when an id is given. A file with one get element returns false, meaning concrete.
	 */
	private boolean validate(String filePath,
							 Set varInfos, 
							 String id)
			throws InvalidParametersException 
	{
		//an id without file and variables marks an abstract operation
		if (present(id) && filePath == null && (varInfos == null || varInfos.isEmpty()) ) 
		{
			return true;
		}

		if (filePath == null)
		{
			throw new InvalidParametersException(
				"msg" + ".j2ee.tools.detector.025", new String[] {FILE_ELEMENT_NAME});
		}
		
		if (varInfos != null )
		{
			if (!varInfos.isEmpty ())
				return false;
		}

		throw new InvalidParametersException(
			"msg" + ".j2ee.tools.detector.037" );

	}

}
