package com.sap.sdt.tools.filter;

/**
 * Message IDs for the <code>com.sap.sdt.tools.filter</code> package.
 */
public interface MsgIdConstants {

    /**
     * RCSINFO
     */
    String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/MsgIdConstants.java#1 $"; //$NON-NLS-1$
    
	/**
	 * IDs are PREFIX plus a number. For example, MSG_FILESET_01 is "msg.tools.filter.01".
	 */
	String PREFIX = "msg.tools.filter.";
	
	/** The given path is not a directory */
	String MSG_FILESET_01 = PREFIX + "01";
	
}
