/*
 * Check-phase failure with message E002; it carries the failing request's id and the diagnostic
 * cause.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

public class KernelPatchCheckFailedException extends CheckFailedException
{
   public KernelPatchCheckFailedException(final SDTRequestIF req, final DiagException e)
   {
      super("msg.krn.req.E002", new String[]{ req.getId() }, e);
   }
}
