package com.sap.sdt.ucp.tools.dda;

/**
 * the message constants for - and only for - the
 * <code>setup</code> DDA library/application
 * 
 */
public interface MsgIdConstants {

  /** RCS ID keyword */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/dda/MsgIdConstants.java#1 $";
  
  /** template constant to be append to all message ids */
  public static final String DDA = "msg.ucp.tools.dda."; 

  /** RomNotExtractedException */                         
  public static final String MDDA0001 = DDA + "0001";

  /** UnknownRomException */                         
  public static final String MDDA0002 = DDA + "0002";

  /** ManagedRomsException */
  public static final String MDDA0003 = DDA + "0003";
  
  /** successfully finished Rom extraction */
  public static final String MDDA0004 = DDA + "0004";

  /** successfully extracted a single Rom */
  public static final String MDDA0007 = DDA + "0007";
  
  /**
   * Numbers 0005 and 0006 are not defined in this interface.
   */
  public static final String MDDA0008 = DDA + "0008";
  
  /** using copy operation */
  public static final String MDDA0009 = DDA + "0009";

  public static final String MDDA0010 = DDA + "0010";

  /** using fs.copy operation */
  public static final String MDDA0011 = DDA + "0011";

  /**
   * Every id is the DDA prefix plus a four-digit number, so MISSING_MID_DATA is
   * "msg.ucp.tools.dda.0012"; each number must stay unique because it selects the message text.
   */
  public static final String MISSING_MID_DATA = DDA + "0012";
  public static final String ATTACHING_PATH_TO_MID = DDA + "0013";
  public static final String SUCCESFULLY_ATTACHED_PATH = DDA+ "0014";
  public static final String ERROR_IN_ATTACHING_PATH = DDA + "0015";
  /**
   * Shared by XML and connection failures in both MID calls.
   */
  public static final String ERROR_IN_MID_ACCESS = DDA + "0016";
  public static final String ERROR_IN_GETTING_CDROM_PATH = DDA + "0017";
  public static final String SUCCESSFULLY_GETTED_CDROM_PATH = DDA + "0018";  
  /**
   * Takes two parameters: operations performed and the progress bar maximum.
   */
  public static final String NUMBER_OPERATIONS_COMPLETED=DDA+"0019";
  public static final String ERROR_DURING_TOC_READ=DDA+"0020";
  public static final String NUMBER_OPERATIONS_WILL_BE_PERFORMED=DDA+"0021";
  public static final String MOUNTPOINT_CHECK_SKIPPED = DDA + "0022";
}
