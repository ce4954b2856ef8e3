/*
 * Wraps a diagnostic exception for the notes service: the package-private constructor passes it to
 * the base class and sets message MNOTES0001.
 */
package com.sap.sdt.server.corext.note;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

public class NotesServiceException extends ServiceException implements MsgIdConstants
{
  private static final long serialVersionUID = 4437049014630455824L;

  protected NotesServiceException()
  {
  }

  NotesServiceException(DiagException diagE)
  {
    super(diagE);
    setDiagMessage(MNOTES0001);
  }
}
