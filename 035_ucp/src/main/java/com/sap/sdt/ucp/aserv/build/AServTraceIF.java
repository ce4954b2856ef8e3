/*
 * Supplies one tracer shared by every implementing class and a set of message patterns for logging
 * the steps of building application package requests and their request lists from XML tags. The
 * numbered placeholders such as {0} are filled with values supplied by the code that uses the
 * pattern. Fields of an interface are implicitly public static final, so these values are shared
 * constants.
 */
package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public interface AServTraceIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/AServTraceIF.java#1 $";

	/**
	 * The tracer is fetched once, when the interface is initialised, and every class that
	 * implements or reads the interface uses that same instance.
	 */
	public static TracerIF trc = TracerAdmin.getTracer();
	
	public static final String LOG_MSG_001 = "Processing tag {0} type \"{1}\"";
	public static final String LOG_MSG_002 = "Processing tag {0}";
	public static final String LOG_MSG_003 = "Processing tag {0} finished.";
	
	public static final String LOG_MSG_004 = "Extract all ApplPackRequests from the node.";
	public static final String LOG_MSG_005 = "Extract all RequestLists from the node.";
	public static final String LOG_MSG_006 = "Tag \"{0}\" does not contain attr \"{1}\"";
	public static final String LOG_MSG_007 = "Create ApplPackRequest \"{0}\" \"{1}\"";
	public static final String LOG_MSG_008 = "Create RequestList \"{0}\"";
	public static final String LOG_MSG_009 = "Extract all requests from the node.";
	public static final String LOG_MSG_010 = "Extract all parameters from the node.";
	public static final String LOG_MSG_011 = "Create class \"{0}\" for request type \"{1}\".";
	public static final String LOG_MSG_013 = "Create request {0} for this package.";

	/**
	 * These four patterns add no text of their own; they only join one to four arguments, so
	 * "{0}{1}" with "a" and "b" gives "ab".
	 */
	public static final String LOG_MSG_L00 = "{0}";
	public static final String LOG_MSG_L01 = "{0}{1}";
	public static final String LOG_MSG_L02 = "{0}{1}{2}";
	public static final String LOG_MSG_L03 = "{0}{1}{2}{3}";

	public static final String LOG_MSG_E01 = "Exception {0}.";
	public static final String LOG_MSG_E02 = "Tag {0} is no valid sub tag of {1}.";
	public static final String LOG_MSG_E03 = "Error creating the RequestList.";
}
