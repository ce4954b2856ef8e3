package com.sap.sdt.jspm;

/**
 * This is the listener interface for JSPMEvents.
 *
 */
public interface JSPMEventListenerIF
{
  /**
   * This method should be implemented in
   * the JSPMEventListener implementation.
   *
   * @param jspmEvent
   */
  public void jspmActionPerformed(JSPMEvent jspmEvent);
}
