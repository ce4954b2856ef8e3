package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Provides the tracer and the trace message texts of the application service.
 */
public interface AServTraceIF {

	/**
	 * Static field to indicate the RCS revision, module, date of the last 
	 * modification.
	 */
	public static final String	RCSINFO		= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/AServTraceIF.java#1 $";

	/**
	 * One tracer is obtained when the interface is initialized and is shared by every class that
	 * implements this interface.
	 */
	public static final TracerIF	trc			= TracerAdmin.getTracer();

	/**
	 * The placeholders {0}, {1} and so on are positional and are filled from the message arguments
	 * in order. A quote inside the text is escaped as \".
	 */
	public static final String	LOG_MSG_001 = "Processing tag {0} type \"{1}\""; //$NON-NLS-1$
	public static final String	LOG_MSG_002 = "Processing tag {0}"; //$NON-NLS-1$
	public static final String	LOG_MSG_003 = "Processing tag {0} finished."; //$NON-NLS-1$
	public static final String	LOG_MSG_004 = "Parameter {0}={1}"; //$NON-NLS-1$
	public static final String	LOG_MSG_006 = "Tag \"{0}\" does not contain attr \"{1}\""; //$NON-NLS-1$
	public static final String	LOG_MSG_007 = "Reading service map entries from file \"{0}\"."; //$NON-NLS-1$
	public static final String	LOG_MSG_008 = "All service map entries from file \"{0}\" read."; //$NON-NLS-1$
	public static final String 	LOG_MSG_009 = "Reading service map entries from file \"{0}\" failed."; //$NON-NLS-1$ 
	public static final String  LOG_MSG_010 = "Tag {0} not found {1}."; // Tag {name of tag} not found {context of the search}. //$NON-NLS-1$

	public static final String 	LOG_MSG_011 = "Loading class \"{0}\" type \"{1}\""; //$NON-NLS-1$
	public static final String	LOG_MSG_012 = "Service definition files:"; //$NON-NLS-1$
	public static final String	LOG_MSG_013 = "File: {0}"; //$NON-NLS-1$
	public static final String	LOG_MSG_014 = "Create request description: \"{0}\""; //$NON-NLS-1$
	public static final String	LOG_MSG_015 = "Request description \"{0}\" finished."; //$NON-NLS-1$
	public static final String	LOG_MSG_016 = "Description location is \"{0}\"."; //$NON-NLS-1$
	public static final String	LOG_MSG_017 = "Creation failed."; //$NON-NLS-1$
	public static final String	LOG_MSG_018 = "Processing tag {0}: {1}."; //$NON-NLS-1$
	public static final String	LOG_MSG_019 = "Processing file {0}: {1}."; //$NON-NLS-1$
	public static final String  LOG_MSG_020 = "ServiceMapper created from files {0}"; //$NON-NLS-1$
	public static final String  LOG_MSG_021 = "BuilderManager initialized with ServiceMapper."; //$NON-NLS-1$

	/**
	 * The L messages only join 1 to 4 arguments with no separator, so callers supply all of the
	 * text themselves.
	 */
	public static final String	LOG_MSG_L00	= "{0}"; //$NON-NLS-1$
	public static final String	LOG_MSG_L01	= "{0}{1}";									// 2 Parameter //$NON-NLS-1$
	public static final String	LOG_MSG_L02	= "{0}{1}{2}";								// 3 Parameter //$NON-NLS-1$
	public static final String	LOG_MSG_L03	= "{0}{1}{2}{3}";							// 4 Parameter //$NON-NLS-1$

	/**
	 * Error message texts; the comment on each entry gives its argument count.
	 */
	public static final String	LOG_MSG_E01	= "Exception {0}.";						// 1 Parameter //$NON-NLS-1$
	public static final String	LOG_MSG_E02	= "Tag {0} is no valid sub tag of {1}.";	// 2 Parameter //$NON-NLS-1$

}
