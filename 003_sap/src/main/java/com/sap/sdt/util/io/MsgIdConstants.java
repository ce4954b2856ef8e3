package com.sap.sdt.util.io;

public interface MsgIdConstants extends  com.sap.sdt.util.diag.MsgIdConstants {

  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/MsgIdConstants.java#2 $";

  /**
   * Shared prefix of all message ids in this package.
   */
  public static final String PIO   = "msg.io."; 

  /**
   * Used by StatusSync when the lock file cannot be deleted.
   */
  public static final String MPIO0001 = "msg.io.0001";
  public static final String MPIO0002 = "msg.io.0002";
  public static final String MPIO0003 = "msg.io.0003";
  public static final String MPIO0004 = "msg.io.0004";

}
