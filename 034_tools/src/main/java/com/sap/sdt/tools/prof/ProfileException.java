package com.sap.sdt.tools.prof;

import com.sap.sdt.util.diag.DiagException;

/**
 * An abstract <code>Exception</code> indicating a problem encountered during
 * profile processing.
 *
 *
 */
public abstract class ProfileException extends DiagException implements MsgIdConstants
{

  /**
   * @param msgID
   * @param msgParams
   */
  ProfileException(String msgID, String[] msgParams) {

    // For failures with no underlying DiagException, as in ProfileAmbiguousException.
    super(msgID, msgParams);

  }

  /**
   * @param msgID
   * @param msgParams
   * @param dex    the DiagException that is the primary cause
   */
  ProfileException(String msgID, String[] msgParams, DiagException dex) {

    // Wraps the DiagException that made the profile step fail.
    super(msgID, msgParams, dex);

  }

}
