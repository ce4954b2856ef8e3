package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.tools.event.ProgressEvent;
import com.sap.sdt.util.diag.DiagException;

/**
 * Update the progress bar
 * It will send a progress event to the event listener
 */
public class ProgressBar {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/ProgressBar.java#1 $";
  
  /**
   * Constructor
   * @param eventListener Event listener
   */
  public ProgressBar(EventListenerIF eventListener) {
    this.eventListener = eventListener;
  }

  /**
   * Update the progress bar
   * @param added Progress value
   * @param msg   Message to be displayed in status bar
   */
  public void update(int added, String msg) {
    // A max value of 0 means it has not been set, so setMaxValue must be called first. Negative
    // values are not rejected.
    if (maxValue == 0)
      throw new RuntimeException("Progress Bar Max Value not initialized!");
      
    // The given value is sent as it is and is not added to earlier updates.
    ProgressEvent progressEvent = new ProgressEvent(this, msg, maxValue);
    progressEvent.setValue(added);

    // Listener failures are traced only, so progress reporting never aborts the caller.
    try {
      eventListener.eventRaised(progressEvent);
    } catch (DiagException e) {
      DialogTraceIF.trc.error(getClass(), e);
    }
  }

  /**
   * Return the maximum value
   * @return Maximum value
   */
  public int getMaxValue() {
    return maxValue;
  }
  /**
   * Set the maximum value
   * @param maxValue Maximum value
   */
  public void setMaxValue(int maxValue) {
    this.maxValue = maxValue;
  }
  
  int maxValue = 0;
  private EventListenerIF eventListener;

}
