package com.sap.sdt.ucp.communication;

import com.sap.sdt.trace.LoggerIF;

/**
 * A connection over which messages are sent and received.
 */
public interface ServerConnectionIF {

   /**
    * @param msg the message to send
    */
   public void doSend(String msg) throws SendMsgException;

   /**
    * <code>receive</code> <br>
    * <br>
    * @return the message
    * @throws ReceiveMsgException */
   public String receive()
      throws ReceiveMsgException;

   /**
    * closes a connection between toolkit and scheduleServer.
    */
   public void close();

   /**
    * @param logger the logger to use
    */
   public void setLogger( LoggerIF logger );

   /**
    * @param observer the observer to add
    */
   public void addConnectionObserver( ConnectionObserverIF observer);
}
