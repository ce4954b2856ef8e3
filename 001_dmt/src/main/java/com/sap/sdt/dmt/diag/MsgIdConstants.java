/*
 * Defines the message identifiers for database diagnostics, each built as the prefix PDMT followed
 * by a four-digit number. Extending the util constants lets implementers such as DBException use
 * both sets without qualification.
 */
package com.sap.sdt.dmt.diag;

/**
 * Interface with error ids used by the diag tool
 */
public  interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{

  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/MsgIdConstants.java#1 $";
  /**
   * identifier prefix for diag related messages
   */
  public static final String PDMT="msg.dmt.diag.";
  /**
   * specific message ids
   */
  public static final String 	MDMT0000 = PDMT+"0000";
  /**
   * For example MDMT0001 concatenates to "msg.dmt.diag.0001"; DBSqlException passes it with the
   * SQL error code and the SQL message as its two parameters.
   */
  public static final String 	MDMT0001 = PDMT+"0001";
  public static final String 	MDMT0002 = PDMT+"0002";
  public static final String 	MDMT0003 = PDMT+"0003";
  /**
   * MDMT0004 reports a missing object by type and name, while MDMT0002 reports the same case from
   * a SQL error code and message.
   */
  public static final String 	MDMT0004 = PDMT+"0004";
  public static final String 	MDMT0005 = PDMT+"0005";
  public static final String 	MDMT0006 = PDMT+"0006";
  public static final String 	MDMT0007 = PDMT+"0007";
  public static final String 	MDMT0008 = PDMT+"0008";
  public static final String 	MDMT0009 = PDMT+"0009";
  public static final String 	MDMT0010 = PDMT+"0010";
  public static final String 	MDMT0011 = PDMT+"0011";
  public static final String 	MDMT0012 = PDMT+"0012";
  public static final String 	MDMT0013 = PDMT+"0013";
  public static final String  MDMT0014 = PDMT+"0014";
} // interface MsgIdConstants
