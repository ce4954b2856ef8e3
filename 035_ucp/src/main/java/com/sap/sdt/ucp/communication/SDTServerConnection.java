/*
 * Acts as the server end of the link to an SDTGui or SDTServer process. It binds a listening port,
 * optionally launches that process as a separate JVM, accepts a client and runs a version
 * handshake before any message passes. doSend() calls connect() first, so the first send blocks
 * until a client has connected and logged on; receive() then reads from the same socket link.
 * After a successful handshake a Refuser thread keeps accepting on the same port and turns later
 * clients away with a busy error. close() resets the state so that the next send binds and
 * connects again.
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.tools.main.AbstractSettings;
import com.sap.sdt.tools.proc.JavaOsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.net.CommLinkFactory;
import com.sap.sdt.util.net.CommLinkObserverIF;
import com.sap.sdt.util.net.ServerSocketCommLinkIF;
import com.sap.sdt.util.net.SocketCommLinkIF;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.StringReader;
import java.util.Timer;
import java.util.TimerTask;

public class SDTServerConnection
    extends AbstractServerConnection {

    /**
     * The revision string contains information about the module, and is filled
     * in automatically by the Source Control System when the file is submitted
     * into the Source Control System. It contains the full path (branch) to the
     * file, the file's revision number and the date when the file was submitted.
     *
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/SDTServerConnection.java#1 $";

    /**
     * The Refuser is only created here and is started by connect() after the first successful
     * handshake.
     */
    private SDTServerConnection(SDTConnectInfo info) {
        super();
        this.info = info;
        refuser = new Refuser();
    }
    
	/**
	 * Keeps a single shared instance. The info passed in is used only on the first call; later
	 * calls return that instance and ignore their argument.
	 */
	public static SDTServerConnection getInstance(SDTConnectInfo info) {
		if (instance == null) {			
			instance = new SDTServerConnection(info); 
		}
		return instance;
	}

    /**
     * Sends a message to the connected SDTServer or a launched SDTServer first.
     * @param msg The message to send
     * @throws SendMsgException Basic message can be requested by <code>getLogMessage</code>,
     * the detailed message can be requested by <code>getDetailedLogMessage</code>.
     */
    public void doSend(String msg)
        throws SendMsgException {
        // connect() returns at once when already connected. Otherwise it binds, launches and waits
        // for a client, so this call can block for a long time or fail with a TimeoutException
        // wrapped in SendMsgException.
        try {
            // Connect (if necessary)
            connect();
            // Send message
            commLink.send(msg);
        } catch (DiagException diagEx) {
            throw new SendMsgException(diagEx);
        }
    }

    /**
     * Receive a message from the connected SDTServer.
     * @return Message from the connected SDTServer
     * @throws ReceiveMsgException Basic message can be requested by <code>getLogMessage</code>,
     * the detailed message can be requested by <code>getDetailedLogMessage</code>.
     */
    public String receive()
        throws ReceiveMsgException {
        String reply;
        try {
            // Uses commLink as set by connect(), so a doSend() must have succeeded before this is
            // called.
            trc.debug(getClass(), "Waiting for reply message from port " + info.port);
            reply = commLink.receive();
        } catch (DiagException diagEx) {
            trc.error(getClass(), diagEx);
            throw new ReceiveMsgException(diagEx);
        }
        return reply;
    }

    /**
     * Close the connection to the SDTServer.
     */
    public void close() {
        // Does nothing unless a handshake has completed. A fresh Refuser replaces the old one
        // because a Java thread can be started only once, and connect() starts it again after the
        // next handshake. Since launchMode was cleared after the first launch, reconnecting waits
        // for a client without launching a new process.
        if (isConnected) {
            trc.debug(getClass(), "Closing connection.");
            commLink.disconnect();
            this.isConnected = false;
            serverLink.close();
            this.isListening = false;
            serverLink = null;
            refuser = new Refuser();
            commLink = null;
            trc.debug(getClass(), "Connection closed.");
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.communication.AbstractServerConnection#addConnectionObserver(com.sap.sdt.ucp.communication.ConnectionObserverIF)
     */
    public void addConnectionObserver(ConnectionObserverIF observer) {
        // The observer is always recorded in the inherited list. The bridge to the socket link is
        // attached only when a link exists. observedLink ensures that each link is started and
        // observed once, however many observers are added.
        super.addConnectionObserver(observer);
        if (commLink != null) {
            if (commLink != observedLink) {
                observedLink = commLink;
                commLink.start();
                commLink.addObserver(new SDTServerConnectionObserver());
            }
        } else {
            trc.debug(getClass(), "commLink = null");
        }
    }

    /**
     * Bind to the communication port given by the connection info.
     * @throws CommLinkException Basic message can be requested by <code>getLogMessage</code>,
     * the detailed message can be requested by <code>getDetailedLogMessage</code>.
     */
    protected void bind()
    throws CommLinkException {
        // Creates the listening link on info.port. isListening tells connect() not to bind again
        // on later loop passes.
        this.serverLink = (new CommLinkFactory(logger, trc)).createCharacterServerLink(info.port);
        serverLink.bind();
        trc.info(getClass(), "Bound to port {0}", Integer.valueOf(info.port));
        System.out.print("Waiting for SDTServer to connect ...");
        this.isListening = true;
    }

    /**
     * Start the SDTGui or SDTServer.
     * @throws LaunchException Basic message can be requested by <code>getLogMessage</code>,
     * the detailed message can be requested by <code>getDetailedLogMessage</code>.
     */
    protected void launch()
        throws LaunchException {
        // Picks the launch variant from connMode. An unknown mode such as null text is not
        // reachable here, but any string other than the two known names throws LaunchException
        // with that name.
        switch ( info.getConnMode() ) {
            case SDTConnectInfo.CONN_MODE_GUI :
                launchSDTGui();
                break;
            case SDTConnectInfo.CONN_MODE_SRV:
                launchSDTServer();
                break;
            default:
                throw new LaunchException(info.connMode);
        }
    }

    protected void launchSDTServer()
        throws LaunchException {

        // Example: with root directory R and launchConfig C, the server gets rootdir=R and
        // config=file:R/server/C. In accessible mode it also gets guimode=accessible.
        MinimalFileSystemIF mfs = AbstractSettings.global.getMinimalFileSystem();
        String rootDir = mfs.getRootDir().getAbsolutePath();
    	String configDir = rootDir + File.separator + "server";
        String config = configDir + File.separator + info.launchConfig;
        
        ValueIF[] args;
        if (Settings.global.isAccessibleMode()) {
        	args = 
        		new ValueIF[] {
        			new StringValue("-nolock"),
        			new StringValue("rootdir=" + rootDir), 
        			new StringValue("guimode=accessible"), 
        			new StringValue("config=file:" + config)
        		};
		} else {
			args = 
				new ValueIF[] {
					new StringValue("-nolock"),
					new StringValue("rootdir=" + rootDir), 
					new StringValue("config=file:" + config)
				};
		}
                
        launch(args);
    }

    protected void launchSDTGui()
        throws LaunchException {

        // The GUI process gets launchConfig as its first argument and is told to connect back to
        // this host on info.port, which is the port bind() listens on. Its log goes to the local
        // log directory.
        MinimalFileSystemIF mfs = AbstractSettings.global.getMinimalFileSystem();
        String logDir = mfs.getLogDir().getAbsolutePath();

        ValueIF[] args =
            new ValueIF[] {
                    new StringValue (info.launchConfig), 
                    new StringValue("host=localhost"),
                    new StringValue("port=" + info.port),
                    new StringValue("-logdest=file:" + logDir)
            };

        launch(args);
    }

    protected void launch(ValueIF[] args)
        throws LaunchException {
        // The process is named after connMode and started with a fixed 256 MB heap limit. A
        // failure to start is wrapped in LaunchException together with its cause.
        String classPath = getClassPath();
        try {
            trc.debug(getClass(), "Launching " + info.connMode + " process.");
            String[] jvmArgs = new String[] {
                	"-XX:+HeapDumpOnOutOfMemoryError",
                	"-Xmx256m"};
            JavaOsProcessIF proc = 
            	ProcessFactory.createJavaOsProcess(info.connMode, classPath, args, jvmArgs, false);
            proc.launch();
            trc.info(getClass(), info.connMode + " process launched.");
        } catch (DiagException diagE) {
            throw new LaunchException(info.connMode, diagE);
        }
    }

    protected String getClassPath() {
        File libDir = AbstractSettings.global.getMinimalFileSystem().getLibDir();
        // Puts every file in the library directory on the class path of the launched JVM.
        File[] jars = libDir.listFiles();
        String classPath = ClassPathHelper.get(jars);
        return classPath;
    }

    protected void handshake()
        throws DiagException {
        try {
            // The first packet from the client must carry a version attribute, which is compared
            // with VERSION. A result of -2 answers "vrstoohi" and 2 answers "vrstoolow"; both then
            // throw. Any other result gets a logon packet. Unparsable XML or versions that cannot
            // be compared get a "malformed" error packet before the exception is rethrown, while
            // link errors are rethrown without a reply.
            XMLElementIF packet = receivePacket();
            // analyse the packet
            String vrs = packet.getAttrString("version");
            VersionIF version = VersionFactory.createVersion(vrs);
            int cmp = VERSION.compare(version);
            switch (cmp) {
                case -2:
                	sendErrorPacket(VERSTOOHI);
                	throw new VersTooHighException(vrs, VERSION.toString());
                case 2:
                	sendErrorPacket(VERSTOOLOW);
                	throw new VersTooLowException(vrs, VERSION.toString());
                default:
                    sendLogonPacket();
                    break;
            }
        } catch (CommLinkException clE) {
            throw clE;
        } catch (XMLException xmlE) {
        	sendErrorPacket(MALFORMED);
            throw xmlE;
        } catch (VersionNotComparableException vncE) {
        	sendErrorPacket(MALFORMED);
            throw vncE;
        }
    }

    protected XMLElementIF receivePacket()
    throws CommLinkException, XMLException {
        // Blocks for one message on the current link and parses it as a single XML element.
        String msg = commLink.receive();
        StringReader reader = new StringReader(msg);
        return XMLAdmin.createXMLElement(reader);
    }

    protected void sendErrorPacket(int mode)
    throws CommLinkException {
        commLink.send(createErrorPacket(mode).toString());
    }

    /**
     * Every error packet carries this side's VERSION. The reason attribute is set only for the
     * four known modes, so any other mode gives an error element without a reason.
     */
    protected XMLElementIF createErrorPacket(int mode) {
        XMLElementIF packet = XMLAdmin.createXMLElement();
        packet.setName("error");
        packet.setAttr("version", VERSION.toString());
        switch (mode) {
        	case VERSTOOLOW: packet.setAttr("reason", "vrstoolow"); break;
        	case VERSTOOHI: packet.setAttr("reason", "vrstoohi"); break;
            case MALFORMED: packet.setAttr("reason", "malformed"); break;
            case BUSY: packet.setAttr("reason", "busy"); break;
        }
        return packet;
    }

    /**
     * Sent only after a successful version check. It is the client's signal that the link is
     * ready.
     */
    protected void sendLogonPacket()
    throws CommLinkException {
        XMLElementIF packet = XMLAdmin.createXMLElement();
        packet.setName("logon");
        packet.setAttr("version", VERSION.toString());
        commLink.send(packet.toString());
    }

    protected void connect()
    throws CommLinkException, LaunchException, TimeoutException {
        Timer timer = null;
        TimeoutTask tt = null;
        trc.debug(getClass(), "connect: isConnected={0} isListening={1}"
                , Boolean.valueOf(isConnected), Boolean.valueOf(isListening));
        trc.debug(getClass(), "connect: info={0}", info);
        // Loops until a handshake succeeds. A failed handshake only drops the client link and
        // waits for the next client on the same listening port. The loop is left only by success,
        // a timeout, or an exception from bind() or launch().
        while (!isConnected) {
            if (!isListening) {
                bind();
            }
            if (info.launchMode) {
                launch();
                // Cleared after the first attempt, so failed handshakes and later reconnects never
                // start a second process.
                info.launchMode = false;  // only once
            }
            try {
                // A timer is armed only for a positive timeout. timer and tt stay null otherwise,
                // which is why every later use of them repeats this check.
                if (info.timeout > 0) {
                    timer = new Timer("Timeout");
                    tt = new TimeoutTask(timer);
                    timer.schedule(tt, info.timeout);
                }   

                // Connect to client
                logger.info(getClass(), "msg.communication.0011", Integer.valueOf(serverLink.getPort()));
                commLink =
                    serverLink.acceptSocket(); // This blocks until a client connects
                logger.info(getClass(), "msg.communication.0012", commLink.getRemoteIP());
                
                // Cancelled as soon as a client arrives, so the handshake itself is not limited by
                // the timeout. The finally block cancels again, which is harmless.
                if (info.timeout > 0) {
                    tt.cancel();
                    timer.cancel();                    
                }       
                trc.debug(getClass(), "Starting handshake.");
                handshake();
                trc.debug(getClass(), "Handshake finished.");
                
                logger.info(getClass(), "msg.communication.0010");
                System.out.println(" connected.");
                isConnected = true;
                // Only the first successful connect starts this thread, because close() swaps in a
                // new, unstarted Refuser.
                refuser.start();
            } catch (DiagException diagE) {
                // handshake failed
                trc.debug(getClass(), "connect: isTimeout={0}", Boolean.valueOf(isTimeout));
                // isTimeout is set by TimeoutTask after it closed the listening link. Both flags
                // are reset so that a later connect() binds a fresh port rather than reusing the
                // closed one.
                if (isTimeout) {
                    isTimeout = false;
                    isListening = false;
                    TimeoutException ex = new TimeoutException(info.timeout); 
                    logger.info(getClass(), ex.getLogMessage());
                    throw ex;
                }
                logger.error(getClass(), diagE);
                logger.error(getClass(), "Handshake failed.");
                // commLink is null here if the accept itself failed. Otherwise the half-open
                // client link is dropped before the loop waits again.
                if (commLink != null) {
                    commLink.disconnect();
                }
                commLink = null;
            } catch (Throwable t) {
                logger.error(getClass(), new JavaException(t));
                logger.error(getClass(), "Handshake failed.");
                if (commLink != null) {
                    commLink.disconnect();
                }
                commLink = null;                
            } finally {
                if (info.timeout > 0) {
                    tt.cancel();
                    timer.cancel();
                }                                    
            }
        }
    }

    protected void finalize()
    throws Throwable {
        // Releases the socket links if the object is collected while still connected.
        close();
        super.finalize();
    }
    
	/**
	 * Runs once after info.timeout milliseconds. It flags the timeout and closes the listening
	 * link; when connect() then catches the resulting DiagException, it throws TimeoutException.
	 */
	private final class TimeoutTask extends TimerTask {

		private TimeoutTask(Timer timer) {
			this.timer = timer;
		}
		
		public void run() {
			isTimeout = true;
			serverLink.close();
			timer.cancel();
		}

		private Timer timer;
	}  

    /**
     * Forwards each event from the socket link to every observer registered in the inherited list,
     * in the order they were added.
     */
    private class SDTServerConnectionObserver
    implements CommLinkObserverIF {

        public void commLinkOpened() {
            for (int i=0; i<observers.size(); i++) {
                ((ConnectionObserverIF) observers.get(i)).connectionOpened();
            }
        }

        public void msgReceived(Object msg) {
            for (int i=0; i<observers.size(); i++) {
                ((ConnectionObserverIF) observers.get(i)).receive(msg);
            }
        }

        public void commLinkError(CommLinkException clE) {
            for (int i=0; i<observers.size(); i++) {
                ((ConnectionObserverIF) observers.get(i)).connectionError(clE);
            }
        }

        public void commLinkClosed() {
            for (int i=0; i<observers.size(); i++) {
                ((ConnectionObserverIF) observers.get(i)).connectionClosed();
            }
        }
    }    
    
    /**
     * Runs as a daemon so it never keeps the JVM alive. It accepts each further client on the
     * listening port, waits for that client's first packet, answers with a "busy" error and
     * disconnects.
     */
    private class Refuser
    	extends Thread {

        private Refuser() {
        	super();
            setDaemon(true);
            setName("Refuser");
        }

        public void run() {
            this.isRunning = true;
            SocketCommLinkIF cL = null;
            while (isRunning) {
                try {
                    // Wait for other SDTServer connects
                    cL = serverLink.acceptSocket();
                    logger.warning(getClass(), "Refusing connection.");
                    cL.receive();		//	wait for a handshake packet
                    // Send an error packet
                    cL.send(createErrorPacket(BUSY).toString());
                    // And disconnect
                    cL.disconnect();
                    cL = null;
                } catch (Throwable t) {
                    // While the port is still listening, an error only affects the one refused
                    // client and the loop goes on. Once isListening is false, the next error ends
                    // the thread.
                    if (isListening) {
                        logger.warning(getClass(), t.getMessage());
                        if (cL != null) {
                            cL.disconnect();
                            cL = null;
                        }
                    } else {
                        isRunning = false;
                    }
                }
            }
        }
        
        private boolean isRunning = false;
    }        

    /**
     * Reason codes passed to createErrorPacket(); each maps to one reason attribute value.
     */
    protected static final int VERSTOOLOW = 0;
    protected static final int VERSTOOHI = 1;
    protected static final int MALFORMED = 2;		//	malformed handshake header
    protected static final int BUSY =	3;		//	already used as a client
    /**
     * This side's protocol version. It is sent in every logon and error packet and compared with
     * the client's version in handshake().
     */
    protected static final VersionIF VERSION = VersionFactory.createVersion("1.0");
    protected ServerSocketCommLinkIF serverLink = null;
    protected SocketCommLinkIF commLink = null;
    /**
     * isListening means a bound listening link exists, and isConnected means a handshake has
     * succeeded. Both are reset by close(), and isListening is also reset after a timeout.
     */
    protected boolean isListening = false;
    protected boolean isConnected = false;
    protected boolean isTimeout = false;
    protected SDTConnectInfo info = null;
    protected XMLElementFactoryIF xmlFactory = null;
    protected Refuser refuser = null;
    /**
     * The link that the observer bridge was last attached to, kept so that addConnectionObserver()
     * starts and observes each link only once.
     */
    private SocketCommLinkIF observedLink = null;
    private static SDTServerConnection instance = null; 

}
