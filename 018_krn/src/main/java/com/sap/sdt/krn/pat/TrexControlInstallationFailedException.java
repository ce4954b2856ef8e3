package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

/** TrexControlInstallationFailedException is thrown if installation of TREXControl fails. */
public class TrexControlInstallationFailedException
  extends PatchException
{
  /** serial version of this class. */
  private static final long serialVersionUID= 1L;

  /**
   * Creates a new TrexControlInstallationFailedException with the given message
   * and provides the parameters for i18n.
   * @param msgID  ID of the message that should be shown
   * @param msgParams  parameters of the message as specified in the resource bundle
   */
  public TrexControlInstallationFailedException(String msgID, String[] msgParams)
  {
    // The message ID and parameters must match an entry in the resource bundle.
    super(msgID, msgParams);
  }

  /**
   * Creates a new TrexControlInstallationFailedException with the given message
   * and provides the parameters for i18n and the cause.
   * @param msgID  ID of the message that should be shown
   * @param msgParams  parameters of the message as specified in the resource bundle
   * @param cause  the cause
   */
  public TrexControlInstallationFailedException(String msgID, String[] msgParams, DiagException cause)
  {
    // Same as above, with the underlying failure kept as the cause.
    super(msgID, msgParams, cause);
  }
}
