/*
 * Signals a failure while reading system parameters, built from a return code with message and
 * system id, from a wrapped DiagException, or from the name of a single parameter.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Wraps a DiagException thrown while reading the system parameters
 */
public class GetSystemParamException extends SpamException implements MsgIdConstants
{

  public GetSystemParamException(int rc, String message, String sid)
  {
    super (MSPAMCONN_E030,new String[] {"" + rc,message,sid});
  }

  public GetSystemParamException(DiagException e)
  {
    super(MSPAMCONN_E031);
    addChild(e);
  }

  /**
   * Uses the same message E032 as the single-parameter constructor, but keeps the underlying
   * DiagException as a child for diagnosis.
   */
  public GetSystemParamException(DiagException e, String param)
  {
    super(MSPAMCONN_E032, new String[] {param});
    addChild(e);
  }

  public GetSystemParamException(String param)
  {
    super(MSPAMCONN_E032, new String[] {param});
  }

}
