/*
 * Turns a readSecStore XML element into a DetectSecStoreParamsOperation. buildOperation reads the
 * id, then walks the sub-elements: param elements supply the secFile, keyFile, sid and secLib
 * settings, get elements become DetectVariableInfo entries, and a macroprocess element sets the
 * macro-processing flag. validate then decides whether the result is abstract (id only) or
 * concrete. Only a concrete operation receives the macro provider, the four settings and the flag.
 * XML and validation failures surface as DetectorBuildException.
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

public class DetectSecStoreParamsOperationBuilder extends
		AbstractOperationBuilder implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectSecStoreParamsOperationBuilder.java#1 $";

	private static final String PARAM_ELEMENT_ATTR_NAME_VALUE_KEYFILE = "keyFile";

	private static final String PARAM_ELEMENT_ATTR_NAME_VALUE_SECFILE = "secFile";

	private static final String PARAM_ELEMENT_ATTR_NAME_VALUE_SID = "sid";

	private static final String PARAM_ELEMENT_ATTR_NAME_VALUE_LIB_DIR = "secLib";

	private static final String OPERATION_ELEMENT_NAME = "readSecStore";

	private static final String PARAM_ELEMENT_NAME = "param";

	private static final String PARAM_ELEMENT_ATTR_NAME = "name";

	private static final String PARAM_ELEMENT_ATTR_VALUE = "value";

	private static final String GET_ELEMENT_NAME = "get";

	private static final String GET_ELEMENT_ATTR_VARNAME = "varname";

	private static final String GET_ELEMENT_ATTR_PATH = "path";

	private static final String MACROPROCESS_ATTR_NAME="macroprocess";

	private static final String GET_ELEMENT_ATTR_MANDATORY = "mandatory";

	public DetectSecStoreParamsOperationBuilder() {
	}

	public OperationIF buildOperation(XMLElementIF element, MacroProviderIF macroProvider, Map info)
			throws BuildException {
		// The operation element's name is checked exactly and case-sensitively; the sub-element
		// names below are compared ignoring case.
		SDT.check(element != null && element.getName()
				.equals(OPERATION_ELEMENT_NAME),
				"element != null && element.getName ().equals (OPERATION_ELEMENT_NAME)");
		trc.entering(getClass(), "buildOperation ()", new String[] { element.getName() });

		boolean macroprocessorOn = true;
		boolean macroprocessorOnSpecified = false;
		Set inputData = new HashSet();
		String keyFile = null;
		String secFile = null;
		String sid = null;
		String secLib = null;

		// The id must be read before the loop, because the loop reassigns the element parameter to
		// each sub-element in turn.
		String id = processIdAttr(element);

		try {
			String paramName = null;
			String value = null;

			for (Iterator iter = element.getSubElements(); iter.hasNext();) {
				element = (XMLElementIF)iter.next();
				String name = element.getName();

				if (PARAM_ELEMENT_NAME.equalsIgnoreCase(element.getName())) {
					paramName = element.getAttrString(PARAM_ELEMENT_ATTR_NAME);
					value = element.getAttrString(PARAM_ELEMENT_ATTR_VALUE);

					// Param names are compared ignoring case and unknown names are skipped. A
					// repeated name overwrites the earlier value, so the last occurrence wins.
					if (PARAM_ELEMENT_ATTR_NAME_VALUE_KEYFILE.equalsIgnoreCase(paramName)) {
						keyFile = value;
					} 
					else if (PARAM_ELEMENT_ATTR_NAME_VALUE_SECFILE.equalsIgnoreCase(paramName)) {
						secFile = value;
					} 
					else if (PARAM_ELEMENT_ATTR_NAME_VALUE_SID.equalsIgnoreCase(paramName)) {
						sid = value;
					} 
					else if (PARAM_ELEMENT_ATTR_NAME_VALUE_LIB_DIR.equalsIgnoreCase(paramName)) {
						secLib = value;
					}
				} 
				else if (GET_ELEMENT_NAME.equalsIgnoreCase(element.getName())) {
					// Each variable starts as not mandatory; a mandatory attribute, when present,
					// overrides that.
					DetectVariableInfo varInfo = new DetectVariableInfo(
							element.getAttrString(GET_ELEMENT_ATTR_VARNAME), element.getAttrString(GET_ELEMENT_ATTR_PATH),
							false);

					if (element.isAttributeExisting(GET_ELEMENT_ATTR_MANDATORY)) {
						varInfo.setMandatory(element.getAttrBoolean(GET_ELEMENT_ATTR_MANDATORY));
					}

					inputData.add(varInfo);
				} 
				else if (MACROPROCESS_ATTR_NAME.equalsIgnoreCase (name))
				{
					// The flag comes from an attribute with the same name as the macroprocess
					// element itself. The specified marker lets the operation keep its own default
					// when no such element appears.
					macroprocessorOn = element.getAttrBoolean (name);
					macroprocessorOnSpecified = true;
				}
			}
		} 
		catch (XMLException xe) {
			// XML access errors become message 001, with the operation element name as parameter
			// and the XMLException kept as child.
			throw new DetectorBuildException("msg" + ".j2ee.tools.detector.001",
					new String[] { OPERATION_ELEMENT_NAME }, xe);
		}

		boolean isAbstract;

		try {
			isAbstract = validate(secFile, keyFile, sid, secLib, id);
		} 
		catch (InvalidParametersException be) {
			// A missing setting surfaces as message 014, with the specific missing-parameter
			// exception attached as its child.
			throw new DetectorBuildException("msg" + ".j2ee.tools.detector.014",
					new String[] {OPERATION_ELEMENT_NAME}, be);
		}

		DetectSecStoreParamsOperation operation =
			new DetectSecStoreParamsOperation(inputData, id);
		operation.setInfo(info);

		// Only a concrete operation gets the macro provider, the settings and the flag; an
		// abstract one carries just its id, the info map and any get variables.
		if (!isAbstract) {
			operation.setMacroProvider(macroProvider);
			operation.setSecFile(secFile);
			operation.setKeyFile(keyFile);
			operation.setSid(sid);
			operation.setSecLib(secLib);
			
			if(macroprocessorOnSpecified)
			{
				operation.setMacroprocessorOn (macroprocessorOn);
			}

			trc.debug(getClass(),
					"Operation initialized: macroprocessingOn = \"{0}\" id = \"{1}\"",
                    new String[] {new Boolean(operation.isMacroprocessorOn()).toString(), operation.getId()});
		} 
		else {
			operation.setAbstract(isAbstract);
			trc.debug(getClass(), "Operation is abstract. id = \"{0}\".", new String[] {operation.getId() });
		}	

		trc.exiting(getClass());

		return operation;
	}

	/**
	 * Returns true for an abstract operation and false for a complete one. Outside the id-only
	 * case, all four settings are required and are checked in the order secFile, keyFile, sid,
	 * secLib, and only the first missing one is reported as message 025. For example, with only
	 * sid and secLib given, the error names secFile. With no id and no settings at all, the
	 * secFile error is raised.
	 */
	private boolean validate(String secFile, String keyFile, String sid, String secLib, String id)
			throws InvalidParametersException {
		// an id without any parameter marks an abstract operation
		if (present(id) && secFile == null && keyFile == null && sid == null && secLib == null) {
			return true;
		}

		if (secFile == null) {
			throw new InvalidParametersException("msg" + ".j2ee.tools.detector.025", new String[] {PARAM_ELEMENT_ATTR_NAME_VALUE_SECFILE});
		}

		if (keyFile == null) {
			throw new InvalidParametersException("msg" + ".j2ee.tools.detector.025", new String[] {PARAM_ELEMENT_ATTR_NAME_VALUE_KEYFILE});
		}

		if (sid == null) {
			throw new InvalidParametersException("msg" + ".j2ee.tools.detector.025", new String[] {PARAM_ELEMENT_ATTR_NAME_VALUE_SID});
		}

		if (secLib == null) {
			throw new InvalidParametersException("msg" + ".j2ee.tools.detector.025", new String[] {PARAM_ELEMENT_ATTR_NAME_VALUE_LIB_DIR});
		}

		return false;
	}

}
