/*
 * Server-side progress bar for an operation that runs in another window. It forwards the value and
 * text straight to its delegate. It keeps no fields and does not override updateDelegate, so the
 * setters' values exist only in the delegate.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTProgressStatusIF;

/**
 * Progress bar which can be used to inform the user about an operation
 * which is currently performed in another window/dialog.</br>
 *
 */
public class SDTProgressStatus
    extends SDTComponent
{
  /**
   * Constructor.
   */
  public SDTProgressStatus()
  {
    super(36);
  }

  /**
   * The value represented by the progress bar.
   *
   * @param value progress, range 0...100
   */
  public void setProgressValue(int value)
  {
    // Meant to be in 0..100, but the value is passed on unchecked.
    delegate().setProgressValue(value);
  }

  /**
   * Sets the text that shall be presented in the progress bar.
   *
   * @param value progress bar text
   */
  public void setProgressText(String value)
  {
    delegate().setProgressText(value);
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateControl
   */
  public void
  updateControl()
  {
    // no i/o operations here => nothing to do
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#getInterface
   */
  protected Class
  getInterface()
  {
    return SDTProgressStatusIF.class;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#createDelegate
   */
  protected SDTBaseIF
  createDelegate(ClientID cid)
  {
    // Each client gets its own delegate, built by that client's factory.
    return getFactory(cid).createProgressStatus();
  }

  /**
   * Get server part of the progress status.
   *
   * @return progress status
   */
  private final SDTProgressStatusIF
  delegate()
  {
    return (SDTProgressStatusIF)getDelegate();
  }
}
