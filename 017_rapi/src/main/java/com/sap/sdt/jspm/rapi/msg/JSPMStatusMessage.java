/*
 * Holds one status message text that is never null: the constructor and the setter both turn null
 * into an empty string, so getMessageText and toString always return a string.
 */
package com.sap.sdt.jspm.rapi.msg;

/**
 * A status message carried by a JSPM response: the plain text of one message element
 * (<message><text>...</text></message>).
 */
public class JSPMStatusMessage {

  private String messageText = "";

  /**
   * Creates a status message with the given text.
   * 
   * @param messageText the message text; null is kept as an empty text
   */
  public JSPMStatusMessage(String messageText) {
    setMessageText(messageText);
  }

  public String getMessageText() {
    return messageText;
  }

  public void setMessageText(String messageText) {
    this.messageText = (messageText != null) ? messageText : "";
  }

  public String toString() {
    return messageText;
  }
}
