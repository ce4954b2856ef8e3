package com.sap.sdt.j2ee.tools.sdmprocess;

/**
 * Message Id Constants used by the SDM process package.
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	/** Identifies the version of the file in version control. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmprocess/MsgIdConstants.java#1 $";
	
	/**
	 * Prefix of all message IDs here; MSDMPROCESS006 resolves to "msg.j2ee.tools.sdmprocess.006".
	 */
	public static final String SDMPROCESS = "msg.j2ee.tools.sdmprocess.";
	
	public static final String MSDMPROCESS002 = SDMPROCESS + "002"; 
	public static final String MSDMPROCESS005 = SDMPROCESS + "005"; 
    public static final String MSDMPROCESS006 = SDMPROCESS + "006";
    public static final String MSDMPROCESS007 = SDMPROCESS + "007";
}
