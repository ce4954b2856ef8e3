/*
 * Message keys for the io package, added to those inherited from the diag package's constants.
 */
package com.sap.sdt.util.io;

public interface MsgIdConstants extends  com.sap.sdt.util.diag.MsgIdConstants {

  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/MsgIdConstants.java#2 $";

  /**
   * Each key below is this prefix followed by a four-digit number.
   */
  public static final String PIO   = "msg.io."; 

  /**
   * StatusSync uses 0001 for a lock file it cannot delete and 0002 to 0004 for malformed sync-file
   * lines.
   */
  public static final String MPIO0001 = "msg.io.0001";
  public static final String MPIO0002 = "msg.io.0002";
  public static final String MPIO0003 = "msg.io.0003";
  public static final String MPIO0004 = "msg.io.0004";
  public static final String MPIO0005 = "msg.io.0005";
  public static final String MPIO0006 = "msg.io.0006";
  public static final String MPIO0007 = "msg.io.0007";
  public static final String MPIO0008 = "msg.io.0008";
  public static final String MPIO0009 = "msg.io.0009";
  public static final String MPI00010 = "msg.io.0010";

}
