/*
 * Sends Java objects over a pair of in-JVM pipes instead of a socket. The client side gets its
 * StreamContainer from PipeRegistry.connect, and the server side is handed one by
 * ServerPipedCommLink. Both store it in cnt before calling the superclass connect. open, write,
 * read and close then work on object streams built over that container's pipes.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Implementation of PipedCommLinkIF allowing the exchange of Java objects using pipes instead of sockets. For more documentation on this interface, please see there.<br>
 * @see com.sap.sdt.util.net.PipedCommLinkIF
 */
public class PipedCommLink extends AbstractCommLink implements PipedCommLinkIF {

  /**
   * <tt>Constructor.</tt>
   */
  PipedCommLink(LoggerIF l_logger, TracerIF l_tracer) {

    super(l_logger, l_tracer);
  }


  // Creates the streams for the client side.
  public void connect(int i_id) throws CommLinkException {

    try {
      cnt = PipeRegistry.connect(i_id);
    }
    catch (IOException ioE) {
      // Any registry failure, such as refusal or interrupt, is reported with the pipe ID.
      throw new ConnectFailedException(i_id, ioE);
    }
    super.connect();
  }


  // Establishes the in- and outstream.
  @Override
  protected void open() throws CommLinkException {

    try {
      // The output stream is built first because it writes its header, while the ObjectInputStream
      // constructor blocks until the peer's header arrives. If both sides built the input first,
      // both would block.
      out = new ObjectOutputStream(cnt.getOut());
      in = new ObjectInputStream(cnt.getIn());
    }
    catch (EOFException eE) {
      // Reaching end of stream while reading the header means the peer closed before the session
      // started.
      throw new CommlinkEOFException(eE, cnt.getID());
    }
    catch (IOException ioE) {
      throw new CommLinkIOException(ioE);
    }
  }


  // Writes an object to the stream. The stream is always reset after writing.
  @Override
  protected void write(Object o_obj) throws CommLinkException {

    try {
      out.writeObject(o_obj);
      out.flush();
      // Resetting clears the back-reference table, so a later write of the same changed object is
      // sent in full and the table does not keep growing.
      out.reset();
    }
    catch (IOException ioE) {
      throw new CommLinkIOException(ioE);
    }
  }


  // Reads an object from the stream.
  @Override
  protected Object read() throws CommLinkException {

    try {
      return in.readObject();
    }
    catch (EOFException eofE) {
      tracer.debug(getClass(), MsgIdConstants.MNETL003, eofE.getMessage());
      // End of stream here means the peer closed its side, so it is reported as a closed link and
      // traced only at debug level.
      throw new CommLinkClosedException();
    }
    catch (ClassNotFoundException cnfE) {
      throw new CNFException(cnfE);
    }
    catch (IOException ioE) {
      throw new CommLinkIOException(ioE);
    }
  }


  // Closes the underlying pipe.
  @Override
  protected void close() {

    try {
      if (out != null) {
        // If closing out throws, in is not closed in the try block, but the finally block still
        // drops both references.
        out.close();
        out = null;
      }
      if (in != null) {
        in.close();
        in = null;
      }
    }
    catch (IOException ioE) {
      logger.warning(getClass(), ioE.getMessage());
      logger.warning(getClass(), MsgIdConstants.MNETL002);
    }
    finally {
      out = null;
      in = null;
    }
  }


  // Returns "PipedCommLink".
  @Override
  protected String getName() {

    return NAME_PIPE;
  }


  // Uses the streams of the server side.
  void connect(StreamContainer o_cnt) throws CommLinkException {

    // This is the server-side path: the container was filled by a client's connect and returned by
    // PipeRegistry.accept.
    cnt = o_cnt;
    super.connect();
  }

  private static final String NAME_PIPE = "PipedCommLink";
  private StreamContainer     cnt       = null;
  private ObjectInputStream   in        = null;

  private ObjectOutputStream  out       = null;

}
