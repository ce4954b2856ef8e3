/*
 * Acts as the server end of a piped link, named by an integer ID instead of a port. Binding
 * registers the ID with PipeRegistry. Each accept blocks there until a client connects, then wraps
 * the returned container in a new PipedCommLink. Closing deregisters the ID, which makes a blocked
 * accept fail with an IOException.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.io.IOException;

/**
 * Implementation of <tt>ServerPipedCommLinkIF</tt> allowing establishment of piped comm-links. For more documentation on this interface, please see there.<br>
 * @see com.sap.sdt.util.net.ServerPipedCommLinkIF
 */
public class ServerPipedCommLink extends AbstractServerCommLink implements ServerPipedCommLinkIF {

  // Constructor.
  /**
   * <tt>Constructor.</tt><br>
   * <br>
   */
  ServerPipedCommLink(int i_id, LoggerIF logger, TracerIF l_tracer) {

    super(logger, l_tracer);
    id = i_id;
  }


  // Accepts a comm-link.
  public CommLinkIF accept() throws CommLinkException {

    PipedCommLink commLink = new PipedCommLink(logger, tracer);
    try {
      // Blocks until a client connects to this ID or the ID is deregistered.
      StreamContainer cnt = PipeRegistry.accept(id);
      commLink.connect(cnt);
      return commLink;
    }
    catch (IOException ioE) {
      throw new CommLinkIOException(ioE);
    }
  }


  // Accepts a piped comm-link.
  public PipedCommLinkIF acceptPipe() throws CommLinkException {

    // The cast holds because accept only ever returns a PipedCommLink.
    return (PipedCommLinkIF) accept();
  }


  // Returns the ID.
  /**
   * <tt>Returns the ID.</tt><br>
   * <br>
   * Returns the ID, this <tt>ServerPipedCommLinkIF</tt> instance is waiting on.
   */
  public synchronized int getID() throws CommLinkException {

    if (isClosed == true) {
      throw new CommLinkClosedException();
    }
    else {
      return id;
    }
  }


  // Registers the pipe ID.
  @Override
  protected void doBind() throws CommLinkException {

    try {
      PipeRegistry.register(id);
    }
    catch (IOException ioE) {
      // Fails if another server has already registered this ID.
      throw new BindFailedException(id, ioE);
    }
  }


  // Closes the pipe.
  @Override
  protected void doClose() {

    try {
      PipeRegistry.deregister(id);
    }
    catch (IOException ioE) {
      // Close does not throw; a missing registration is only logged.
      logger.warning(getClass(), ioE.getMessage());
      logger.warning(getClass(), MsgIdConstants.MNETL002);
    }
  }

  private int id = -1;


}
