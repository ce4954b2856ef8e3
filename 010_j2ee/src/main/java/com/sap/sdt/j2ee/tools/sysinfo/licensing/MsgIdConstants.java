package com.sap.sdt.j2ee.tools.sysinfo.licensing;

/**
 * This interface defines message IDs associated with the handling of
 * license-related information by other components of Java SysInfo. 
 * Other objects can use the <code>MSG_LICENSE_XXX</code> constants when
 * creating or handling messages. The prefix needed to form the
 * complete message ID is contained in the <code>PREFIX</code> constant.
 */
public interface MsgIdConstants
{
  // RCSINFO
  /** <code>RCSINFO</code> contains CVS version info */
  public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/licensing/MsgIdConstants.java#1 $";


  // the prefix for all message IDs associated with license-related information
  /** <code>PREFIX</code> contains prefix all message IDs of J2EE licensing. */
  public final static String PREFIX =
      "msg.j2ee.tools.sysInfo.licensing.";
  
  
  /** <code>MSG_LICENSE_001</code> Licensing is disabled.*/
  public final static String MSG_LICENSE_001 = 
      PREFIX + "001";
  
  /** <code>MSG_LICENSE_002</code> Licensing is enabled.  */
  public final static String MSG_LICENSE_002 = 
      PREFIX + "002";

  /** <code>MSG_LICENSE_003</code> Checking license check for product level {0}. */
  public final static String MSG_LICENSE_003 = 
      PREFIX + "003";
  
  /** <code>MSG_LICENSE_004</code> Check for valid installation number {0}. */
  public final static String MSG_LICENSE_004 = 
      PREFIX + "004";
  
  /** <code>MSG_LICENSE_005</code> Unsupported System Number {0}.*/
  public final static String MSG_LICENSE_005 = 
      PREFIX + "005";
  
  /** <code>MSG_LICENSE_006</code> Installation number {0}, with the license at the product level {1}, could not be found. */
  public final static String MSG_LICENSE_006 = 
      PREFIX + "006";    

  /** <code>MSG_LICENSE_007</code> The license for the system number {0} is not valid. */
  public final static String MSG_LICENSE_007 = 
      PREFIX + "007";    
  
  /** <code>MSG_LICENSE_008</code> Error checking installation number. */
  public final static String MSG_LICENSE_008 = 
      PREFIX + "008";    

  /** <code>MSG_LICENSE_009</code> The required jar license.jar could not be found. */
  public final static String MSG_LICENSE_009 = 
      PREFIX + "009";    

  /** <code>MSG_LICENSE_010</code> Product level {0} is used for licensing. */
  public final static String MSG_LICENSE_010 = 
      PREFIX + "010";    

}
