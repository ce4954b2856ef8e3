/*
 * Runs a system-parameter detection. execute pulls the J2EE and JUMP data models out of the info
 * map and picks the info controller factory registered for the standard system's version. It then
 * builds a controller that connects to the central instance's host and dispatcher HTTP port with
 * the cluster's admin user, and asks it to determine servlet parameters for the variable set. A
 * missing factory or a DiagException ends the run with a DetectOperationException.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.PrintWriter;
import java.util.Set;

public class DetectSysParamsOperation extends AbstractDetectOperation {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectSysParamsOperation.java#1 $";

	public static final String OP_TYPE = "readSysParams";

	public static final String OPERATION_NAME = "ReadSysParams";

	/**
	 * Variables to fill; null when the id-only constructor is used.
	 */
	private Set varInfos = null;

	/**
	 * Assigned by execute from the info map and read by getRelease, so getRelease works only after
	 * execute has set it.
	 */
	private J2EEDataModelIF j2eeDataModel = null;

	public DetectSysParamsOperation(Set varNames, String id) {
		super(OP_TYPE, id, ALLOWED_TASK_TYPES);
		this.varInfos = varNames;
	}

	public DetectSysParamsOperation(String id) {
		this(null, id);
	}

	@Override
	public String getOperationName() {
		return OPERATION_NAME;
	}

	@Override
	public void execute() throws DetectOperationException {
		trc.entering(getClass(), "execute()");
		trc.info(getClass(), "Executing DetectSysParamsOperation");
		// info must be set before execute runs. The J2EE model is required, since it is
		// dereferenced below without a null check.
		j2eeDataModel = (J2EEDataModelIF)info.get("J2EE_DATA_MODEL");
		JumpDataModelIF jumpDataModel = (JumpDataModelIF)info.get("JUMP_DATA_MODEL");

		InfoControllerFactoryIF factory = J2eeFactoryManager.getInfoControllerFactory(getRelease());

		// With no factory for the release, message 029 names that release.
		if (factory == null) {
			throw new DetectOperationException("msg" + ".j2ee.tools.detector.029",new String[] {getRelease()});
		}

		J2EEEngineClusterIF cluster =
			j2eeDataModel.getRootJ2EEElement().getStandardSystem();

		InfoControllerIF controller =
			factory.createInfoController(
					j2eeDataModel,
					jumpDataModel,
					cluster.getCentralInstance().getJ2EEEngineInstanceHost().getHostName(),
						cluster.getCentralInstance().getDispatcherNode().getHttpPort(),
							cluster.getAdminUser().getUserName(), cluster.getAdminUser().getPassword().toString());

		try {
			controller.determineServletParams(varInfos);
		} 
		catch (DiagException ice) {
			throw new DetectOperationException("msg"
					+ ".j2ee.tools.detector.030", (String[])null, ice);
		}

		log.info(getClass(), "msg" + ".j2ee.tools.detector.031");
		log.info(getClass(), "msg" + ".j2ee.tools.detector.038", OPERATION_NAME);

		trc.exiting(getClass());
	}

	private String getRelease() {
		return j2eeDataModel.getRootJ2EEElement().getStandardSystem().getVersion();
	}

	/**
	 * Prints type, id (the text null when absent), abstract flag and description, each indented by
	 * pad plus two spaces; the variable set is not printed.
	 */
	public void printTo(PrintWriter w, String pad) {
		w.println(toString() + "{");
		w.println(pad + "  " + "type=" + getType());
		w.println(pad + "  " + "id="
				+ (getId() != null ? getId() : "null"));
		w.println(pad + "  " + "isAbstract=" + isAbstract());
		w.println(pad + "  " + "description=" + getDescription());
		w.println(pad + "  " + "}");
		w.println(pad + "}");
	}
}
