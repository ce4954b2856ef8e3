/*
 * Shared tracer and message texts for this package, obtained once when the interface is
 * initialized and reached by implementing it.
 */
package com.sap.sdt.ucp.tools;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public interface ToolsTraceIF
	{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/ToolsTraceIF.java#1 $";

	public static final TracerIF trc = TracerAdmin.getTracer();
	/**
	 * The {0} slot takes the path of the file or directory.
	 */
	public static final String TRC_FILE_EXISTS                  = "File/directory {0} exists";
	public static final String TRC_FILE_DOESNT_EXIST            = "File/directory {0} does not exist";
	public static final String LOG_MSG_W001                     = "Cannot retrieve host name!";

	}
