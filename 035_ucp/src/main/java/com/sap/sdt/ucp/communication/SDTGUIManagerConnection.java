/*
 * Routes request and reply traffic to a GUI dialog instead of a socket. doSend() parses the
 * message as XML, shows it through the step context's GUI manager and keeps the dialog's reply.
 * receive() hands that reply back exactly once as text. Calls must therefore alternate, with one
 * doSend() before each receive().
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.usecaseexec.context.StepExecutionContextIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;

public class SDTGUIManagerConnection
implements ServerConnectionIF {
  
  /**
   * Constructor
   */
  public SDTGUIManagerConnection(StepExecutionContextIF context)
  {
    guiContext = context;
    
  }
  
  public void doSend(String msg)
  throws SendMsgException
  {
    // Checked on every send because the manager is fetched from the context each time. Without
    // one, the send fails with SendMsgException carrying MCONNECT0013.
    if (guiContext.getSDTGUIManager()==null)
        throw new SendMsgException(new DiagException(MsgIdConstants.MCONNECT0013, new String[0]));
    
    try {
        result = guiContext.getSDTGUIManager().showDialog(createElement(msg));
    } catch (DiagException e) {
        throw new SendMsgException(e);    
    }               
  }
  
  public String receive() throws ReceiveMsgException {
	// result is cleared after each read, so a second receive() without a new doSend() in between
	// fails here.
	if (result==null)
		throw new ReceiveMsgException(new DiagException("The dilog is not recived", new String[0]));
	
	String resultDilaog = result.toString();
	result = null;
    return resultDilaog;
  }
  
  /**
   * Does nothing.
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#close()
   */
  public void close() {
    // Does nothing
  } 
  
  /**
   * Does nothing.
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  public void setLogger(LoggerIF logger) {
    // Does nothing
  }
  
  /**
   * Does nothing.
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#addConnectionObserver(com.sap.sdt.ucp.communication.ConnectionObserverIF)
   */
  public void addConnectionObserver(ConnectionObserverIF observer) {
    // Does nothing
  }


  
  public StepExecutionContextIF guiContext; 
  
  /*
   * Reply of the last shown dialog, consumed by receive()
   */  
  public XMLElementIF result = null; 
  
  
  private static XMLElementIF createElement(String msg) throws XMLException
  {
    StringReader reader = new StringReader(msg);
    return XMLAdmin.createXMLElement(reader);    
  }
  
}
