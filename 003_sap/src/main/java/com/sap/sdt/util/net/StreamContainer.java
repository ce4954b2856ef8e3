/*
 * Holds one side's pipe streams together with a semaphore that starts at zero, so the registry can
 * park an accepting server until a client supplies streams. The server waits in down, while the
 * client fills the streams with setInOut and then calls up. isInitialized then tells the woken
 * server whether streams arrived or the wake came from deregistration.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.util.misc.Semaphore;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * This class is a stream container that is used to establish pipe connections between comm-links. A client comm-link will create a stream container instance and set its streams to streams that are connected to the corresonding streams of the server comm-link. Thus, a <tt>ServerPipedCommLinkIF</tt> instance can invoke <tt>accept()</tt> to retrieve its streams for the next session. It will pass its streams as stream container to the <tt>PipeRegistry</tt> which will wake up the caller of <tt>accept()</tt> that will return the stream container to the connecting <tt>PipedCommLinkIF</tt> instance.<br>
 * @see com.sap.sdt.util.net.PipeRegistry
 */
class StreamContainer {

  // Constructor.
  /**
   * <tt>Constructor.</tt><br>
   * <br>
   */
  StreamContainer(int i_id) {

    id = i_id;
    // With zero initial permits, the first down blocks until a matching up.
    mutex = new Semaphore(0);
  }


  // Returns ID.
  /**
   * <tt>Returns ID.</tt><br>
   * <br>
   */
  int getID() {

    return id;
  }


  // Waits on server mutex until resources are available.
  /**
   * <tt>Wait on mutex.</tt><br>
   * <br>
   */
  void down() {

    mutex.down();
  }


  // Wakes up the caller of <tt>down</tt>.
  /**
   * <tt>Wake up server side.</tt><br>
   * <br>
   */
  void up() {

    mutex.up();
  }


  // Sets in- and outstream.
  /**
   * <tt>Sets in- and outstream.</tt><br>
   * <br>
   */
  void setInOut(PipedInputStream i_in, PipedOutputStream i_out) {

    in = i_in;
    out = i_out;
  }


  // Returns true if streams are initialized.
  /**
   * <tt>Returns true if streams are initialized.</tt><br>
   * <br>
   */
  boolean isInitialized() {

    // Both streams must be set; deregistration calls up while leaving them null, so a wake-up with
    // no streams counts as closure.
    return (in != null && out != null);
  }


  // Returns instream.
  /**
   * <tt>Returns in-stream.</tt><br>
   * <br>
   */
  PipedInputStream getIn() {

    return in;
  }


  // Returns outstream.
  /**
   * <tt>Returns out-stream.</tt><br>
   * <br>
   */
  PipedOutputStream getOut() {

    return out;
  }


  private PipedInputStream  in  = null;
  private int               id  = -1;
  private PipedOutputStream out = null;
  private Semaphore         mutex;

}
