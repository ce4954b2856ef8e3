/*
 * Keeps one process-wide map from pipe ID to the StreamContainer that a server waits on, so piped
 * links in one JVM can find each other. A server registers an ID, then accept blocks on that
 * container's semaphore. connect builds two crossed pipe pairs, gives one end to the waiting
 * container, wakes it and returns the other end to the client. accept then swaps in a fresh
 * container for the next client. deregister wakes a blocked acceptor with a container that holds
 * no streams, so it fails. All map access and waiting lock the one map.
 */
package com.sap.sdt.util.net;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This class acts as a central registry for the pipes established in the piped
 * comm-link implementation.
 * @see com.sap.sdt.util.net.StreamContainer
 */
class PipeRegistry {

  /**
   * <tt>Registers a new pipe.</tt><br>
   * <br>
   * Will throw an <tt>IOException</tt> if the pipe is already registered.<br>
   * @see java.io.IOException
   */
  static void register(int i_id) throws IOException {

    synchronized (servers) {
      // Check for existance.
      if (servers.containsKey(i_id) == true) {
        // An ID can have only one server; a second bind on the same ID fails here.
        throw new IOException("Pipe already in use.");
      }
      // Register new pipe.
      servers.put(i_id, new StreamContainer(i_id));
    }
  }


  // Deregisters a pipe.
  /**
   * <tt>Deregisters a pipe.</tt><br>
   * <br>
   */
  static void deregister(int i_id) throws IOException {

    synchronized (servers) {
      // Get registerer.
      if (servers.containsKey(new Integer(i_id)) == false) {
        throw new IOException("Pipe not bound.");
      }
      StreamContainer cnt = servers.get(new Integer(i_id));

      // Wake up server side.
      cnt.up();

      // Deregister.
      servers.remove(new Integer(i_id));
      // Wakes connect callers waiting on this ID; they then find no entry and are refused.
      servers.notifyAll();
    }
  }


  // Accepts a new client.
  /**
   * <tt>Accepts a new client.</tt><br>
   * <br>
   */
  static StreamContainer accept(int i_id) throws IOException {

    StreamContainer sCnt = null;
    // The lock is released before down, because down blocks until connect supplies streams, and
    // connect needs this lock to do so.
    synchronized (servers) {
      // Get registerer.
      if (servers.containsKey(new Integer(i_id)) == false) {
        throw new IOException("Pipe not bound.");
      }
      sCnt = servers.get(new Integer(i_id));
    }
    // Wait for client.
    sCnt.down();

    // Check for closure.
    if (sCnt.isInitialized() == false) {
      throw new IOException("Pipe was closed.");
    }
    // Provide a fresh container for the next client.
    synchronized (servers) {
      // The container is replaced only if it is still the registered one; after deregister the ID
      // is missing, so it is not re-added.
      if (servers.get(i_id) == sCnt) {
        servers.put(i_id, new StreamContainer(i_id));
      }
      // Wakes clients that found a container already filled and waited for this server to take it.
      servers.notifyAll();
    }
    // Return stream container.
    return sCnt;
  }


  // Connects to a pipe.
  /**
   * <tt>Connects to a pipe.</tt><br>
   * <br>
   */
  static StreamContainer connect(int i_id) throws IOException {

    synchronized (servers) {
      // Check for existance.
      StreamContainer scnt = servers.get(new Integer(i_id));
      // Wait until the server has taken a pending client.
      while (scnt != null && scnt.isInitialized()) {
        try {
          servers.wait();
        } catch (InterruptedException e) {
          // Restores the interrupt flag before reporting the failure as an IOException.
          Thread.currentThread().interrupt();
          throw new IOException("Pipe connection interrupted.");
        }
        scnt = servers.get(new Integer(i_id));
      }

      // Null means no server ever bound this ID, or it was deregistered while this caller waited.
      if (scnt == null) {
        // No server available.
        throw(new IOException("Pipe connection refused."));
      }

      // Create pipes.
      PipedInputStream cpin = new PipedInputStream();
      PipedInputStream spin = new PipedInputStream();
      PipedOutputStream cpout = new PipedOutputStream();
      PipedOutputStream spout = new PipedOutputStream();
      // The pipes cross: the client reads what the server writes (spout to cpin), and the server
      // reads what the client writes (cpout to spin).
      cpin.connect(spout);
      spin.connect(cpout);

      // Serve data to the caller.
      StreamContainer ccnt = new StreamContainer(i_id);
      ccnt.setInOut(cpin, cpout);

      // Serve data to the server.
      scnt.setInOut(spin, spout);

      // Wake up server thread.
      scnt.up();
      return ccnt;
    }
  }


  /**
   * Guarded by its own monitor, which is also the wait and notify object for connect and accept.
   */
  static private Map<Integer, StreamContainer> servers = new HashMap<Integer, StreamContainer>();

}
