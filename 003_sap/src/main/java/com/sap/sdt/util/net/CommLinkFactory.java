package com.sap.sdt.util.net;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.net.ni.NiToolkit;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;

/**
 * CommLinkFactory responsible for creation of the CommLink instances 
 */
public class CommLinkFactory
{

  /**
   * Constructs the CommLinkFactory
   */
  public CommLinkFactory()
  {
    // Without an SSLContext, any sslify call fails with NoSSLSupportException.
    this(null, new NullLogger(), new NullTracer());
  }

  /**
   * Constructs the CommLinkFactory
   */
  public CommLinkFactory(LoggerIF logger, TracerIF tracer)
  {
    this(null, logger, tracer);
  }

  /**
   *  Constructs the CommLinkFactory with specififed SSLContext
   */
  public CommLinkFactory(SSLContext context)
  {
    this(context, new NullLogger(), new NullTracer());
  }

  /**
   * Constructs CommLinkFactory with the specified SSLContext
   */
  public CommLinkFactory(SSLContext context,
                         LoggerIF logger,
                         TracerIF tracer)
  {
    this.context = context;
    this.logger = logger;
    this.tracer = tracer;
  }

  /**
   * Creates CharacterCommLink
   */
  public SocketCommLinkIF createCharacterCommLink()
  {
    return createClientCommLink(CommLinkConstants.TYPE_CHARACTER);
  }

  /**
   * Creates ObjectCommLink using specified ClassLoader. By invoking 
   * this method the link user specifies the source of all the classes 
   * required by the communication facility to successively send and 
   * receive objects.    
   */
  public SocketCommLinkIF createObjectCommLink(ClassLoader loader)
  {
    // The cast holds because TYPE_OBJECT always yields an ObjectCommLink. The loader is set before
    // the link is returned to the caller.
    ObjectCommLink cL = (ObjectCommLink)createClientCommLink(CommLinkConstants.TYPE_OBJECT);
    cL.setLoader(loader);
    return cL;
  }

  /**
   * Creates pipe-like local communication link
   */
  public PipedCommLinkIF createPipedCommLink()
  {
    return new PipedCommLink(this.logger, this.tracer);
  }

  /**
   * Creates CharacterServerCommLink
   */     
  public ServerSocketCommLinkIF createCharacterServerLink(int port)
  {
    return new ServerSocketCommLink(this, port, CommLinkConstants.TYPE_CHARACTER);
  }

  /**
   * Creates ObjectServerCommLink
   */     
  public ServerSocketCommLinkIF createObjectServerLink(int port)
  {
    return new ServerSocketCommLink(this, port, CommLinkConstants.TYPE_OBJECT);
  }

  /**
   * Creates ServerPipedCommLink with the specified id
   */
  public ServerPipedCommLinkIF createPipedServerLink(int id)
  {
    return new ServerPipedCommLink(id, this.logger, this.tracer);
  }

  //PACKAGE INTRFACE 

  /**
   * Creates CommLink of specified type
   */
  AbstractSocketCommLink createClientCommLink(int type)
  {
    AbstractSocketCommLink commLink = null;

    // Any type other than CHARACTER or OBJECT returns null.
    switch(type)
    {
      case CommLinkConstants.TYPE_CHARACTER:
        commLink = new CharacterCommLink(this);
        break;

      case CommLinkConstants.TYPE_OBJECT:
        commLink = new ObjectCommLink(this);
        break;

      default:
        break;
    }

    return commLink;
  }

  /**
   * Creates client socket
   */
  Socket createClientSocket(String host, int port)
    throws IOException
  {
    Socket socket = null;
    
    InetAddress inetAddr = null;
    // A null host or "localhost" uses InetAddress.getLocalHost(), the machine's own host address,
    // which need not be the loopback address.
    if (host != null && !host.equals("localhost"))//NOI18N
    {
      inetAddr = InetAddress.getByName(host);
    }
    else
    {
      inetAddr = InetAddress.getLocalHost();
    }

    socket = new Socket(inetAddr, port);
    // Disabling Nagle's algorithm sends the short header and body without waiting to coalesce
    // them.
    socket.setTcpNoDelay(true);

    return socket;
  }

  /**
   * Creates client socket
   */
  Socket createClientSocket(String routeString)
    throws IOException, CommLinkException
  {
    Socket socket = null;
    // The route string is resolved by NiToolkit rather than by host and port.
    socket = NiToolkit.createNiSocket(routeString, this.logger, this.tracer);
    socket.setTcpNoDelay(true);
    return socket;
  }

  /**
   * Creates server socket
   */     
  ServerSocket createServerSocket(int port)
    throws IOException
  {
    // Always a plain server socket, even when an SSLContext is set; SSL is added later on accepted
    // links through sslifyServer.
    return ServerSocketFactory.getDefault().createServerSocket (port);
  }

  /**
   * SSL context
   */
  SSLContext getContext()
    throws CommLinkException
  {
    if(this.context == null)
    {
      throw new NoSSLSupportException();
    }
    return this.context;
  }

  /**
   * Logger
   */
  LoggerIF getLogger()
  {
    return this.logger;
  }

  /**
   * Tracer
   */
  TracerIF getTracer()
  {
    return this.tracer;
  }


  // private data

  private SSLContext context = null;

  private LoggerIF logger = null;

  private TracerIF tracer = null;
}
