/*
 * Signals an attempt to switch a link to SSL/TLS without the needed context, through a fixed
 * diagnosis message.
 */
package com.sap.sdt.util.net;

/**
 * This class wraps a diagnosis exception caused by trying to sslify a socket without having been provided with the required Java-internal context.<br>
 *
 */
class NoSSLSupportException extends CommLinkException {

  // Default constructor.
  /**
   * <tt>Constructor.</tt><br>
   * <br>
   * Default constructor.
   */
  NoSSLSupportException() {

    super();
    // The message ID is set after the no-argument super call, which supplies none.
    setDiagMessage(MNETE010);
  }


  private static final long serialVersionUID = 7368792824680714095L;


}
