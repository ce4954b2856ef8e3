package com.sap.sdt.ucp.tools.validate;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/** 
 * Define the tracer of the validator package.
 * This is used by classes of this package.
 */
public interface ValidateTraceIF {	
	/** RCS Id */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/validate/ValidateTraceIF.java#1 $";

	/** Logging target */
	TracerIF trc = TracerAdmin.getTracer();

}
