/*
 * Base diagnostic exception for link failures; subclasses supply message ids and parameters, while
 * the public constructor wraps an existing DiagException.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.DiagException;

public class CommLinkException
  extends DiagException
  implements MsgIdConstants
{
	private static final long serialVersionUID = -5064978515310990387L;

	/**
   * Protected constructor
   */
  protected CommLinkException()
  {
    super();
  }
  
  /**
   * Protected constructor for the subclasses
   */
  protected CommLinkException(String msgId, String[] params, Throwable cause)
  {
    super(msgId, params, cause);    
  }

  protected CommLinkException(String msgId, String[] params)
  {
    super(msgId, params);
  }

  public CommLinkException(DiagException diagE)
  {
    super();
    // The wrapped diagnostic is attached as a child instead of being passed as the cause.
    addChild(diagE);
  }

}
