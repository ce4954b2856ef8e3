/*
 * Extraction-phase failure with message E001, built from the request's id and chained to the
 * diagnostic cause.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

public class KernelPatchExtractionFailedException extends ExtractionFailedException
{
   public KernelPatchExtractionFailedException(final SDTRequestIF req, final DiagException e)
   {
      super("msg.krn.req.E001", new String[]{ req.getId() }, e);
   }
}
