package com.sap.sdt.ucp.dialog;

import com.sap.sdt.ucp.communication.ServerConnectionIF;

/**
 * Implements common methods for all dialog processors based on
 * an event protocol.
 */
public abstract class AbstractEventProcessor implements EventProcessorIF{
  protected ServerConnectionIF connection;
  AbstractEventProcessor(ServerConnectionIF connection) {
    this.connection=connection;
  }

}
