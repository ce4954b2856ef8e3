package com.sap.sdt.util.xslt;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class implements the DiagException for xml transformation operations.
 * The message IDs used are defined in MsgIdConstants.
 * 
 */
public class XSLTTransformerException extends DiagException
{
  /**
   * Keep this value unchanged so serialized instances stay compatible.
   */
  private static final long serialVersionUID = 2230771122143104133L;

  public XSLTTransformerException(String msgID)
  {
    // Passes an empty parameter array rather than null.
    super(msgID, new String[] {});
  }

  public XSLTTransformerException(String msgID, String msgParams[])
  {
    super(msgID, msgParams);
  }

  public XSLTTransformerException(String msgID, String msgParams[], Throwable throwable)
  {
    super(msgID, msgParams, throwable);
  }

  /**
   * Java picks this constructor over the Throwable one when the cause is statically typed as
   * DiagException.
   */
  public XSLTTransformerException(String msgID, String msgParams[], DiagException dex)
  {
    super(msgID, msgParams, dex);
  }

}
