package com.sap.sdt.lup.lc;

import com.sap.sdt.util.diag.DiagException;

/**
* Thrown when the logon to ocs_api failed.
  */
 public class WsLogonFailedException extends DiagException
   implements MsgIdConstants
 {

   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/lc/_luplc/java/com/sap/sdt/lup/lc/WsLogonFailedException.java#1 $";

   /**
    * Constructor.
    * @param ex the exception that caused the logon failure
    */
   public WsLogonFailedException(DiagException ex) {
     // E020 takes no arguments; the causing exception is kept as the cause.
     super(MLC_E020, new String[]{}, ex);
   }
 }
