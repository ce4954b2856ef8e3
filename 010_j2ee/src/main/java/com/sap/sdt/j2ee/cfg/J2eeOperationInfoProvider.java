package com.sap.sdt.j2ee.cfg;

import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.ucp.admin.ContextIF;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

/**
 * Is used to resolve the variables when
 * executing operations.
 */
public class J2eeOperationInfoProvider implements
		OperationInfoProviderIF {

	/**
	 * RCS information about this file.
	 */
	public final static String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/cfg/J2eeOperationInfoProvider.java#1 $";

	/**
	 * The context
	 */
	private ContextIF pcx;

	private static final String BIN_DIR = "bin";

	/**
	 * Constructor.
	 *
	 * @param pcx The context.
	 */
	public J2eeOperationInfoProvider(ContextIF pcx) {
		// The context must implement J2eePhaseContextIF, or getInfo fails with a
		// ClassCastException.
		this.pcx = pcx;
	}

	/**
	 * Returns the map with the info.
	 *
	 * @return the Map.
	 */
	public Map getInfo() {
		// Hashtable rejects null values, so every value put here must be non-null. That is why
		// EXE_DIR falls back to "" and JVM_LOCATION is added only when known.
		Map info = new Hashtable();
		// j2ee specific context variables are added.
		info.put("J2EE_DATA_MODEL", ((J2eePhaseContextIF) pcx).getJ2EEDataModel());
		info.put("JUMP_DATA_MODEL", ((J2eePhaseContextIF) pcx).getJumpDataModel());
		info.put("J2EE_VARIABLE_HANDLER", ((J2eePhaseContextIF) pcx).getVariableHandler());
		File exeDirFile = ((J2eePhaseContextIF) pcx).getJumpDataModel().getFileSystem().getExeDir();
		String exeDirPath = null;
		if (exeDirFile != null) {
			exeDirPath = exeDirFile.getAbsolutePath();
		} else {
			exeDirPath = "";
		}
		info.put("EXE_DIR", exeDirPath);
		// the JVM location is always taken from the central instance
		File jvmLocation = ((J2eePhaseContextIF) pcx).getJ2EEDataModel()
				.getRootJ2EEElement().getStandardSystem().getCentralInstance()
				.getJdkHomeDirectory();
		if (jvmLocation != null) {
			// The value is a File, not a string, and points at the bin subfolder, for example <jdk
			// home>/bin.
			File fullJvmLocation = new File(jvmLocation, BIN_DIR);
			info.put("JVM_LOCATION", fullJvmLocation);
		}
		return info;
	}
	
	/**
	 *
	 * @see com.sap.sdt.tools.cfg.OperationInfoProviderIF#getContext()
	 */
	public ContextIF getContext() {
		return pcx;
	}
}
