package com.sap.sdt.util.net;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerIF;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract implementation of a client and server communication link. This 
 * abstract class provides a set of methods to implement a communication
 * link over a socket. The client and server communication links 
 * implementation provides the following functionalities <br>
 * - Sending/receiving of messages<br>
 * - Notifying the delivery of messages and errors through the observer pattern<br>
 * - communication over a socket connection.<p>
 * The newer comm-links (e.g. AbstractSocketCommLink) report to a logger and a tracer and
 * transfer objects: they implement open(), write(Object), read(), close() and getName()
 * instead of the message header methods, which they need not implement.
 */
public abstract class AbstractCommLink implements CommLinkIF, Runnable
{
	/**
	 * RCS info string.
	 */
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/AbstractCommLink.java#2 $";

	/**
	 * Constructor initializes the observers
	 * and the engine thread.
	 */
	public AbstractCommLink()
	{
		observers = new Vector() ;
		// The thread is created but not started here; start() may run only once, as Thread.start
		// throws when called twice.
		engine = new Thread ( this ) ;
        engine.setName( "CommLink(" + this.getClass().getName() + ")" );
	}

	/**
	 * Constructor of the newer comm-links, which report to the given logger and tracer.
	 */
	protected AbstractCommLink(LoggerIF logger, TracerIF tracer)
	{
		this() ;
		this.logger = logger ;
		this.tracer = tracer ;
	}

	/**
	 * Add an observer to this object.
	 * 
	 * @param observer the observer which will be added to the list of observers.
	 * @see com.sap.sdt.util.net.CommLinkIF#addObserver(com.sap.sdt.util.net.CommLinkObserverIF)
	 */
    public void addObserver(CommLinkObserverIF observer)
    {
    	// Observers are notified on the engine thread in the order they were added.
    	observers.add( observer ) ;
    }

	/**
	 * Connects to a remote host with port.
	 * 
	 * @param host the host to connect to
	 * @param port the port to connect to
	 * @see com.sap.sdt.util.net.CommLinkIF#connect(java.lang.String, int)
	 */
    public void connect(String host,int port)
        throws NetworkException
    {
     	try
     	{
    	    // Any IOException, an unknown host included, becomes ConnectFailedException and its
    	    // cause is not kept.
    	    socket = createSocket(host,port) ;
    	}
        catch ( IOException ioE )
    	{
    	    throw new ConnectFailedException ( host,port ) ;
    	}

    	// Streams must exist before isConnected is set, since send checks only the flag.
    	init() ;
    	isConnected = true ;
    }

	/**
	 * Take an already existing socket-objekt to get the connection-channel to a remote host.
	 *   
	 * @param socket the socket to initialize the connection-channel with.
	 */
	public void connect(Socket socket) throws NetworkException
	{
		// The socket must already be connected; init takes its streams.
		this.socket = socket ;
		init() ;
		isConnected = true ;
	}
	
	/**
	 * Start the engine-thread of this object.
	 * It could also be the last method call after the
	 * the instance of a subclass was created, or after a previous connect(...). 
	 * 
	 * @see com.sap.sdt.util.net.CommLinkIF#start()
	 */
	public void start()
	{
		engine.start() ;
	}

	/**
	 * Closes the socket's input and output streams.
	 * The engine-thread will stop after that all.
	 * This object should not be used until a new connection were opened.  
	 *
	 * @see com.sap.sdt.util.net.CommLinkIF#stop()
	 */
	public void stop()
	{
		// Clearing the flag first lets run() end without reporting the read failure that closing
		// causes as a network error.
		isConnected = false ;
		close() ;
	}

	/**
	 * Closes the link like stop(); the name used by the newer comm-links.
	 */
	public void disconnect()
	{
		stop() ;
	}

	/**
	 * @return true between connecting and closing the link.
	 */
	public boolean isConnected()
	{
		return isConnected ;
	}

	/**
	 * Connects the link on the connection set up by the subclass (socket, pipe, ...):
	 * opens it and notifies the observers.
	 */
	protected void connect() throws CommLinkException
	{
		open() ;
		isConnected = true ;
		fireCommLinkOpened() ;
	}

	/**
	 * Sends an object over the link; strings are sent as by send(String).
	 *
	 * @param msg the object to send.
	 */
	public void send(Object msg) throws CommLinkException
	{
		if (!isConnected)
		{
			throw new CommLinkClosedException() ;
		}
		write( msg ) ;
	}
    
    /**
     * Forwards the message <b>msg</b> using this communication link
     * to the remote party. The string that will be effectively sent is <br>
     * [message length] [message] <br>.
     * So the header is added with the length of the message..
     * The message length and encoding is specific for the subclass.    
     * 
     * @param msg   Message to be send, msg may not be 'null'
     * @throws NetworkException
     *
     * @see com.sap.sdt.util.net.CommLinkIF#send
     */
    public void send(String msg)
        throws NetworkException
    {
        // Sending is only allowed between connect and stop or a detected end of stream.
        if (!isConnected)
        {
            throw new CommLinkClosedException() ;
        }

        try
        {
        	// The header carries the length in encoded bytes, not characters, e.g. one non-ASCII
        	// character can count as 2 in UTF-8.
        	byte[] hdrBuf = new byte[ getHdrLength() ] ;
        	byte[] msgBuf = msg.getBytes( getMsgEnc() ) ;
        	setMsgLength( hdrBuf, msgBuf.length ) ;
            out.write( hdrBuf ) ;
            out.write( msgBuf ) ;
            out.flush();
        }
        catch ( UnsupportedEncodingException useE )
        {
            throw new USEException( getMsgEnc() ) ;
        }
         catch (IOException ioE)
        {
            throw new NetworkIOException(ioE);
        }
    }

	/**
	 * Receives a message from a the socket communication link.
	 * The message length and encoding is specific for the subclass.    
	 * 
	 * @return the received message as a string.
	 * @see com.sap.sdt.util.net.CommLinkIF#receive()
	 */
    public String receive()
        throws NetworkException
    {
    	byte[] hdrBuf = new byte[ getHdrLength() ] ;
    	// A negative result means the remote end closed the stream, so the link is marked
    	// disconnected.
    	if ( read( hdrBuf ) < 0 )
    	{
    		isConnected = false ;
            throw new NetworkIOException() ;
    	}

    	int msgLength = getMsgLength( hdrBuf ) ;
    	// A header whose decoded length is negative is rejected before anything is allocated.
    	if ( msgLength < 0 )
    	{
            throw new NetworkIOException() ;
    	}

    	byte[] msgBuf = readMsg( msgLength ) ;
       	if ( msgBuf == null )
    	{
            throw new NetworkIOException() ;
    	}
    	
    	String msg = null ;
    	try
    	{
    		msg = new String( msgBuf, getMsgEnc() ) ;
    	}
        catch ( UnsupportedEncodingException useE )
        {
            throw new USEException( getMsgEnc() ) ;
        }    	
    	return msg ;
    }

	/**
	 * Thread's run() method.
	 * Receives strings from the Socket-line.
	 * If something was received it throws the observed method msgReceived(String msg), to
	 * submit the request to another thread.
	 * If the socket was closed normally, it throws the observed method commLinkClosed. 
	 * If an unexpected error occurs (socket-connection error) then it throws the observed method
	 * networkError(NetworkException nwE).
	 */
	public void run()
	{	     	
       	Object msg = null ;
		
		// Receive...	
		while ( isConnected )
		{
		    try
		    {
		        // read() is receive() unless a newer comm-link reads objects of its own
		        msg = read() ;
		        fireMsgReceived(msg) ;
		        Thread.yield() ;
		    }
			catch (CommLinkException clE)
		    {
				// Errors after stop() are expected and not reported to observers, nor is the
				// orderly close by the remote party, which newer comm-links report as
				// CommLinkClosedException (observers get commLinkClosed below).
				if ( isConnected && !(clE instanceof CommLinkClosedException) )
				{
					fireCommLinkError(clE) ; 
				}
		    	isConnected = false ;
		    }
		}

		// Reached on every loop exit, so observers see networkError, if any, followed by
		// commLinkClosed.
		close() ;
		fireCommLinkClosed() ; 
	}

    /**
     * Gets the length of the header 
     * which represents the length of the following message.
     * 
     * @return the length of the header which will be written/read  before
     * each message.
     */
    protected int getHdrLength()
    {
        throw new UnsupportedOperationException( getName() + " has no message header" ) ;
    }

    /**
     * Gets the length of the message to be read as
     * read from <b>hdr</b>.
     * 
     * @param hdr the header which have been read from the socket.
     * @return the length of the message to be read.
     */
    protected int getMsgLength( byte[] hdr )
    {
        throw new UnsupportedOperationException( getName() + " has no message header" ) ;
    }
    
    /**
     * Stores the length of the messag being sent in <b>hdrBuf</b>
     * according to the specific header format.
     * 
     * @param hdrBuf the header where to store the length of the message.
     * @param length the length of the message.
     */
    protected void setMsgLength( byte[] hdrBuf, int length )
    {
        throw new UnsupportedOperationException( getName() + " has no message header" ) ;
    }
    
    /**
     * Gets the message encoding to be used to decode
     * a message being read from the wire or being sent on
     * the wire.
     * 
     * @return the message encoding.
     */
    protected String getMsgEnc()
    {
        throw new UnsupportedOperationException( getName() + " has no message encoding" ) ;
    }

    /**
     * Opens the link on its connection; by default takes the streams of the socket.
     */
    protected void open() throws CommLinkException
    {
        init() ;
    }

    /**
     * Writes one message to the link; by default the string as by send(String).
     */
    protected void write(Object msg) throws CommLinkException
    {
        send( (String)msg ) ;
    }

    /**
     * Reads one message from the link, blocking until it arrives; by default as by receive().
     */
    protected Object read() throws CommLinkException
    {
        return receive() ;
    }

    /**
     * @return the name of this kind of comm-link, for messages.
     */
    protected String getName()
    {
        return getClass().getName() ;
    }

	/**
	 * Fires out the given message to all observers.
	 * 
	 * @param msg the received message.
	 * @see com.sap.sdt.util.net.CommLinkObserverIF#msgReceived
	 */
	protected void fireMsgReceived(String msg)
	{
		CommLinkObserverIF observer = null ;
		Iterator it = observers.iterator() ;
		while ( it.hasNext() )
		{
			observer = (CommLinkObserverIF)it.next() ;
			observer.msgReceived( msg ) ;
		}
	}

	/**
	 * Fires out the given message object to all observers.
	 * 
	 * @param msg the received message.
	 */
	protected void fireMsgReceived(Object msg)
	{
		Iterator it = observers.iterator() ;
		while ( it.hasNext() )
		{
			((CommLinkObserverIF)it.next()).msgReceived( msg ) ;
		}
	}

	/**
	 * Notify the given comm-link error to all observers.
	 * 
	 * @param clE the error which will be send to all observers.
	 */
	protected void fireCommLinkError(CommLinkException clE)
	{
		Iterator it = observers.iterator() ;
		while ( it.hasNext() )
		{
			((CommLinkObserverIF)it.next()).commLinkError( clE ) ;
		}
	}

	/**
	 * Notify all observers that the link has been opened.
	 */
	protected void fireCommLinkOpened()
	{
		Iterator it = observers.iterator() ;
		while ( it.hasNext() )
		{
			((CommLinkObserverIF)it.next()).commLinkOpened() ;
		}
	}

	/**
	 * Notify the given network exception to all observers.
	 * 
	 * @param nwE the exception which will be send to all observers.
	 * @see com.sap.sdt.util.net.CommLinkObserverIF#networkError
	 */
	protected void fireNetworkError(NetworkException nwE)
	{
		CommLinkObserverIF observer = null ;
		Iterator it = observers.iterator() ;
		while ( it.hasNext() )
		{
			observer = (CommLinkObserverIF)it.next() ;
			observer.networkError(nwE) ;
		}
	}

	/**
	 * Notify the fact that the socket-channel has been closed.
	 * 
	 * @see com.sap.sdt.util.net.CommLinkObserverIF#commLinkClosed
	 */
	protected void fireCommLinkClosed()
	{
		CommLinkObserverIF observer = null ;
		Iterator it = observers.iterator() ;
		while ( it.hasNext() )
		{
			observer = (CommLinkObserverIF)it.next() ;
			observer.commLinkClosed() ;
		}
	 }

	/**
	 * Closes the streams and the socket connection; errors while closing are ignored.
	 */
	protected void close()
	{
		try
		{
			// Each reference is cleared after closing so a second close, from stop and then run,
			// does nothing.
			if ( out != null )
			{
				out.close() ;
				out = null ;
			}
			
			if ( in != null )
			{
				in.close() ;
				in = null ;
			}
			
			if ( socket != null )
			{
				socket.close() ;
				socket = null ;
			}
		}
		catch (IOException ioE)
		{
		}
		finally
		{
			// References are cleared even when a close throws.
			socket = null ;
			out    = null ;
			in     = null ;
		}
	}

	/**
	 * Creates the socket where the communication link is based on.
	 * 
	 * @return the socket where the communication link is based on.
	 */
	protected Socket createSocket(String host,int port) throws IOException
	{
		// local connection or connection to named host
		InetAddress inetAddr = null ; 
		// Null or "localhost" resolves through InetAddress.getLocalHost, the address of this
		// host's name, not necessarily loopback.
		if ( host == null || host.equals("localhost") )
		{
			inetAddr = InetAddress.getLocalHost() ; 
		}
		else
		{
			inetAddr = InetAddress.getByName(host) ;
		}
		Socket socket = new Socket(inetAddr,port) ;
		// Disables Nagle's algorithm so the short header and message go out without waiting.
		socket.setTcpNoDelay(true) ;
		return socket ;
	}

	/**
	 * Initiates the input and output streams. 
	 * 
	 * @throws NetworkIOException if an IOException occures.
	 */
	protected void init() throws NetworkIOException
	{
		try
		{
		    in  = socket.getInputStream() ;
		    out = socket.getOutputStream() ;
		}
		catch (IOException ioE)
		{
		    throw new NetworkIOException(ioE) ;
		}
	}
	
	/**
	 * Reads synchronously <b>msg.length</b> bytes from the input-stream.
	 * The thread is waiting until <b>msg.length</b> bytes arrived.	What was read the 
	 * msg-parameter will receive.
	 * 
	 * @param msg the bytes to receive.
	 * @return the number of read bytes (msg.length, or < 0 if the remote end has closed
	 * the connection).
	 * @throws NetworkException if socket read error occurs.
	 */
	protected int read(byte[] msg) throws NetworkException
	{
		int offset    = 0 ;
		int remaining = msg.length ;

		try
		{
			int read = 0 ;
			// InputStream.read may return fewer bytes than asked, so the loop runs until the
			// buffer is full; an empty buffer returns 0 at once.
			while ( remaining > 0 )
			{
				read = in.read( msg, offset, remaining ) ;
				if ( read < 0 )
				{
					return -1 ;
				}
				offset    += read ;
				remaining -= read ;
			}
		}
		catch (IOException ioE)
		{
			throw new NetworkIOException(ioE) ;
		}
		// After the loop remaining is 0, so this is msg.length.
		return (msg.length - remaining) ;
	}

	/**
	 * Reads a message of <b>length</b> bytes in portions, so that memory is only
	 * taken for bytes that actually arrive.
	 * 
	 * @param length the number of bytes of the message.
	 * @return the message bytes, or null if the remote end has closed the connection.
	 * @throws NetworkException if socket read error occurs.
	 */
	private byte[] readMsg(int length) throws NetworkException
	{
		// Memory grows only with data actually read, e.g. length 20000 is read as 8192, 8192 and
		// 3616 bytes.
		byte[] chunk = new byte[ Math.min( length, 8192 ) ] ;
		ByteArrayOutputStream msg = new ByteArrayOutputStream( chunk.length ) ;
		int remaining = length ;
		while ( remaining > 0 )
		{
			int n = Math.min( remaining, chunk.length ) ;
			// Full pieces reuse chunk; a shorter last piece gets its own array so read() fills
			// exactly n bytes.
			byte[] part = ( n == chunk.length ) ? chunk : new byte[ n ] ;
			if ( read( part ) < 0 )
			{
				return null ;
			}
			msg.write( part, 0, n ) ;
			remaining -= n ;
		}
		return msg.toByteArray() ;
	}

	/* ------------ Member variables ------------ */
	protected Thread engine        = null ;
    protected boolean isConnected  = false ;
	protected Vector observers     = null ;	
    protected Socket socket        = null ;
	protected InputStream in       = null ;
	protected OutputStream out     = null ;
	protected LoggerIF logger      = new NullLogger() ;
	protected TracerIF tracer      = new NullTracer() ;
}
