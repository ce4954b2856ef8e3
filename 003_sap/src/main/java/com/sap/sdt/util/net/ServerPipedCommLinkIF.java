package com.sap.sdt.util.net;

/**
 * Interface for piped server comm-links. After creating a server comm-link object using a <tt>ServerPipedCommLinkIF</tt> instance, it is possible to accept a client connection (a <tt>PipedCommLinkIF</tt> instance) by calling <tt>accept()</tt>. Be sure to call <tt>close</tt> to free the resources associated with the channel.<br>
 *
 * @see com.sap.sdt.util.net.ServerCommLinkIF
 */
public interface ServerPipedCommLinkIF extends ServerCommLinkIF {


  /**
   * <tt>Accepts a comm-link.</tt><br>
   * <br>
   * Accepts a client connection from a <tt>PipedCommLinkIF</tt> instance. The method will block if no client is available. If the attempt fails, a <tt>CommLinkException</tt> is thrown, e.g. if the server has been closed using <tt>close</tt>.
   * @see com.sap.sdt.util.net.ServerPipedCommLinkIF
   */
  PipedCommLinkIF acceptPipe() throws CommLinkException;


  // Returns ID.
  /**
   * <tt>Returns the ID.</tt><br>
   * <br>
   */
  int getID() throws CommLinkException;


}
