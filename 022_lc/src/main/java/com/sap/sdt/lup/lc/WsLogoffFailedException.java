package com.sap.sdt.lup.lc;

import com.sap.sdt.util.diag.DiagException;

/**
* Thrown when the logoff from ocs_api failed.
  */
 public class WsLogoffFailedException extends DiagException
   implements MsgIdConstants
 {

   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/lc/_luplc/java/com/sap/sdt/lup/lc/WsLogoffFailedException.java#1 $";

   /**
    * Constructor.
    * @param ex the exception that caused the logoff failure
    */
   public WsLogoffFailedException(DiagException ex) {
     // E021 takes no arguments; the causing exception is kept as the cause.
     super(MLC_E021, new String[]{}, ex);
   }
 }
