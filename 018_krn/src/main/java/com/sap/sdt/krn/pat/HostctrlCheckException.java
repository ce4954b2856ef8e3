/*
 * Host control check failure under message key msg.krn.pat.E033, with no parameters, wrapping the
 * DiagException.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

public class HostctrlCheckException extends PatchException {

   public HostctrlCheckException(DiagException e) {
      super("msg.krn.pat.E033", new String[0], e);
   }
 
}
