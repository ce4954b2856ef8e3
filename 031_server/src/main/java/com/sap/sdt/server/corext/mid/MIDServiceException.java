/*
 * Wraps a diagnostic exception as a service failure: the package-private constructor adds it as a
 * child and sets message MMID0001.
 */
package com.sap.sdt.server.corext.mid;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

public class MIDServiceException extends ServiceException implements MsgIdConstants
{
  private static final long serialVersionUID = 2921029252321827684L;

  protected MIDServiceException()
  {
  }

  MIDServiceException(DiagException diagE)
  {
    super();
    addChild(diagE);
    setDiagMessage(MMID0001);
  }
}
