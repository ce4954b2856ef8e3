/*
 * Server message IDs, each the shared prefix plus a four-digit suffix; ServerException implements
 * this interface to reach them.
 */
package com.sap.sdt.server.core;

/**
 * $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/MsgIdConstants.java#2 $
 * 
 * <br><br>
 * Message IDs of the server component. <BR>
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/MsgIdConstants.java#2 $";
   
   /**
    * Prefix of every server ID, so MSERVER0002 evaluates to "msg.server.0002".
    */
   public static final String PSERVER    = "msg.server.";
   public static final String MSERVER0001  = PSERVER + "0001";
   public static final String MSERVER0002  = PSERVER + "0002";
   public static final String MSERVER0003  = PSERVER + "0003";
}
