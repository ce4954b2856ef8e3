/*
 * Execution-phase failure with message E003; it carries the request's id and the diagnostic cause.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

public class KernelPatchExecutionFailedException extends ExecutionFailedException
{
   public KernelPatchExecutionFailedException(final SDTRequestIF req, final DiagException e)
   {
      super("msg.krn.req.E003", new String[]{ req.getId() }, e);
   }
}
