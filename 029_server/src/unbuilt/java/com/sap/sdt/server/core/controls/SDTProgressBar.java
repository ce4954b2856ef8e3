/*
 * Server-side progress bar that stores a minimum, maximum and current value and forwards each
 * change to its delegate. updateDelegate resends all three for one ClientID, so that client's
 * delegate gets the stored range and value even if the setters ran before it existed.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTProgressBarIF;

/**
 * A progress bar which lets the user know the progress of an operation.
 *
 */
public final class SDTProgressBar
    extends SDTComponent
{

  /**
   * Version string for software components and patches identification.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTProgressBar.java#1 $";

  /**
   * Constructor.
   */
  public SDTProgressBar()
  {
    super(3);
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateControl
   */
  public void
  updateControl()
  {
    // no input values
  }

  /**
   * Set minimum value of progress range.
   *
   * @param min minimum value of progress range
   */
  public void
  setMinimum(int min)
  {
    // No check is made that min stays below max or that the value lies between them; the numbers
    // pass through unchanged.
    this.min = min;
    delegate().setMinimum(min);
  }

  /**
   * Set maximum value of progress range.
   *
   * @param max maximum value of progress range
   */
  public void
  setMaximum(int max)
  {
    this.max = max;
    delegate().setMaximum(max);
  }

  /**
   * Set current value of progress range.
   *
   * @param value current value of progress range
   */
  public void
  setValue(int value)
  {
    this.value = value;
    delegate().setValue(value);
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#getInterface
   */
  protected Class
  getInterface()
  {
    return SDTProgressBarIF.class;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#createDelegate
   */
  protected SDTBaseIF
  createDelegate(ClientID cid)
  {
    return getFactory(cid).createProgressBar();
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateDelegate
   */
  protected void
  updateDelegate(ClientID cid)
  {
    // The range is sent before the value. Since all three fields start at 0, a bar that was never
    // configured gets min 0, max 0, value 0.
    delegate(cid).setMinimum(min);
    delegate(cid).setMaximum(max);
    delegate(cid).setValue(value);
    super.updateDelegate(cid);
  }

  /**
   * Get server part of the progress bar.
   *
   * @return progress bar
   */
  private final SDTProgressBarIF
  delegate()
  {
    return (SDTProgressBarIF)getDelegate();
  }

  /**
   * Get client delegate of the progress bar.
   *
   * @param cid client ID of delegate
   * @return progress bar
   */
  private final SDTProgressBarIF
  delegate(ClientID cid)
  {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTProgressBarIF)cntr.get(cid);
  }

  /**
   * Minimum progress value.
   */
  private int min = 0;
  /**
   * Maximum progress value.
   */
  private int max = 0;
  /**
   * Current progress value.
   */
  private int value = 0;
}
