package com.sap.sdt.j2ee.tools.functionalelements;

/**
 * This interface has the same simple name as its parent, so the parent must be written fully
 * qualified.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
     * Every id is this prefix plus a three-digit suffix. For example, MSG_FU_DETECTOR_001 is
     * "msg.tools.fudetector.001". The commented text after each constant belongs to that id, so a
     * suffix must not be renumbered or reused.
     */
    public static final String MSG_FU_DETECTOR_PREFIX = "msg.tools.fudetector.";
	public static final String MSG_FU_DETECTOR_001 = MSG_FU_DETECTOR_PREFIX + "001"; //message id for failures in SLD when asking for application servers
//ERROR : Cannot detect functional elements because of falures in SLD server connection.
//Cause : Communication problem while obtaining SLD information.
//Action : Check SLD connection in relevant SLD Server Configuration Application. And re-run the same functionality.

	public static final String MSG_FU_DETECTOR_002 = MSG_FU_DETECTOR_PREFIX + "002"; //message id for failures in NCO logon
//ERROR : Cannot detect functional elements. Error during NCO logon.
//Cause : Check input parameters or NCO connection. Parse function/configuration problem when parsing a profile with parameters from NCO.
//Action : Check input parameters or NCO connection. And re-run the same functionality.
	
    public static final String MSG_FU_DETECTOR_003 = MSG_FU_DETECTOR_PREFIX + "003";
    // ERROR: Some API Calls in createApplicationServerConnection failed. Please, refere to Trace for details.
    // Cause: An exception was thrown during the creation of application server connection.
    // Action: Check trace for more details
    
    public static final String MSG_FU_DETECTOR_004 = MSG_FU_DETECTOR_PREFIX + "004";
    // ERROR: Failed to close Application server connection
    // Cause: The application server connection could not be destroyed.
    // Action: Check trace for more details.
    
    public static final String MSG_FU_DETECTOR_005 = MSG_FU_DETECTOR_PREFIX + "005";
    // ERROR: Failed to close Management connection
    // Cause: The management connection could not be destroyed.
    // Action: Check trace for more details.
    
    public static final String MSG_FU_DETECTOR_006 = MSG_FU_DETECTOR_PREFIX + "006";
    // ERROR: Cannot detect functional elements because you are not logged on with valid SIDAdm credentials.
    // Cause: Program is not started on server host or/and you are not logged on with credentials.
    // Action: Re-run the same functionality with valid credentials.
}
