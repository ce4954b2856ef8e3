/*
 * Carries a serializable MID request taken from an ObjectMessage. It is never a ping, and its
 * identifier is fixed.
 */
package com.sap.sdt.lup.service.slm.msg;

import java.io.Serializable;

import javax.jms.Destination;

public class MIDMessage extends AbstractMessage
{
  private Serializable request;

  MIDMessage(String serverId
      , String planId
      , String processingType
      , Destination targetDestination
      , Serializable midRequest)
  {
    super(serverId, planId, processingType, targetDestination);
    request = midRequest;
  }

  public Serializable getRequest()
  {
    return request;
  }

  /**
   * @see com.sap.sdt.lup.service.slm.msg.AbstractMessage#isPingCommand()
   */
  public boolean isPingCommand()
  {
    return false;
  }

  /**
   * @see com.sap.sdt.lup.service.slm.msg.AbstractMessage#getMessageIdentifier()
   */
  public String getMessageIdentifier()
  {
    return "mid request";
  }

  public String toString()
  {
    // The text form is the request's own text form.
    return request.toString();
  }
}
