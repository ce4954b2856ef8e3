package com.sap.sdt.j710.cvers;

/**
 * Message IDs for cvers package.
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  /**
   * Identifies source code version for the version control system.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/cvers/MsgIdConstants.java#1 $";

  /**
   * Prefix for CVERS messages.
   */
  public final static String MSG_CVERS = "msg.cvers.710.";

  /**
   * Creation of CVERS access object failed..
   */
  public final static String MSG_001 = MSG_CVERS + "001";
  
  /**
   * Reading of the CVERS failed..
   */
  public final static String MSG_002 = MSG_CVERS + "002";
  
  /**
   * Exception during reading CVERS.
   */
  public final static String MSG_003 = MSG_CVERS + "003";

  /**
   * Found component which is neither a software nor a development component.
   */
  public final static String MSG_004 = MSG_CVERS + "004";

  /**
   * Exception during creation of representation for a component in CVers.
   */
  public final static String MSG_005 = MSG_CVERS + "005";
  
  /**
   * Exception accessing the CVERS during retrieval of the NWDI role of the system.
   */
  public final static String MSG_006 = MSG_CVERS + "006";
  
  /**
   * The CVERS NWDI role of the system is not recognized.
   */
  public final static String MSG_007 = MSG_CVERS + "007";

  /**
   * Message text for the information that NWDI is not used in the system. 
   */
  public final static String MSG_008 = MSG_CVERS + "008";
  
  /**
   * Message text for the information that there is a system with the NWDI role DEVELOPMENT. 
   */
  public final static String MSG_009 = MSG_CVERS + "009";

  /**
   * Message text for the information that there is a system with the NWDI role TEST or PRODUCTION. 
   */
  public final static String MSG_010 = MSG_CVERS + "010";
}
