package com.sap.sdt.j2ee.tools.keep;

/**
 * Constants for MsgId in the kept archives processing engine
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
	/** RCS info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/keep/MsgIdConstants.java#1 $";

	/** Prefix for all IDs */
	public static final String KEEP_PREFIX = "msg.j2ee.tools.keep";

	//	 Cannot load information about the component to be keeped.
	static final String CANNOT_LOAD_CMP_TO_KEEP_DATA = "msg.01";

	// The component is to be keeped.
	static final String COMPONENT_CONFIGURED_FOR_KEEP = "msg.02";

	// The component is to be keeped, but its location was not found.
	static final String COMPONENT_LOCATION_NOT_FOUND = "msg.03";

	// Cannot find archive file "{1}" for the component "{0}".
	static final String CANNOT_FIND_ARCHIVE = "msg.04";

	//	Found archive "{1}" for the component "{0}".
	static final String COMPONENT_ARCHIVE_FOUND = "msg.05";

	// Component "{0}" processed successfully.
	static final String COMPONENT_ADDED_TO_TR_VECTOR = "msg.06";

	// Error during coping of file "{0}" to "{1}". 
	static final String ERROR_COPYING_ARCHIVE = "msg.07";

	// Removing (to update) component {0}
	static final String REMOVING_COMPONENT = "msg.08";

}
