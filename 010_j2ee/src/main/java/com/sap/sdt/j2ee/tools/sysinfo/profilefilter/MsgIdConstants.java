package com.sap.sdt.j2ee.tools.sysinfo.profilefilter;

/**
 * This interface defines message IDs associated with the handling of
 * profile-filter-related information by other components of Java SysInfo. 
 * Other objects can use the <code>MSG_XXX</code> constants when
 * creating or handling messages. The prefix needed to form the
 * complete message ID is contained in the <code>PREFIX</code> constant.
 */
public interface MsgIdConstants
{
  // RCSINFO
  /** <code>RCSINFO</code> contains CVS version info */
  public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/profilefilter/MsgIdConstants.java#1 $";


  // the prefix for all message IDs associated with profile-filter-related information
  /** <code>PREFIX</code> contains prefix all message IDs of J2EE profilefilter. */
  public final static String PREFIX =
      "msg.j2ee.tools.sysinfo.profilefilter.";
  
  
  /** <code>MSG_INVALID_HOST</code> When checking for the right host name with the pattern
   * 
   *  SID+InstNr_Host the 'Host' part did not match with any known hostname.
   */  
  public final static String MSG_INVALID_HOST = 
      PREFIX + "001";
  

}
