/*
 * Carries a source object and an optional text message to a JSPMEventListenerIF.
 */
package com.sap.sdt.jspm;

import java.util.EventObject;

/**
 * Event sent to a <code>JSPMEventListenerIF</code>: the object on which the event happened and an
 * optional message (for example a line that was logged, shown in the status line).
 */
public class JSPMEvent extends EventObject {

  /**
   * Fixed serialization version; EventObject is Serializable.
   */
  private static final long serialVersionUID = 4120694378620781377L;

  /** The message of the event; null when the event carries none */
  private String message;

  /**
   * Constructs a <code>JSPMEvent</code> without a message.
   * 
   * @param source The object on which the event happened.
   */
  public JSPMEvent(Object source) {
    // Passes null, so getMessage returns null for events built this way.
    this(source, null);
  }

  /**
   * Constructs a <code>JSPMEvent</code> with a message.
   * 
   * @param source The object on which the event happened.
   * @param message The message of the event.
   */
  public JSPMEvent(Object source, String message) {
    super(source);
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
