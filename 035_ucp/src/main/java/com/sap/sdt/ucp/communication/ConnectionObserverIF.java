package com.sap.sdt.ucp.communication;

/**
 * Callbacks a connection uses to report opening, incoming messages, receive errors and closing to
 * its observers.
 */
public interface ConnectionObserverIF
{
  /**
   * Notifies the receiving of a message from the server.
   *
   * @param messageASNIn the message in ASNIn to be processed
   */
  public void receive(Object messageASNIn);

  /**
   * Notifies the closing of a connection.
   */
  public void connectionClosed();

  /**
   * Notifies an error that occured during receive.
   *
   * @param e the exception that occured
   */
  public void connectionError(Exception e);
  
  /**
   * Notifies an successful opening of a connection.
   */
  public void connectionOpened();
}
