/*
 * Wraps a DiagException as a ServiceException for the notes extension and tags it with message ID
 * MNOTES0001.
 */
package com.sap.sdt.server.corext.note;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class for handling notes service exceptions
 *
 *
 */
public class NotesServiceException extends ServiceException implements MsgIdConstants
{
  protected NotesServiceException()
  {
    super();
  }

  NotesServiceException( DiagException diagE )
  {
    super(diagE);
    // This comes after super(diagE), so each exception built from a DiagException ends
    // construction carrying the notes message ID.
    setDiagMessage(MNOTES0001);
  }
}
