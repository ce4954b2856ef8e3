/*
 * Message id constants built from one shared prefix, so J2EE_MODEL_NOT_FOUND resolves to
 * "msg.jspm.0001".
 */
package com.sap.sdt.jspm;

/**
 * Constants for the jspm message_ids
 *
 */
public interface MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/MsgIdConstants.java#1 $";

  public static final String JSPM_PREFIX            = "msg.jspm.";
  public static final String J2EE_MODEL_NOT_FOUND   = JSPM_PREFIX + "0001";
}
