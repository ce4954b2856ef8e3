/*
 * Message ids for validator messages, built from a shared prefix; GET_INITIAL_CONTEXT_ERR is the
 * id raised when opening the naming context fails.
 */
package com.sap.sdt.j630.validator;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/validator/MsgIdConstants.java#1 $";

  //msgid prefix for validator's messages
  public static final String PREFIX="msg.j630.validator.";

  public static final String GET_INITIAL_CONTEXT_ERR=PREFIX + "001";



}
