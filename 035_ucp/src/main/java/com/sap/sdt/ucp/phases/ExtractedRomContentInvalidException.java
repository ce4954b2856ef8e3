/*
 * Diagnostic exception built from a message ID and its parameters, or with no arguments at all.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;

public class ExtractedRomContentInvalidException extends DiagException
{

  public ExtractedRomContentInvalidException()
  {
  }

  public ExtractedRomContentInvalidException(String msgID, String[] msgParams)
  {
    super(msgID, msgParams);
  }

}
