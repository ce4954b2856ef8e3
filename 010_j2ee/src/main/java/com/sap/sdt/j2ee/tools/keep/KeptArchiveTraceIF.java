package com.sap.sdt.j2ee.tools.keep;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Constants for tracing in the KeptArchives engine
 */
public interface KeptArchiveTraceIF {

	/** RCS info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/keep/KeptArchiveTraceIF.java#1 $";

	/** Tracer for kept archives engine */
	static final TracerIF trc = TracerAdmin.getTracer();

	/** Checking for archives to be kept */
	static final String CHECKING_KEPT_ARCHIVES = "Checking archives for the components that must be kept";
	/** Number of components to be kept */
	static final String KEPT_ARCHIVES_NUMBER = "{0} components are configured to be kept";

}
