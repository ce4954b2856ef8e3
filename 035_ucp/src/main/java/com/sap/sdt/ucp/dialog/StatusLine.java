package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.util.diag.DiagException;

import java.util.Date;

/**
 * Update the status line
 * It will send a status line event to the event listener
 */
public class StatusLine {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/StatusLine.java#1 $";
  
  /**
   * Constructor
   * @param eventListener Event listener
   */
  public StatusLine(EventListenerIF eventListener) {
    this.eventListener = eventListener;
  }

  /**
   * Update status line
   * @param text Text to be displayed
   */
  public void update(String text) {
    Date date = new Date();
    // The text is prefixed with Date.toString() of the current time and a colon.
    EventIF statLine = new StatusEvent(this, date.toString() + ": " + text);
    // Listener failures are traced only, so a status update never throws to the caller.
    try {
      eventListener.eventRaised(statLine);
    } catch (DiagException e) {
      DialogTraceIF.trc.error(getClass(), e);
    }    
  }

  private EventListenerIF eventListener;

}
