package com.sap.sdt.util.net;

/**
 * Interface for socket-server comm-links. After creating a server comm-link object using a <tt>ServerSocketCommLinkIF</tt> instance, a port can be bound to using <tt>bind</tt>. Then, it is possible to accept a client connection (a <tt>SocketCommLinkIF</tt> instance) by calling <tt>accept()</tt>. Be sure to call <tt>close</tt> to free network resources.<br>
 *
 * @see com.sap.sdt.util.net.ServerCommLinkIF
 */
public interface ServerSocketCommLinkIF extends ServerCommLinkIF {


  /**
   * <tt>Accepts a comm-link.</tt><br>
   * <br>
   * @see com.sap.sdt.util.net.ServerSocketCommLinkIF
   */
  SocketCommLinkIF acceptSocket() throws CommLinkException;


  // Returns port.
  /**
   * <tt>Returns the port this instance is bound to.</tt><br>
   * <br>
   * Throws a <tt>CommLinkClosedException</tt> if the server comm-link has been closed.
   */
  int getPort() throws CommLinkException;


}
