/*
 * Wraps an EOFException from a comm-link into a CommLinkException with a message ID and its
 * arguments. For sockets the arguments are the remote host name and the local port; for pipes the
 * argument is the pipe ID.
 */
package com.sap.sdt.util.net;

import java.io.EOFException;
import java.net.Socket;

/**
 * This class wraps a <tt>java.io.EOFException</tt> thrown by a <tt>CommLink</tt>.<br>
 *
 */
public class CommlinkEOFException extends CommLinkException {

  private static final long serialVersionUID = -7945515423913367059L;


  // Constructor providing an EOFException and a socket.
  /**
   * <tt>Constructor.</tt><br>
   * <br>
   */
  CommlinkEOFException(EOFException eE, Socket s_socket) {

    // The socket must be connected, because its remote address is resolved here.
    super(MNETE012, new String[] {s_socket.getInetAddress().getHostName(), Integer.toString(s_socket.getLocalPort())}, eE);
  }


  // Constructor providing an EOFException and the ID of a pipe.
  /**
   * <tt>Constructor.</tt><br>
   * <br>
   */
  CommlinkEOFException(EOFException eofE, int i_id) {

    super(MNETE013, new String[] {Integer.toString(i_id)}, eofE);
  }


}
