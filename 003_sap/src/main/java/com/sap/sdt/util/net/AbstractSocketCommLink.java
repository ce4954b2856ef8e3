/*
 * Runs the communication link over a TCP socket from the factory: connect obtains the socket, open
 * takes its streams, and sslifyClient or sslifyServer replace the socket with an SSL layer over it
 * and then reopen the streams. The address getters require a connected link, and close releases
 * the output stream, the input stream and the socket in that order, clearing all of them even when
 * closing fails.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public abstract class AbstractSocketCommLink
  extends AbstractCommLink
  implements SocketCommLinkIF
{

  /**
   * Constructs AbstractSocketCommLink
   */
  protected AbstractSocketCommLink(CommLinkFactory factory)
  {
    // The link logs and traces through the factory's logger and tracer.
    super(factory.getLogger(), factory.getTracer());
    this.factory = factory;
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.SocketCommLinkIF#connect(java.lang.String)
   */
  public void connect(String routeString) throws CommLinkException
  {
    try
    {
      // The factory builds the socket from a route string and turns off Nagle's algorithm on it.
      this.socket = this.factory.createClientSocket(routeString);
    }
    catch(IOException ioE)
    {
      throw new ConnectFailedException(routeString, ioE);
    }

    connect();
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.SocketCommLinkIF#sslifyClient()
   */
  public void sslifyClient() throws CommLinkException
  {
    sslify();
    // The streams must be fetched again because the fields still refer to the plain socket's
    // streams.
    open();
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.SocketCommLinkIF#sslifyServer()
   */
  public void sslifyServer() throws CommLinkException
  {
    // Switches the SSL socket to server mode for the handshake, while the client side keeps the
    // default client mode.
    sslify().setUseClientMode(false);
    open();
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.SocketCommLinkIF#getLocalIP()
   */
  public String getLocalIP() throws CommLinkException
  {
    // Each getter throws CommLinkClosedException instead of touching the socket when the link is
    // not connected.
    if(!isConnected())
    {
      throw new CommLinkClosedException();
    }
    return this.socket.getLocalAddress().getHostAddress();
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.SocketCommLinkIF#getLocalPort()
   */
  public int getLocalPort() throws CommLinkClosedException
  {
    if(!isConnected())
    {
      throw new CommLinkClosedException();
    }
    return this.socket.getLocalPort();
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.SocketCommLinkIF#getRemoteIP()
   */
  public String getRemoteIP() throws CommLinkException
  {
    if(!isConnected())
    {
      throw new CommLinkClosedException();
    }
    return this.socket.getInetAddress().getHostAddress();
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.SocketCommLinkIF#getRemotePort()
   */
  public int getRemotePort() throws CommLinkClosedException
  {
    if(!isConnected())
    {
      throw new CommLinkClosedException();
    }
    return this.socket.getPort();
  }

  //PROTECTED INTERFACE

  /**
   * @see com.sap.sdt.util.net.AbstractCommLink#open()
   */
  @Override
  protected void open() throws CommLinkException
  {
    try
    {
      this.in = this.socket.getInputStream();
      this.out = this.socket.getOutputStream();
    }
    catch(IOException ioE)
    {
      throw new CommLinkIOException(ioE);
    }
  }

  /**
   * @see com.sap.sdt.util.net.AbstractCommLink#close()
   */
  @Override
  protected void close()
  {
    try
    {
      if(this.out != null)
      {
        // Locking on the output stream waits for any writer holding the same lock, and the second
        // null check covers another thread that closed and cleared the stream in the meantime.
        synchronized(this.out)
        {
          if(this.out != null)
          {
            this.out.close();
            this.out = null;
          }
        }
      }

      // stop() and the end of run() clear isConnected before they call close(), so the socket is
      // closed whenever it is still set.
      if(this.socket != null)
      {
        if(this.in != null)
        {
          this.in.close();
          this.in = null;
        }

        if(this.socket != null)
        {
          this.socket.close();
          this.socket = null;
        }
      }
    }
    catch(IOException ioE)
    {
      this.logger.warning(this.getClass(), ioE.getMessage());
      this.logger.warning(this.getClass(), "msg.util.net.L002");
    }
    finally
    {
      // Clearing all three fields here leaves the link without a socket or streams even if one of
      // the close calls above threw.
      this.socket = null;
      this.out = null;
      this.in = null;
    }
  }

  //PRIVATE INTERIFCE

  private SSLSocket sslify() throws CommLinkException
  {
    try
    {
      // getContext throws NoSSLSupportException when the factory was built without an SSLContext.
      SSLSocketFactory sF = this.factory.getContext().getSocketFactory();

      String host = this.socket.getInetAddress().getCanonicalHostName();
      int port = this.socket.getPort();
      // The SSL socket is layered over the connected plain socket, and autoClose set to true makes
      // closing it close the plain socket too.
      this.socket = sF.createSocket(this.socket, host, port, true);

      return (SSLSocket)this.socket;
    }
    catch(IOException ioE)
    {
      throw new SSLException(new JavaException(ioE));
    }
  }

  //PROTECTED DATA

  /**
   * Factory of this instance
   */
  protected CommLinkFactory factory = null;

  // The socket and its streams are those of AbstractCommLink (socket, in, out), which
  // connect(String, int) and connect(Socket) set up there.

}
