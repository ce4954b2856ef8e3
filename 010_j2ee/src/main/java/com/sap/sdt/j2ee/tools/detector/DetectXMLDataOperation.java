/*
 * Reads variables from an XML file. execute takes the J2EE and JUMP data models from the info map
 * and chooses the info controller factory by the standard system's version. It creates a
 * controller from the two models alone, hands it this operation's logger, and asks it to determine
 * the variables in varInfos from filePath. A missing factory raises message 029, and a
 * DiagException from the controller becomes message 040.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

public class DetectXMLDataOperation extends AbstractDetectOperation {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectXMLDataOperation.java#1 $";

	public static final String OP_TYPE = "readXML";

	public static final String OPERATION_NAME = "ReadXML";

	/**
	 * Defaults to off; changed only through setMacroprocessorOn.
	 */
	private boolean macroprocessorOn = false; 

	private String filePath = null;
	
	/**
	 * Replaced by the constructor argument, so it is null after the id-only constructor.
	 */
	private Set varInfos = new HashSet();

	private J2EEDataModelIF j2eeDataModel = null;

	public DetectXMLDataOperation(String filePath, Set varInfos, String id) {
		super(OP_TYPE, id, ALLOWED_TASK_TYPES);
		this.filePath = filePath;
		this.varInfos = varInfos;
	}

	public DetectXMLDataOperation(String filePath, Set varInfos) {
		this(filePath, varInfos, null);
	}

	/**
	 * Builds an abstract placeholder with neither a file nor variables.
	 */
	public DetectXMLDataOperation(String id) {
		this(null, null, id);
		setAbstract(true);
	}

	@Override
	public String getOperationName() {
		return OPERATION_NAME;
	}

	@Override
	public void execute() throws DetectOperationException {
		trc.entering(getClass(), "execute ()");
				
		// varInfos is dereferenced here, so execute needs a non-null set, which the id-only
		// constructor does not provide.
		trc.info(getClass(),
				"Executing DetectXMLDataOperation, filePaht=$(0), " +
				"varInfos=$(1)", 
				filePath, 
				varInfos.toArray());
		j2eeDataModel = (J2EEDataModelIF)info.get("J2EE_DATA_MODEL");
		JumpDataModelIF jumpDataModel = (JumpDataModelIF)info.get("JUMP_DATA_MODEL");

		InfoControllerFactoryIF factory = J2eeFactoryManager.getInfoControllerFactory(getRelease());

		if (factory == null) {
			throw new DetectOperationException("msg" + ".j2ee.tools.detector.029",new String[] {getRelease()});
		}

		InfoControllerIF controller = factory.createInfoController(j2eeDataModel, jumpDataModel);
		controller.setLogger(log);

		try {
			controller.determineXMLParams(filePath, varInfos);
		} 
		catch (DiagException ice) {
			throw new DetectOperationException("msg"
					+ ".j2ee.tools.detector.040", (String[])null, ice);
		}

		log.info(getClass(), "msg" + ".j2ee.tools.detector.031");
		log.info(getClass(), "msg" + ".j2ee.tools.detector.038", OPERATION_NAME);

		trc.exiting(getClass());
	}

	public boolean isMacroprocessorOn()
	{
		return macroprocessorOn;
	}
	
	public void setMacroprocessorOn(boolean status)
	{
		macroprocessorOn = status;
	}

	/**
	 * Depends on j2eeDataModel, which execute assigns from the info map before calling this.
	 */
	private String getRelease() {
		return j2eeDataModel.getRootJ2EEElement().getStandardSystem().getVersion();
	}

	/**
	 * Same layout as DetectSysParamsOperation.printTo, with filePath added (printed as null when
	 * unset); the variables are not printed.
	 */
	public void printTo(PrintWriter w, String pad) {
		w.println(toString() + "{");
		w.println(pad + "  " + "type=" + getType());
		w.println(pad + "  " + "id="
				+ (getId() != null ? getId() : "null"));
		w.println(pad + "  " + "isAbstract=" + isAbstract());
		w.println(pad + "  " + "description=" + getDescription());
		w.println(pad + "  " + "filePath=" + filePath);
		w.println(pad + "  " + "}");
		w.println(pad + "}");
	}
}
