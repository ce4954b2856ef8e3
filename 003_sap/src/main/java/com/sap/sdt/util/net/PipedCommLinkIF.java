package com.sap.sdt.util.net;

/**
 * Interface for a simple, synchronous, stream-based ("piped") communication link. This interface overtakes the plain comm-link interface with the only purpose to accept an integer ID (instead of an <tt>InetAddress</tt> and a port number) for connection establishment. The ID has to be supplied to a <tt>ServerPipedCommLinkIF</tt> instance in order to accept a request.<br>
 * @see com.sap.sdt.util.net.ServerPipedCommLinkIF
 */
public interface PipedCommLinkIF extends CommLinkIF {

  /**
   * <tt>Connects to a piped server.</tt><br>
   * <br>
   * Establishes a connection to a <tt>ServerPipedCommLinkIF</tt> instance that has bound to this ID.<br>
   * @see com.sap.sdt.util.net.ServerPipedCommLinkIF
   */
  void connect(int i_id) throws CommLinkException;


}
