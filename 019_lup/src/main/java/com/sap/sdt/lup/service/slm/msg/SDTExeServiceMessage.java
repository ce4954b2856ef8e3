/*
 * Carries a parsed XML command from an exec message, along with whether its body arrived
 * encrypted.
 */
package com.sap.sdt.lup.service.slm.msg;

import com.sap.sdt.util.xml.XMLElementIF;

import javax.jms.Destination;

/**
 * SDTExeService Message representation.
 *
 */
public class SDTExeServiceMessage extends AbstractMessage
{
  private boolean secure;
  private XMLElementIF command;

  SDTExeServiceMessage(String serverId
      , String planId
      , String processingType
      , Destination targetDestination
      , boolean secure
      , XMLElementIF command)
  {
    super(serverId, planId, processingType, targetDestination);
    this.secure = secure;
    this.command = command;
  }

  public XMLElementIF getCommand()
  {
    return command;
  }

  public boolean isSecure()
  {
    return secure;
  }

  public boolean isPingCommand()
  {
    // The message counts as a ping only when the root element is named exactly CmdPing.
    if(command.getName().equals("CmdPing"))
      return true;
    return false;
  }
  
  public String getMessageIdentifier()
  {
    // The identifier is the root element name, so for a ping it is "CmdPing".
    return command.getName();
  }

  public String toString()
  {
    return command.toString();
  }
}
