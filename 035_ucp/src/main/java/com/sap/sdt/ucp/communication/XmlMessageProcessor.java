package com.sap.sdt.ucp.communication;

import com.sap.sdt.sapjup.rapi.msg.AbstractEventMessage;
import com.sap.sdt.sapjup.rapi.msg.ConfirmationMessage;
import com.sap.sdt.sapjup.rapi.msg.ErrorMessage;
import com.sap.sdt.sapjup.rapi.msg.ExecuteModulesMessage;
import com.sap.sdt.sapjup.rapi.msg.ExitMessage;
import com.sap.sdt.sapjup.rapi.msg.GetInfoMessage;
import com.sap.sdt.sapjup.rapi.msg.MIDPathInfo;
import com.sap.sdt.sapjup.rapi.msg.MIDPathRequest;
import com.sap.sdt.sapjup.rapi.msg.ReconnectMessage;
import com.sap.sdt.sapjup.rapi.msg.RestartMessage;
import com.sap.sdt.sapjup.rapi.msg.StatusMessage;
import com.sap.sdt.sapjup.rapi.msg.XmlMessageFactory;
import com.sap.sdt.sapjup.rapi.msg.XmlMessageIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.util.xml.XMLException;

/**
 * Sends XML messages over a server connection and converts the replies
 * back into XML message objects.
 */
public class XmlMessageProcessor {

  /**
   * Chosen once by the factory in the constructor. Every message of this processor goes over this
   * connection.
   */
  protected ServerConnectionIF serverConnection = null;
  protected LoggerIF logger = null;

  /**
   * Constructor.
   */
  public XmlMessageProcessor(DialogFactoryProperties dialogFactoryProperties, LoggerIF logger) {
    super();
    this.logger = logger;
    // The logger is passed on to the connection as well, so both trace to the same device.
    this.serverConnection = ServerConnectionFactory.getServerConnection( dialogFactoryProperties,
                                                                         logger );
  }

  //--------------------------------------------------------------------------

  /** Sends the status message and waits for an XML message containing
   * the execute modules message.
   * 
   * @param statusMsg see {@link StatusMessage#toStringMsg()}.
   * @return ExecuteModulesMessage the xml message containing the
   * execute modules message
   * @throws XMLException if the reply could not be parsed
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */
  public ExecuteModulesMessage sendStatusMessage( StatusMessage statusMsg )
      throws XMLException, ConnectionException {
    // The reply is parsed as a generic XML message first, then converted to the expected execute
    // modules message.
    XmlMessageIF xmlMessage = send( statusMsg );
    ExecuteModulesMessage executeModulesMessage = XmlMessageFactory.getExecuteModulesMessage( xmlMessage );
    return executeModulesMessage;
  }

  //--------------------------------------------------------------------------

  /** Sending the MIDPathrequest and returning MIDPathInfo message.<br>
   * @param midPathRequest the MID path request message
   * @return MIDPathInfo the xml message containing the MID path information
   * @throws XMLException if the reply could not be parsed
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */
  public MIDPathInfo sendMIDRequest( MIDPathRequest midPathRequest )
      throws XMLException, ConnectionException {
    XmlMessageIF xmlMessage = send( midPathRequest );
    MIDPathInfo midPathInfo = XmlMessageFactory.getMidPathInfoMessage( xmlMessage );
    return midPathInfo;
  }


  //--------------------------------------------------------------------------

  /** Sends the get info message and returns the xml message containing
   * the stack information.
   * 
   * @param getInfoMessage see {@link GetInfoMessage#toStringMsg()}.
   * @return the xml message containing the stack information
   * @throws XMLException if the reply could not be parsed
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */
  public XmlMessageIF sendStackInfoMessage( GetInfoMessage getInfoMessage )
      throws XMLException, ConnectionException {
    // Unlike the other send methods, the reply is returned as parsed, with no conversion to a
    // specific message type.
    XmlMessageIF xmlMessage = send( getInfoMessage );
    return xmlMessage;
  }

  //--------------------------------------------------------------------------

  /** Sending MID path info message and returning MIDPathInfo message.
   * @param midPathInfo the MID path information
   * @return MIDPathInfo the xml message containing the MID path information
   * @throws XMLException if the reply could not be parsed
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */
  public MIDPathInfo sendMIDPathInfo( MIDPathInfo midPathInfo )
      throws XMLException, ConnectionException {
    XmlMessageIF xmlMessage = send( midPathInfo );
    // The reply becomes a new MIDPathInfo object, separate from the one that was sent.
    MIDPathInfo outgoingMIDPathInfo = XmlMessageFactory.getMidPathInfoMessage( xmlMessage );
    return outgoingMIDPathInfo;
  }

  //--------------------------------------------------------------------------

  /** Sending restart message and waiting for a confirmation message.
   * @param restartMessage the restart message
   * @return the xml message containing the confirmation message
   * @throws XMLException if the reply could not be parsed
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */
  public ConfirmationMessage sendRestartMessage( RestartMessage restartMessage )
      throws XMLException, ConnectionException {
    XmlMessageIF xmlMessage = send( restartMessage );
    ConfirmationMessage confirmationMessage = XmlMessageFactory.getConfirmationMessage( xmlMessage );
    return confirmationMessage;
  }

  //--------------------------------------------------------------------------

  /** Sending reconnect message and waiting for a confirmation message.
   * @param reconnectMessage the reconnect message
   * @return ConfirmationMessage the xml message containing the confirmation
   * message.
   * @throws XMLException if the reply could not be parsed
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */
  public ConfirmationMessage sendReconnectMessage( ReconnectMessage reconnectMessage )
      throws XMLException, ConnectionException {
    XmlMessageIF xmlMessage = send( reconnectMessage );
    ConfirmationMessage confirmationMessage = XmlMessageFactory.getConfirmationMessage( xmlMessage );
    return confirmationMessage;
  }

  //--------------------------------------------------------------------------

  /** This method will send the exit message to the scheduleServer and
   * wait for the confirmation message.
   * @param exitMessage the exit message
   * @return ConfirmationMessage the xml message containing the confirmation 
   * @throws XMLException if the reply could not be parsed
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */ 
  public ConfirmationMessage sendExitMessage( ExitMessage exitMessage )
      throws XMLException, ConnectionException {
    XmlMessageIF xmlMessage = send( exitMessage );
    ConfirmationMessage confirmationMessage = XmlMessageFactory.getConfirmationMessage( xmlMessage );
    return confirmationMessage;
  }

  //--------------------------------------------------------------------------

  /** Sending the error message without waiting for a reply.
   * @param errorMessage the error message
   * @throws XMLException 
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */
  public void sendErrorMessage( ErrorMessage errorMessage )
      throws XMLException, ConnectionException {
    // No reply is read. Only doSend runs on the connection for this message.
    sendNoResponse( errorMessage );
  }

  //--------------------------------------------------------------------------

  /** Sends an event message synchronously and waits for the
   * confirmation message.
   * @param eventMessage see {@link AbstractEventMessage#toStringMsg()}.
   * @return ConfirmationMessage the xml message containing the confirmation 
   * @throws XMLException if the reply could not be parsed
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   */
  public ConfirmationMessage sendSyncEventMessage( AbstractEventMessage eventMessage )
      throws XMLException, ConnectionException {
    XmlMessageIF xmlMessage = send( eventMessage );
    ConfirmationMessage confirmationMessage = XmlMessageFactory.getConfirmationMessage( xmlMessage );
    return confirmationMessage;
  }

  //--------------------------------------------------------------------------

  /**
   * This method is used to send the string message and to convert the
   * result back into an XmlMessageIF object.
   * @param message the message to send
   * @return the XmlMessageIF object
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   * @throws XMLException 
   */
  protected XmlMessageIF send( XmlMessageIF message )
      throws ConnectionException, XMLException {
    // doSend must come before receive. On the console connection, receive serializes the dialog
    // that doSend displayed.
    serverConnection.doSend( message.toStringMsg() );
    String serverReplyStr = serverConnection.receive();
    // The round trip is complete before parsing. An unparsable reply surfaces as XMLException, not
    // as a connection error.
    XmlMessageIF xmlMessage = XmlMessageFactory.createXmlMessage( serverReplyStr );
    return xmlMessage;
  }

  //--------------------------------------------------------------------------

  /** This method is used to send a message to the server connection without
   * receiving a reply.
   * @param message the message to send
   * @throws ConnectionException if there was an exception in the connection
   * to the ScheduleServer
   * @throws XMLException 
   */
  protected void sendNoResponse( XmlMessageIF message )
      throws ConnectionException, XMLException {
    // One-way send: any reply the connection may produce is not read here.
    serverConnection.doSend( message.toStringMsg() );
    return;
  }

  //--------------------------------------------------------------------------

}
