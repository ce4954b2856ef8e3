/*
 * Defines message identifiers for database tool messages about undeploying SDAs and checking
 * database content, and inherits the base diagnostic message constants. Each identifier is the
 * shared prefix plus a three-digit suffix.
 */
package com.sap.sdt.j2ee.tools.db;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants{

  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/db/MsgIdConstants.java#1 $";
  
  /**
   * Prepended to every identifier below, so MSG_TRY_SDA_UNDEPLOY becomes "msg.j2ee.tools.db.001".
   */
  public static final String MSG_DB_INFO_PREFIX="msg.j2ee.tools.db.";

  // Msg ids
  public static final String MSG_TRY_SDA_UNDEPLOY=MSG_DB_INFO_PREFIX
     + "001";
  public static final String MSG_SDA_IS_UNDEPLOYED=MSG_DB_INFO_PREFIX
     + "002";
  public static final String MSG_CHECK_FOR_DB_CONTENT=MSG_DB_INFO_PREFIX
     + "003";
  public static final String MSG_UNDEPLOY_ROLLBACK=MSG_DB_INFO_PREFIX
     + "004";
  public static final String MSG_DB_UNDEPLOY_ERR=MSG_DB_INFO_PREFIX
      +"005";
  

}
