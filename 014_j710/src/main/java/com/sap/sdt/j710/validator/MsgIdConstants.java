/*
 * Message id keys for the validator package, each formed from the shared prefix plus a number.
 */
package com.sap.sdt.j710.validator;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/validator/MsgIdConstants.java#1 $";

  public static final String PREFIX  = "msg.j710.validator.";

  /**
   * Resolves to "msg.j710.validator.001" and is used when a validator is requested that this
   * release does not provide.
   */
  public static final String NOT_SUPPORTED                                = PREFIX + "001";

}
