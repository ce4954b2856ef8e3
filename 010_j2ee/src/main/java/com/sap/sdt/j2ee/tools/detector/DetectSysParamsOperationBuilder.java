/*
 * Builds a DetectSysParamsOperation from a readProfile element. Every get sub-element becomes a
 * DetectVariableInfo (name, path, not mandatory), and all other sub-elements are ignored. validate
 * then chooses between an abstract operation (an id but no variables) and a concrete one (at least
 * one variable). The builder traces the result and returns it with the info map attached. XML
 * errors map to message 001 and validation errors to 014.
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

public class DetectSysParamsOperationBuilder
	extends AbstractOperationBuilder
	implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectSysParamsOperationBuilder.java#1 $";

	private static final String OPERATION_ELEMENT_NAME = "readProfile";
	
	private static final String GET_ELEMENT_NAME = "get";
	
	private static final String VARNAME_ATTR_NAME = "varname";
	
	private static final String PATH_ELEMENT_ATTR = "path";
	
	public DetectSysParamsOperationBuilder() {
	}

	public OperationIF buildOperation(
		XMLElementIF element,
		MacroProviderIF macroProvider,
		Map info)
		throws BuildException {
		SDT.check(
			element != null && element.getName().equals(OPERATION_ELEMENT_NAME),
			"element != null && element.getName ().equals (OPERATION_ELEMENT_NAME");

		trc.entering(
			getClass(),
			"buildOperation ()",
			new String[] { element.getName()});

		//process operation id
		String id = processIdAttr(element);

		Set varInfos = new HashSet();		
		try {
			// The loop reuses the element parameter for each sub-element, which is why the id was
			// taken from the operation element beforehand.
			for (Iterator iter = element.getSubElements(); iter.hasNext();)
			{
				element = (XMLElementIF)iter.next();
				String name = element.getName();
				
				if (GET_ELEMENT_NAME.equalsIgnoreCase(name)) 
				{
					varInfos.add(new DetectVariableInfo(element.getAttrString(VARNAME_ATTR_NAME),element.getAttrString(PATH_ELEMENT_ATTR), false)); 
				}			
			}
		} catch (XMLException xe) {
			throw new DetectorBuildException(
				"msg" + ".j2ee.tools.detector.001",
				new String[] { OPERATION_ELEMENT_NAME },
				xe);
		}

		boolean isAbstract;
		
		try {
			isAbstract = validate(varInfos, id);
		} catch (InvalidParametersException be) {
			throw new DetectorBuildException(
				"msg" + ".j2ee.tools.detector.014",
				new String[] { OPERATION_ELEMENT_NAME },
				be);
		}

		DetectSysParamsOperation operation =
			new DetectSysParamsOperation(varInfos, id);
		operation.setInfo(info);

		if (!isAbstract) {			
			// Builds a comma-separated trace string with a comma after every entry except the
			// last; the entry order follows the HashSet's iteration order.
			Object[] varInfosArr = varInfos.toArray();
			String varInfosTrc = "";
			
			for(int i = 0; i < varInfosArr.length; i++) {
				varInfosTrc += ((DetectVariableInfo)varInfosArr[i]).getName();
				varInfosTrc += "=" + ((DetectVariableInfo)varInfosArr[i]).getName();
				if (i < varInfosArr.length - 1) {
					varInfosTrc += ",";
				}
			}

			trc.debug(
				getClass(),
				"Operation initialized: id = \"{0}\" vars={1}",				
				new String[] { operation.getId(), 
					varInfosTrc});
		} else {
			// The abstract operation still received the variable set through the constructor, and
			// that set is empty in this branch.
			operation.setAbstract(true);

			trc.debug(
				getClass(),
				"Operation is abstract. id = \"{0}\".",
				new String[] { operation.getId()});
		}

		trc.exiting(getClass());

		return operation;
	}

	/**
	 * An id with no variables gives true (abstract). Any non-empty set gives false, whether or not
	 * an id is present. No id and no variables throws message 037. For example, no id and two get
	 * elements returns false.
	 */
	private boolean validate(Set varInfos, String id)
		throws InvalidParametersException {		
		if (present(id) && (varInfos == null || varInfos.isEmpty())) {
			return true;
		}

		if ((varInfos != null) && !varInfos.isEmpty()) {
			return false;
		}
		
		throw new InvalidParametersException(
			"msg" + ".j2ee.tools.detector.037");
	}
}
