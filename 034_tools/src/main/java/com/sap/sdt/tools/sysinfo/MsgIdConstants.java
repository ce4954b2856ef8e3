package com.sap.sdt.tools.sysinfo;

/**
 * Interface represents constants used as message ids
 */
public interface MsgIdConstants
{
  // revision string
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/MsgIdConstants.java#1 $";

  /**
   * Place for message ids
   */
  public final static String PREFIX = "msg.tools.sysInfo.";
  
  /**
   * The ids are complete literals. They are not built from PREFIX, so changing PREFIX does not
   * change them. NOTMATCHED takes one parameter listing the key column names and values.
   */
  public final static String OSMATCHER_NOTMATCHED = "msg.tools.sysInfo.0001";
  /**
   * Raised when OSInfoFactory rejects the matched values. The factory's exception is attached as a
   * child.
   */
  public final static String OSMATCHER_VERSIONERROR = "msg.tools.sysInfo.0002";
  /**
   * Raised when, after defaults are applied, the matched row still lacks the OS type, family,
   * architecture or version.
   */
  public final static String OSMATCHER_INVALIDTABLE = "msg.tools.sysInfo.0003";

  /**
   * Place for message ids
   */
  public final static String OSDETERMINATION_FAILED = "msg.tools.sysInfo.0010";
  /**
   * Like OSDETERMINATION_FAILED, ids in this block end in the 0010 range.
   */
  public final static String OSDETERMINATION_READENVFAILED = "msg.tools.sysInfo.0011";

  /**
   * Message id 
   */
  public final static String RETRIEVER_NOT_INITIALIZED    = "msg.tools.sysInfo.0005";
  /**
   * Message id 
   */
  public final static String FAILED_XPATHMATCHER_INITIALIZATION = "msg.tools.sysInfo.0006";
  /**
   * Message id
   */
  public final static String FAILED_CONNECT_SERVER        = "msg.tools.sysInfo.0007";
  /**
   * Message id
   */
  public final static String RETRIEVER_NOT_INITIALIZED_1  = "msg.tools.sysInfo.0008";

  // msgids for File Retriever

  /**
   * Message id for wrong directory
   */
  public final static String MSG_WRONG_DIRECTORY = "msg.tools.sysInfo.0021";

  /**
   * Message id for wrong expression type
   */
  public final static String MSG_BAD_EXPR_TYPE = "msg.tools.sysInfo.0022";

  /**
   * Message id for errors in opening file.
   */
  public final static String FAILED_TO_LOAD_FILE = "msg.tools.sysInfo.0026";
  
  /**
   * Message id for errors in retriving os id.
   */
  public final static String CANNOT_RETRIEVE_OS = "msg.tools.sysInfo.0034";
  
  /**
   * Message id for errors in retriving os type.
   */
  public final static String CANNOT_RETRIEVE_OS_TYPE= "msg.tools.sysInfo.0035";
  
  /**
   * Message id for errors in retriving os family.
   */
  public final static String CANNOT_RETRIEVE_OS_FAMILY = "msg.tools.sysInfo.0036";
  
  /**
   * Each MSG_SYSINFO name carries the number of its id. For example, MSG_SYSINFO_043 is
   * "msg.tools.sysInfo.0043".
   */
  public final static String MSG_SYSINFO_043 = "msg.tools.sysInfo.0043";
  
  public final static String MSG_SYSINFO_044 = "msg.tools.sysInfo.0044";
  
  public final static String MSG_SYSINFO_045 = "msg.tools.sysInfo.0045";
  
  public final static String MSG_SYSINFO_048 = "msg.tools.sysInfo.0048";
  
  public final static String MSG_SYSINFO_049 = "msg.tools.sysInfo.0049";
  
  public final static String MSG_SYSINFO_062 = "msg.tools.sysInfo.0062";
  
  public final static String MSG_SYSINFO_063 = "msg.tools.sysInfo.0063";
  
  public final static String MSG_SYSINFO_064 = "msg.tools.sysInfo.0064";
  
  public final static String MSG_SYSINFO_065 = "msg.tools.sysInfo.0065";
  
  public final static String MSG_SYSINFO_067 = "msg.tools.sysInfo.0067";
  
  public final static String MSG_SYSINFO_068 = "msg.tools.sysInfo.0068";
  
  public final static String MSG_SYSINFO_076 = "msg.tools.sysInfo.0076";
 

}
