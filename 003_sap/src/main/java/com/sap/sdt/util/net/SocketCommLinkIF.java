package com.sap.sdt.util.net;

/**
 * Interface for socket comm-links. After creating a client socket comm-link or using a <tt>ServerSocketCommLinkIF</tt> instance to accept one, a session can be initialized using <tt>send</tt> and <tt>receive</tt>. Be sure to call <tt>disconnect</tt> to free network resources. The interface also provides some information-hiding methods.<br>
 *
 * @see com.sap.sdt.util.net.CommLinkIF
 */
public interface SocketCommLinkIF extends CommLinkIF {


  // connect(String host, int port) is that of CommLinkIF.

  /**
   * <tt>Disconnects the comm-link.</tt><br>
   * <br>
   * Closes the connection and frees its network resources.
   */
  void disconnect();


  /**
   * <tt>Connects a native socket.</tt><br>
   * <br>
   * Connects a native socket using the supplied route string. If successful, a data session can be initialized using send and receive.
   */
  void connect(String l_routeString) throws CommLinkException;


  /**
   * <tt>Converts a socket comm-link to a SSL/TLS comm-link.</tt><br>
   * <br>
   * Converts a socket comm-link to a SSL/TLS comm-link if the comm-link has been opened by a comm-link factory that supports SSL. If this is not the case, a <tt>NoSSLSupportException</tt> is thrown. If the method fails, the exception's message will give acurate information on the reason.<br>
   * <br>
   * This method must be called by or on the client comm-link.<br>
   * <br>
   * <b>Failure semantic:</b><br>
   * If this method throws an exception, the comm-link can be used without restrictions. Still, try to establish authentication again.<br>
   * @throws CommLinkException A system failure occured.
   */
  void sslifyClient() throws CommLinkException;


  // Converts a socket comm-link to a SSL/TLS comm-link.
  /**
   * <tt>Converts a socket comm-link to a SSL/TLS comm-link.</tt><br>
   * <br>
   * This method must be called by or on the server comm-link.
   * @see com.sap.sdt.util.net.SocketCommLinkIF#sslifyClient()
   */
  void sslifyServer() throws CommLinkException;


  /**
   * <tt>Returns the local address the underlying socked is bound to.</tt><br>
   * <br>
   * Returns the local address of this instance's underlying socket. See <tt>java.net.Socket#getLocalAddress</tt> for further details.
   * @see java.net.Socket#getLocalAddress
   */
  String getLocalIP() throws CommLinkException;


  // Returns the local port of the underlying socket.
  /**
   * <tt>Returns the local port of the underlying socket.</tt><br>
   * <br>
   * Returns the local port of this instance's underlying socket. See <tt>java.net.Socket#getLocalPort</tt> for further details.
   * @see com.sap.sdt.util.net.SocketCommLinkIF#getLocalIP()
   */
  int getLocalPort() throws CommLinkException;


  /**
   * <tt>Returns remote address the underlying socket is connected to.</tt><br>
   * <br>
   * Returns the remote address. When connecting to a native socket, there is no available address so 0 is returned.<br>
   */
  String getRemoteIP() throws CommLinkException;


  // Returns the port the underlying socket is connected to.
  /**
   * <tt>Returns the port the underlying socket is connected to.</tt><br>
   * <br>
   * Returns the port the underlying socket is connected to. When connecting to a native socket, there is no available port so 0 is returned.<br>
   * @see com.sap.sdt.util.net.SocketCommLinkIF#getRemoteIP()
   */
  int getRemotePort() throws CommLinkException;


}
