/*
 * Reports a version incompatibility with SLM. Because it extends SLMConnectionException, callers
 * that catch that type receive it too. Both constructors forward to the matching superclass
 * constructor, and the second keeps the underlying cause.
 */
package com.sap.sdt.lup.service.slm;

/**
 * Thrown if there is a version incompatibility with SLM.
 *
 */
public class UnsupportedVersionException extends SLMConnectionException
{
  /**
   * Constructor for UnsupportedVersionException.
   *
   * @param msgId The message id assigned to this exception.
   * @param params The parameters to be displayed.
   */
  public UnsupportedVersionException(String msgId, String[] params)
  {
    super(msgId, params);
  }

  /**
   * Constructor for UnsupportedVersionException.
   *
   * @param msgId The message id assigned to this exception.
   * @param params The parameters to be displayed.
   * @param cause The Throwable underlying this exception.
   */
  public UnsupportedVersionException(String msgId, String[] params, Throwable cause)
  {
    super(msgId, params, cause);
  }
}
