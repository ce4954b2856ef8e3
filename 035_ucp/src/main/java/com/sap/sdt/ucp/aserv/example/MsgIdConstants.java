package com.sap.sdt.ucp.aserv.example;

/**
 * Define message ID constants for example AServs.
 * <p>
 * package: ucp.aserv.example
 * 
 */
public interface MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/example/MsgIdConstants.java#1 $";

  /**
   * Prefix for the IDs below. For example, MASERV_0001 is "msg.ucp.aserv.example.0001".
   */
  public static final String PASERV = "msg.ucp.aserv.example.";

  public static final String MASERV_0001 = PASERV + "0001";

  public static final String MASERV_0002 = PASERV + "0002";
}
