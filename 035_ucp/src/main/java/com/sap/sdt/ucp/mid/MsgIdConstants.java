/*
 * Defines the message ids for the MID access classes, each built by appending a three-digit suffix
 * to one common prefix. Classes that implement this interface use the names when they build
 * exceptions and log entries, but some log calls pass the literal id string, so renumbering an id
 * means changing those literals too.
 */
package com.sap.sdt.ucp.mid;

/**
 * The message ids which are used by the MID access classes
 */
public interface MsgIdConstants
{
    public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/mid/MsgIdConstants.java#1 $";

    
    /**
     * Prefix shared by every id below; for example, MID + "005" yields "msg.ucp.mid.005".
     */
    public final static String MID = "msg.ucp.mid."; 
    
    public final static String MISSING_MID_DATA = MID + "001"; 
    public final static String ATTACHING_PATH_TO_MID = MID + "002";
    public final static String SUCCESFULLY_ATTACHED_PATH = MID + "003";
    public final static String ERROR_IN_ATTACHING_PATH = MID + "004";
    public final static String ERROR_IN_MID_ACCESS = MID + "005";
    public final static String ERROR_IN_GETTING_CDROM_PATH = MID + "006";
    public final static String GETTED_PATH_FROM_MID = MID + "007";
    public final static String FILE_SCHEDULED_FOR_BOOTSTRAPPING = MID + "008";
    public final static String SEARCHING_DIRECTORY = MID + "009";
    /**
     * Used by SDTConnNotConfiguredException, with the server connection value as its only
     * parameter.
     */
    public final static String SERVER_CONNECTION_NOTINITED = MID + "010";
    public final static String INVALID_MASTER_DVD = MID + "011";
    public final static String MASTER_DVD_DIR_DOESNOT_EXISTS = MID + "012";
    public final static String ERROR_DURING_CONTENTDIR_LOCATE = MID + "013";
    public final static String ERROR_DURING_DVD_ATTACH = MID + "014";
    public final static String SAR_ARCHIVES_NOT_FOUND = MID + "015";
    public final static String SAR_ARCHIVES_FOUND = MID + "016";
    /**
     * Thrown only by a mandatory SAR search that finds no archives in any returned directory.
     */
    public final static String ARCHIVES_NOT_FOUND_IN_MID = MID + "017";
    /**
     * Thrown when a MID lookup returns no directories.
     */
    public final static String DIRECTORIES_NOT_FOUND_IN_MID = MID + "018";
}
