package com.sap.sdt.util.diag;

import com.sap.sdt.util.info.IP;

/**
 * MessageProvider 
 * 
 */
public class MessageProvider  {

  /** RCS information. */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/MessageProvider.java#3 $";

  /**
   * Method getMessage retrieves the message for the given msgID.
   * 
   * @param msgID the message ID.
   * @return String the message for the given msgID, or the msgID if unknown
   */
  public static String getMessage(String msgID) {
    // Uses null parameters; an unknown ID comes back as the bare ID.
    return getMessage(msgID, null);
  }

  /**
   * Method getMessage retrieves the message for the given msgID and 
   * bindings for the msgParameter.
   * 
   * @param msgID the message ID.
   * @param msgParams the strings to be put into the parameter slots.
   * @return String the message for the given msgID with parameters, or the msgID if unknown
   */
  public static String getMessage(String msgID, String[] msgParams) {
    String msg = null;
    try {
      // A missing message is not passed on to callers: MissingInfoException is turned into a
      // readable fallback.
      msg = IP.getIP().getE(msgID, msgParams);
    }
    catch (MissingInfoException e) {
      msg = getUnknownMsg(msgID, msgParams);
    }
    return msg;
  }

  /**
   * Method getMessageText retrieves the message text (short and long text) for the given msgID.
   * 
   * @param msgID the message ID.
   * @return MessageText the message text for the given msgID, or a text with the msgID as
   *         short text if unknown
   */
  public static MessageText getMessageText(String msgID) {
    return getMessageText(msgID, null);
  }

  /**
   * Method getMessageText retrieves the message text (short and long text) for the given msgID
   * and bindings for the msgParameter.
   * 
   * @param msgID the message ID.
   * @param msgParams the strings to be put into the parameter slots.
   * @return MessageText the message text for the given msgID with parameters, or a text with
   *         the msgID and the parameters as short text if unknown
   */
  public static MessageText getMessageText(String msgID, String[] msgParams) {
    try {
      return IP.getIP().getMessageTextE(msgID, msgParams);
    }
    catch (MissingInfoException e) {
      return new MessageText(getUnknownMsg(msgID, msgParams));
    }
  }

  /*
   * Method getUnknownMsg return the msgID if the msg is unknown.
   * 
   * @param msgID the message ID.
   * @param msgParams the strings to be put into the parameter slots.
   * @return String the String representation of the msgID with parameters
   */
  private static String getUnknownMsg(String msgID, String[] msgParams) {
    // The fallback joins the ID and each parameter with single spaces, e.g. ID with {"a","b"}
    // gives "ID a b"; null parameters give just the ID.
    String msg = msgID;
    if (msgParams != null) {
      for (int i=0; i<msgParams.length; i++) {
        msg += " "+msgParams[i];
      }
    }
    return msg;
  }

}
