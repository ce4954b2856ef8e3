/*
 * Connects the update service to an SLM peer over JMS. init finds a provider destination, opens a
 * queue connection for outbound messages and a topic connection for inbound ones, starts a
 * watchdog thread and creates a versioned SLM connection object. Incoming messages reach
 * msgReceived, are transformed and filtered by server id, and handleInput runs each one on a
 * MessageHandler thread that dispatches it by command name to the SLM connection. Replies come
 * back through sendMsg, which serializes, optionally encrypts and fragments the XML, and
 * sendResponse, which sends to the queue or publishes to a reply topic depending on the processing
 * type. isConnectionUp is shared by the send path, the watchdog and the connection setup, and a
 * semaphore releases waiters once init has finished.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.lup.service.LupService;
import com.sap.sdt.lup.service.config.LupConfiguration;
import com.sap.sdt.lup.service.slm.msg.AbstractMessage;
import com.sap.sdt.lup.service.slm.msg.JMSMessageTransformationException;
import com.sap.sdt.lup.service.slm.msg.JMSMessageTransformer;
import com.sap.sdt.lup.service.slm.msg.MIDMessage;
import com.sap.sdt.lup.service.slm.msg.SDTExeServiceMessage;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.services.adapter.AbstractAdapter;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.Semaphore;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.net.CommLinkObserverIF;
import com.sap.sdt.util.secstore.P4ProviderDestination;
import com.sap.sdt.util.security.CrypterException;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The adapter is its own comm link observer, JMS provider, connection change listener and source
 * of message property names, so the comm link and the SLM connection objects both call back into
 * this one instance.
 */
public class SLMAdapter
    extends AbstractAdapter
    implements
            CommLinkObserverIF,
            SLMConstants,
            JMSProviderIF,
            SLMConnectionChangeIF, SLMMessagePropsIF {

    /**
     * Used as the adapter name passed to the superclass, as the log file name SLMAdapter.log and
     * as the logger path "/SLMAdapter".
     */
    private final static String SLM_ADAPTER = "SLMAdapter";
    // Service of this SDT sub-system
    private LupService service = null;
    // QueueConnection for the JMS-HA-Adapter
    private QueueConnection qConnection = null;
    // TopicConnection for the JMS-HA-Adapter
    private TopicConnection tConnection = null;
    // JMS-Queue
    private Queue queue = null;
    // JMS-Topic
    private Topic topic = null;
    // JMS Topic for replies
    private Topic replTopic = null;
    // QueueSession for the JMS-HA-Adapter
    private QueueSession qSession = null;
    // TopicSession for the JMS-HA-Adapter
    private TopicSession tSession = null;
    // the JMS-communication-link
    private JMSCommLink commLink = null;
    // status of the connection
    private boolean isConnectionUp = false;
    // the version dependent connection to SLM
    private SLMConnectionIF slmConnection = null;
    // de- and encrypter of this module
    private CrypterIF crypter = null;
    // The JMSMessageTransformer
    private JMSMessageTransformer msgTransformer = null;
    // processing type of the message currently handled
    private String currentProcessingType = "asynchronous";
    // a ping handled in its own thread, whose replies follow the ping instead of the fields above
    private ThreadLocal<AbstractMessage> currentPing = new ThreadLocal<AbstractMessage>();
    // signals, when initialization has completed
    private Semaphore sem = new Semaphore(0);
    /**
     * Created in init only when a provider destination exists; letWatchDogRestoreSLMConnection and
     * disconnectSLM call methods on it.
     */
    private J2EE_EngineWatchDog watchDog = null;
    /**
     * Holds the packets of the last fragmented message; each new fragmented send replaces it, and
     * every next-packet request takes one more packet from it.
     */
    private PacketBuffer packetBuffer = null;
    /**
     * Taken from service.getCfg() in the constructor; it supplies the server id, plan id, JNDI
     * names and credentials used throughout.
     */
    private LupConfiguration lupConfig = null;
    /**
     * Thread of the most recently started non-ping message; handleInput joins it before starting
     * the next one, so non-ping commands run one at a time.
     */
    private MessageHandler messageHandler = null;
    /**
     * Either supplied by the security admin or built from configuration in init; while it is null
     * no JMS connection is attempted and no watchdog exists.
     */
    private P4ProviderDestination p4dest = null;
    /**
     * This is an instantiation of the SDT SLM Adapter.
     * 
     * @param service SDTService to which this sub system belongs to.
     * @param logDir Directory the log-file will be written to.
     */
    public SLMAdapter(LupService service, File logDir) {
        // getLogger must be static because it is evaluated in the super call, before this instance
        // exists.
        super(getLogger(logDir), service.getTracer(), SLM_ADAPTER);
        this.service = service;
        lupConfig = service.getCfg();
        try {
            // If the crypter cannot be obtained, only the error is logged and construction
            // continues with crypter left null.
            crypter = service.getServerAdmin().getSecurityAdmin().getCrypter();
        }
        catch (CrypterException cE) {
            logger.error(SLMAdapter.class, cE);
        }
        // The transformer gets the same crypter, so incoming secure messages and outgoing
        // encrypted replies use one key source.
        msgTransformer = new JMSMessageTransformer(crypter);
    }
    /**
     * Called when a communication-link is opened.
     */
    public void commLinkOpened() {
        logger.info(getClass(), "msg.lup.service.slm.L002");
    }
    /**
     * Called, when an error occurs at the communication-link.
     * 
     * @param nwE the exception that occurred.
     */
    public void commLinkError(CommLinkException nwE) {
        logger.error(getClass(), nwE);
    }
    /**
     * Called, when a communication-link is closed.
     */
    public void commLinkClosed() {
        logger.info(getClass(), "msg.lup.service.slm.L003");
    }
    /**
     * Called from the JMS_CommLink when a message has been received.
     * 
     * @param msg the received message 
     */
    public void msgReceived(Object msg) {
        // Reads msg.getClass(), so the comm link is expected to pass a non-null message.
        tracer.debug(SLMAdapter.class, "JMS message of type " + msg.getClass().getSimpleName() + " received");
        try {
            // A message that cannot be transformed is logged as an error and dropped, and no reply
            // is sent.
            AbstractMessage transformedMsg = msgTransformer.transformMessage((Message) msg);
            String sId = transformedMsg.getServerId();
            // Only messages addressed to the configured server id are handled; for example a
            // message for another server sharing the topic is logged as a warning and ignored.
            if (sId.equals(lupConfig.getServerId())) {
                handleInput(transformedMsg);
            }
            else {
                logger.warning(SLMAdapter.class, "Received a JMS message with wrong serverId.");
            }
        }
        catch (JMSMessageTransformationException transEx) {
            logger.error(SLMAdapter.class, transEx);
        }
    }
    public String getJmsCommunicationMode() {
        return lupConfig.getJmsCommunicationMode();
    }
    
    public void sendMsg(XMLElementIF rootElement, boolean secure) {
        // Uses the configured plan id and no fragmentation.
        sendMsg(rootElement, secure, lupConfig.getPlanId());
    }
    public void sendMsg(XMLElementIF rootElement, boolean secure, String planId) {
        // A fragment size of -1 tells the private overload to send the text as one message.
        sendMsg(rootElement, secure, planId, -1);
    }
    public void sendMsgFragmented(XMLElementIF rootElement, boolean secure, int fragmentSize) {
        // Fragmented sends always use the configured plan id.
        sendMsg(rootElement, secure, lupConfig.getPlanId(), fragmentSize);
    }
    /**
     * Serializes the element, removes blank lines, encrypts when secure, and then either sends one
     * message or starts a fragmented transfer. Failures of encryption or serialization are logged
     * and nothing is sent.
     */
    private void sendMsg(XMLElementIF rootElement, boolean secure, String planId, int fragmentSize) {
        try {
            StringWriter sw = new StringWriter();
            rootElement.toXML(sw);
            // Blank lines are removed before encryption, so the encrypted text and every fragment
            // are built from the compacted XML.
            String xml = prettyXML(sw.getBuffer());
            if (secure) {
                // Encryption comes before fragmentation, so with secure set each fragment is a
                // piece of the encrypted string, not of the XML.
                xml = crypter.encrypt(xml);
            }
            if (fragmentSize != -1) {
                String[] packets = TextFragmenter.fragment(xml, fragmentSize);
                // When the text fits into one packet it is sent as an ordinary message: the
                // fragmented property is false, and packetBuffer keeps its previous contents.
                if (packets.length == 1) {
                    sendResponse(xml, secure, "exec", planId, null, null);
                }
                else {
                    // Only the first packet is sent here; each further packet is sent when the
                    // peer's next-packet command reaches the dispatch in handleInParallel.
                    packetBuffer = new PacketBuffer(packets, fragmentSize, secure);
                    PacketBuffer.Packet firstPacket = packetBuffer.nextPacket();
                    TopicPublisher tp = sendPacket(firstPacket);
                    // The publisher returned by the first send is kept so later packets reuse it;
                    // it is null when the packet went over the comm link or the send failed.
                    packetBuffer.setTopicPublisher(tp);
                }
            }
            else {
                sendResponse(xml, secure, "exec", planId, null, null);
            }
        }
        catch (CrypterException cE) {
            logger.error(SLMAdapter.class, cE);
        }
        catch (DiagException diagEx) {
            logger.error(SLMAdapter.class, diagEx);
        }
    }
    /**
     * Deletes every newline that directly follows another newline, so a run of newlines becomes a
     * single one, and changes the passed buffer in place. For "a\n\n\nb" the indices 2 and 3 are
     * collected and deleted at 2-0=2 and 3-1=2, giving "a\nb". Subtracting i makes up for each
     * earlier deletion shifting later characters one place left. The start value '_' makes sure
     * index 0 is never deleted.
     */
    private String prettyXML(StringBuffer xml) {
        int length = xml.length();
        char c = '_';
        List<Integer> toDel = new ArrayList<Integer>();
        for (int i = 0; i < length; i++) {
            char last = c;
            c = xml.charAt(i);
            if (last == '\n' && c == '\n') {
                toDel.add(new Integer(i));
            }
        }
        for (int i = 0; i < toDel.size(); i++) {
            xml.deleteCharAt(toDel.get(i).intValue() - i);
        }
        return xml.toString();

    }
    /**
     * Packets carry the configured plan id and reuse the publisher stored with the packet, so all
     * fragments of a synchronous reply go through one publisher.
     */
    private TopicPublisher sendPacket(PacketBuffer.Packet packet) {
        return (sendResponse(
            packet.getContent(),
            packet.isSecure(),
            "exec",
            lupConfig.getPlanId(),
            packet.getFragmentationInfo(),
            packet.getTopicPublisher()));
    }
    /**
     * Builds a JMS text message with the properties type, secure, fragmented (plus fragmentsTotal
     * and fragmentsCount for fragments), serverId and planId, then sends it. Returns the publisher
     * used, or null when the message went to the queue, when sending failed, or when the
     * connection is marked down. In that last case the message is dropped without any log entry.
     */
    private TopicPublisher sendResponse(
        Object content,
        boolean secure,
        String messageType,
        String planId,
        JMSMsgFragmentationInfo fragmentInfo,
        TopicPublisher tp) {
        if (isConnectionUp) {
            try {
                try {
                    Message jmsMsg = null;
                    // Only the "exec" type is supported; any other type raises
                    // UnknownMessageTypeException, which is logged, and nothing is sent.
                    if (messageType.equals("exec")) {
                        // The message is created from the queue session even when it is later
                        // published on a topic.
                        jmsMsg = qSession.createTextMessage();
                        jmsMsg.setStringProperty("type", "exec");
                        ((TextMessage) jmsMsg).setText((String) content);
                    }
                    else {
                        throw new UnknownMessageTypeException("msg.lup.service.slm.E001", new String[] { messageType });
                    }
                    if (secure) {
                        // The secure flag is set explicitly as true or false so the receiver can
                        // read it in both cases.
                        jmsMsg.setBooleanProperty("secure", true);
                    }
                    else {
                        jmsMsg.setBooleanProperty("secure", false);
                    }
                    if (fragmentInfo != null) {
                        // fragmentsCount is the position of this packet and fragmentsTotal the
                        // number of packets, both as given by the packet's fragmentation info.
                        jmsMsg.setBooleanProperty("fragmented", true);
                        jmsMsg.setIntProperty("fragmentsTotal", fragmentInfo.getTotal());
                        jmsMsg.setIntProperty("fragmentsCount", fragmentInfo.getCount());
                    }
                    else {
                        jmsMsg.setBooleanProperty("fragmented", false);
                    }
                    jmsMsg.setStringProperty("serverId", lupConfig.getServerId());
                    jmsMsg.setStringProperty("planId", planId);
                    // Asynchronous replies go through the comm link to the queue. Otherwise they
                    // are published on replTopic (or the ping's own reply topic), and a publisher
                    // is created only when none is passed in.
                    AbstractMessage ping = currentPing.get();
                    // On a thread handling a ping, the ping's processing type is used; on any
                    // other thread the shared currentProcessingType is used. For example, a
                    // synchronous ping that arrives during an asynchronous command is answered on
                    // the ping's own target topic, while the command's replies still go to the
                    // queue.
                    if ((ping == null ? currentProcessingType : ping.getProcessingType()).equals("asynchronous")) {
                        commLink.send(jmsMsg);
                    }
                    else {
                        if (tp == null) {
                            // A publisher is created only when none was passed in, so the first
                            // fragment creates it and later fragments reuse it.
                            tp = tSession.createPublisher(ping == null ? replTopic : (Topic) ping.getTargetDestination());
                        }
                        tp.publish(jmsMsg);
                    }
                    tracer.debug(SLMAdapter.class, "Send JMS message of type " + messageType);
                    if (fragmentInfo != null) {
                        tracer.debug(SLMAdapter.class, fragmentInfo.toString());
                    }
                    tracer.debug(SLMAdapter.class, "JMS content: " + content);
                    return (tp);
                }
                catch (JMSException jmsEx) {
                    // jms must be down -> watchdog will reestablish connection
                    CommLinkException commlinkEx = new CommLinkException(new JavaException(jmsEx));
                    throw commlinkEx;
                }
            }
            catch (UnknownMessageTypeException diagEx) {
                logger.error(SLMAdapter.class, diagEx);
            }
            catch (CommLinkException commlinkEx) {
                // Clearing the flag makes later sends return at once and lets the watchdog
                // reconnect on its next check; the failed message itself is not resent.
                isConnectionUp = false;
                logger.info(
                    SLMAdapter.class,
                    "JMSConnection to SLM is currently broken (Message could not be sent: "
                        + commlinkEx.getMessage()
                        + "). "
                        + "It will be restored by the J2EE_EngineWatchdog when engine is again available.");
            }
        }
        return (null);
    }
    /**
    * Implementation of the connectionChanged()-method from the SLMConnectionChangeIF.
    */
    public void connectionChanged(SLMConnectionIF connection) {
        // Later command dispatches and sends use the connection passed here.
        slmConnection = connection;
    }
    /**
    * implementation of the init()-method from the subsystem-interface.
    * After the initialization the method setInitCompleted() is called
    * to release threads waiting for the initialization.
    */
    @Override
    protected void init() {
        // Steps: find or build the provider destination, try a first JMS connection, start the
        // watchdog, then create the SLM connection either fresh or from the persisted protocol
        // version.
        tracer.debug(SLMAdapter.class, "Entering Initialization of SLMAdapter");
        try {
            // A destination from the security admin is preferred; one is built from configuration
            // only when provider URL, user name and password are all set.
            p4dest = SDTServerAdmin.getInstance().getSecurityAdmin().getP4ProviderDestination();
            if (p4dest == null && lupConfig.getProviderUrl() != null
                && lupConfig.getUserName() != null
                && lupConfig.getPassword() != null) {
                // The configured password is stored encrypted and is decrypted before it goes into
                // the destination.
                String decryptedPw = crypter.decrypt(lupConfig.getPassword());
                p4dest = new P4ProviderDestination(
                    SDTServerAdmin.getInstance().getSID(),
                    lupConfig.getProviderUrl(),
                    lupConfig.getUserName(),
                    decryptedPw);
            }
            if (p4dest != null) {
                boolean isDowntime = false;
                try {
                    // A failed first connection does not stop init: isDowntime records it, and the
                    // watchdog connects later once the engine answers.
                    initializeJMSConnection(true);
                }
                catch (JMSConnectionException jmsEx) {
                    isDowntime = true;
                }
                // The watchdog checks the SLM host at the configured engine HTTP port and is
                // allowed 1 failed check before marking the connection broken.
                watchDog =
                    new J2EE_EngineWatchDog(SLMLocation.getInstance(p4dest).getSLMHostAddress(),
                        lupConfig.getEngineHttpPort(),
                        1);
                // start watcher thread
                watchDog.start();
                // initialize the underlying SLMConnection
                SLMConnectionPersistenceIF slmConPersistence = new SLMConnectionPersistence();
                SLMConnectionInfo info =
                    new SLMConnectionInfo(
                        this,
                        slmConPersistence,
                        SLMConnectionState.CLOSED,
                        service,
                        this,
                        logger,
                        tracer);
                // On a fresh start with a working connection, protocol version 1.0 is created, a
                // SYN is sent and the state becomes LISTENING; the peer's SynAck command is then
                // dispatched to handleCmdSynAck.
                if (service.getCfg().isRestart() == false
                    && service.getCfg().isResume() == false
                    && isDowntime == false) {
                    // create version 1.0
                    VersionIF vers = VersionFactory.createVersion("1.0");
                    slmConnection =
                        SLMConnectionFactory.getInstance().createSLMConnectionVersion(vers, info);
                    slmConnection.sendCmdSyn();
                    slmConnection.changeState(SLMConnectionState.LISTENING);
                }
                else {
                    // load persisted protocol version for restart
                    VersionIF vers = slmConPersistence.loadProtocolVersion();
                    String vstr = vers.getVersionString();
                    logger.info(
                        getClass(),
                        "Loaded persisted protocol version of SLMConnection. Version is "
                            + vstr
                            + " .");
                    slmConnection =
                        SLMConnectionFactory.getInstance().createSLMConnectionVersion(vers, info);
                    slmConnection.changeState(SLMConnectionState.ESTABLISHED);
                    // The connect command is sent only when the JMS connection is up; otherwise
                    // connectSLM sends it after the watchdog reconnects.
                    if (isDowntime == false) {
                        slmConnection.sendCmdConnect();
                    }
                    // When resuming while SLM is unreachable, the executor is initialized if
                    // needed and the resume runs locally, without waiting for SLM.
                    if (isDowntime && service.getCfg().isResume()) {
                        if (service.isInitialized() == false) {
                            service.initExecutor();
                        }
                        service.resumeCmd();
                    }
                }
            }
            else {
                // Without a destination there is no watchdog and no SLM connection, so later calls
                // that use them cannot work.
                logger.error(
                    SLMAdapter.class,
                    "Unable to connect J2EE-Engine because not all of the arguments 'ProviderURL', 'UserName', 'Password' are set either over configuration or commandline.");
            }
        }
        catch (DiagException diagEx) {
            logger.error(SLMAdapter.class, diagEx);
        }
        finally {
            // Runs on success and on every exception, so threads in waitForInitCompletion are
            // released even when init fails.
            setInitCompleted();
        }
        tracer.debug(SLMAdapter.class, "Exiting initialization of SLMAdapter");
    }
    /**
     * Implementation of the handleInput()-method from the AbstractAdapter.
     * 
     * @param obj expected to be an AbstractMessage
     */
    protected void handleInput(Object obj) {
        // Pings are logged only at debug level, so frequent pings do not fill the info log.
        AbstractMessage msg = (AbstractMessage) obj;
        if (msg.isPingCommand()) {
            tracer.debug(
                getClass(),
                "MessageHandling - RECEIVED - " + msg.getMessageIdentifier());
        }
        else {
            logger.info(getClass(), "MessageHandling - RECEIVED - " + msg.getMessageIdentifier());
        }
        tracer.debug(getClass(), "Content: " + msg.toString());
        if (msg.isPingCommand()) {
            // Each ping gets its own thread, without waiting, so a ping can be answered while a
            // long command is still running.
            MessageHandler parallelHndlr = new MessageHandler(msg);
            parallelHndlr.start();
            tracer.debug(getClass(), "MessageHandling - STARTED - " + msg.getMessageIdentifier());
        }
        else {
            // Before a new non-ping command starts, the calling thread blocks until the previous
            // one ends. If that wait is interrupted, the error is logged and the new handler
            // starts anyway.
            if (messageHandler != null && messageHandler.isAlive()) {
                logger.warning(
                    getClass(),
                    "MessageHandling - WAITING - " + messageHandler.getMessage().getMessageIdentifier()
                        + " is still in progress");
                try {
                    messageHandler.join();
                }
                catch (InterruptedException interruptEx) {
                    logger.error(
                        getClass(),
                        "MessageHandling - INTERRUPTED - "
                            + messageHandler.getMessage().getMessageIdentifier()
                            + ". " + interruptEx.getMessage());
                }
            }
            messageHandler = new MessageHandler(msg);
            messageHandler.start();
            logger.info(getClass(), "MessageHandling - STARTED - " + msg.getMessageIdentifier());
        }
    }
    /**
     * A thread that runs handleInParallel for one message and is named after the message
     * identifier.
     */
    private class MessageHandler extends Thread {
        private AbstractMessage msg;
        MessageHandler(AbstractMessage msg) {
            super("MessageHandler_" + msg.getMessageIdentifier());
            this.msg = msg;
        }
        public AbstractMessage getMessage() {
            return msg;
        }
        public void run() {
            handleInParallel(msg);
        }
    }
    /**
     * Records how replies must be routed, then dispatches the command to the current SLM
     * connection. Any DiagException raised on the way is reported to SLM as an error reply and
     * logged.
     */
    private void handleInParallel(AbstractMessage msg) {
        // Set from the message being handled and read by sendResponse for every reply, so replies
        // follow the processing type of the most recently started non-ping handler. A ping is kept
        // for its own thread only, so it does not redirect the replies of a running command.
        if (msg.isPingCommand()) {
            // The ping is kept in a ThreadLocal, so only replies sent from this handler thread
            // follow its processing type.
            currentPing.set(msg);
        }
        else {
            // These fields are shared, so replies sent from any thread afterwards, including ones
            // from an earlier command, follow the newest non-ping message.
            currentProcessingType = msg.getProcessingType();
            if (msg.getProcessingType().equals("synchronous")) {
                // replTopic changes only for synchronous messages; an asynchronous message leaves
                // the previous reply topic in place.
                replTopic = (Topic) msg.getTargetDestination();
            }
        }
        try {
            // MID messages are answered with an error reply through the catch below.
            if (msg instanceof MIDMessage) {
                MIDNoLongerSupportedException exc =
                    new MIDNoLongerSupportedException("msg.com.sap.sdt.lup.service.slm.017", new String[0]);
                throw exc;
            }

            // Every other message is treated as an SDTExeServiceMessage carrying an XML command.
            XMLElementIF command = ((SDTExeServiceMessage) msg).getCommand();
            // case values are indices into cmdNames
            switch (getCmdType(command)) {
                case 2 :
                    slmConnection.handleCmdSynAck(command);
                    break;

                case 3 :
                    slmConnection.handleCmdShutdown(command);
                    break;

                case 4 :
                    slmConnection.handleCmdInit(command);
                    break;

                case 5 :
                    slmConnection.handleCmdExtract(command);
                    break;

                case 6 :
                    slmConnection.handleCmdCheck(command);
                    break;

                case 7 :
                    slmConnection.handleCmdExecute(command);
                    break;

                case 8 :
                    slmConnection.handleCmdRevokeExtract(command);
                    break;

                case 9 :
                    slmConnection.handleCmdRevokeCheck(command);
                    break;

                case 10 :
                    slmConnection.handleCmdRevokeExecute(command);
                    break;

                case 11 :
                    slmConnection.handleCmdResume(command);
                    break;

                case 12 :
                    slmConnection.handleCmdInfo(command, msg.getPlanId());
                    break;

                case 15 :
                    slmConnection.handleCmdPing(command);
                    break;

                case 16 :
                    slmConnection.handleCmdRegisterAssociatedServers(command);
                    break;

                case 17 :
                    slmConnection.handleCmdSetMailRecipient(command);
                    break;

                case 18 :
                    slmConnection.handleCmdConfirm(command);
                    break;

                case 19 :
                    slmConnection.handleCmdReject(command);
                    break;

                case 20 :
                    slmConnection.handleCmdReset(command);
                    break;

                case 21 :
                    slmConnection.handleCmdPreExecute(command);
                    break;

                case 22 :
                    slmConnection.handleCmdPostExecute(command);
                    break;

                case 23 :
                    slmConnection.handleCmdRevokePreExecute(command);
                    break;

                case 24 :
                    slmConnection.handleCmdRevokePostExecute(command);
                    break;

                case 25 :
                    slmConnection.handleCmdConfigure(command);
                    break;

                case 26 :
                    slmConnection.handleCmdRevokeConfigure(command);
                    break;

                case 27 :
                    slmConnection.handleCmdGetStatistics(command);
                    break;

                case 28 :
                    slmConnection.handleCmdAcknowledge(command);
                    break;

                case 31 :
                    // request for the next packet of a fragmented message
                    if (packetBuffer != null) {
                        PacketBuffer.Packet packet = packetBuffer.nextPacket();
                        if (packet != null) {
                            sendPacket(packet);
                        }
                        else {
                            PacketException pktEx = new PacketException("msg.com.sap.sdt.lup.service.slm.013", new String[0]);
                            throw pktEx;
                        }
                    }
                    else {
                        PacketException pktEx = new PacketException("msg.com.sap.sdt.lup.service.slm.013", new String[0]);
                        throw pktEx;
                    }
                    break;

                case 32 :
                    slmConnection.handleCmdCanRevokeAll(command);
                    break;

                case 33 :
                    slmConnection.handleCmdListFiles(command);
                    break;

                case 34 :
                    slmConnection.handleCmdDeleteFiles(command);
                    break;

                case 35 :
                    slmConnection.handleCmdCheckOpenReqList(command);
                    break;

                case 36 :
                    slmConnection.handleCmdCheckDiskSpaceProps(command);
                    break;

                case 37 :
                    slmConnection.handleCmdStoreTxtToFile(command);
                    break;

                case 38 :
                    slmConnection.handleCmdCleanup(command);
                    break;

                default :
                    // Unknown command names are reported back to SLM with the element name as
                    // message argument.
                    UnknownCommandException unknownCmdEx =
                        new UnknownCommandException(
                            "msg.com.sap.sdt.lup.service.slm.010",
                            new String[] { command.getName()});
                    throw unknownCmdEx;
            }
        }
        catch (DiagException diagEx) {
            // Covers MID, packet and unknown-command errors as well as DiagExceptions from the
            // handlers, so SLM gets an error reply for each.
            slmConnection.sendCmdError(diagEx);
            logger.error(SLMAdapter.class, diagEx);
        }
        if (msg.isPingCommand()) {
            tracer.debug(getClass(), "MessageHandling - ENDED - " + msg.getMessageIdentifier());
        }
        else {
            logger.info(getClass(), "MessageHandling - ENDED - " + msg.getMessageIdentifier());
        }
    }
    /**
     * Initialize all necessary connection-resources for the JMS-HA-Adapter.
     */
    public void initializeJMSConnection(boolean isLoggingEnabled) throws JMSConnectionException {
        // temporarily suppress logging if requested
        TracerIF orgTracer = null;
        LoggerIF orgLogger = null;
        // connectSLM passes false, so watchdog reconnect attempts log nothing, not even the error
        // in the catch below, because logger is then a NullLogger.
        if (!isLoggingEnabled) {
            orgLogger = logger;
            orgTracer = tracer;
            logger = new NullLogger();
            tracer = new NullTracer();
        }
        // The context class loader is switched to this class's loader while the initial context is
        // created, and the finally block restores the previous one.
        ClassLoader prevCl = Thread.currentThread().getContextClassLoader();
        try {
            tracer.debug(SLMAdapter.class, "Initialize JMSConnection ...");
            Properties  env = new Properties();
            tracer.debug(SLMAdapter.class, "Trying to connect J2EE-System <" + p4dest.getProviderURL() + "> with user <" + p4dest.getUser() + "> ...");
            // The JNDI environment uses the configured context factory and the destination's URL,
            // user and password.
            env.put(Context.INITIAL_CONTEXT_FACTORY, lupConfig.getInitialContextFactory());
            env.put(Context.PROVIDER_URL, p4dest.getProviderURL());
            env.put(Context.SECURITY_PRINCIPAL, p4dest.getUser());
            env.put(Context.SECURITY_CREDENTIALS, p4dest.getPassword());
            
            ClassLoader cl = this.getClass().getClassLoader();
            Thread.currentThread().setContextClassLoader(cl);
            InitialContext jndi = new InitialContext(env);
            
            QueueConnectionFactory qFactory = (QueueConnectionFactory) jndi.lookup(lupConfig.getQueueFactoryLookupName());
            TopicConnectionFactory tFactory = (TopicConnectionFactory) jndi.lookup(lupConfig.getTopicFactoryLookupName());
            queue = (Queue) jndi.lookup(lupConfig.getQueueName());
            topic = (Topic) jndi.lookup(lupConfig.getTopicName());
            
            // Connections left from an earlier attempt are closed before new ones are created.
            if (qConnection != null) {
                try {
                    qConnection.close();
                }
                catch (JMSException closeEx) {
                    tracer.debug(SLMAdapter.class, "Closing previous QueueConnection failed: " + closeEx.getMessage());
                }
                qConnection = null;
            }
            if (tConnection != null) {
                try {
                    tConnection.close();
                }
                catch (JMSException closeEx) {
                    tracer.debug(SLMAdapter.class, "Closing previous TopicConnection failed: " + closeEx.getMessage());
                }
                tConnection = null;
            }
            // The same user and password from the destination also authenticate the JMS
            // connections.
            qConnection = qFactory.createQueueConnection(p4dest.getUser(), p4dest.getPassword());
            tConnection = tFactory.createTopicConnection(p4dest.getUser(), p4dest.getPassword());
            tracer.debug(SLMAdapter.class, "Outbound-Queue <" + lupConfig.getQueueName() + "> and Inbound-Topic <" + lupConfig.getTopicName() + "> successfully looked up in JNDI.");
            
            // Both sessions are non-transacted and acknowledge each message automatically.
            qSession = qConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            tSession = tConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            // JMS delivers messages to consumers only after their connection is started, so the
            // topic subscriber receives nothing before this.
            qConnection.start();
            tConnection.start();
            // A new comm link is created on every connect; this adapter is registered as its
            // observer before it starts, so msgReceived and the link callbacks reach this
            // instance.
            commLink = new JMSCommLink(logger, tracer);
            commLink.connect(qSession.createSender(queue), tSession.createSubscriber(topic));
            commLink.addObserver(this);
            commLink.start();
            // The flag is set only after every step above has succeeded.
            isConnectionUp = true;
            tracer.debug(SLMAdapter.class, "Finished initialization of JMSConnection.");
            logger.info(SLMAdapter.class, "Connected to SLM on <" + p4dest.getProviderURL() + "> with user <" + p4dest.getUser() + ">.");
        }
        catch (Throwable ex) { // catches also java.lang.ExceptionInInitializerError and java.lang.NoClassDefFoundError
            logger.error(SLMAdapter.class, new JavaException(ex));
            // The original Throwable is kept as the cause, and its message becomes the message
            // argument.
            throw new JMSConnectionException("msg.com.sap.sdt.lup.service.slm.007", new String[] {ex.getMessage()}, ex);
        }
        finally {
            if (!isLoggingEnabled) {
                logger = orgLogger;
                tracer = orgTracer;
            }
            Thread.currentThread().setContextClassLoader(prevCl);
        }
    }
    /**
     * Close all connection-resources for the JMS-HA-Adapter.
     */
    public void closeJMSConnection() {
        // The flag is cleared first, so sendResponse stops using the connections before they are
        // closed.
        isConnectionUp = false;
        try {
            qConnection.close();
            tConnection.close();
        }
        catch (JMSException jmsEx) {
            logger.error(SLMAdapter.class, new JavaException(jmsEx));
        }
    }
    /**
     * Waits on the semaphore until the initialization has completed.
     */
    public void waitForInitCompletion() {
        // sem starts at zero and init releases it once in its finally block.
        sem.down();
    }
    /**
     * This method lets the watchdog restore the SLM connection
     * 
     * @param reason Reason why the connection should be restored.
     */
    public void letWatchDogRestoreSLMConnection(String reason) {
        // The reason is stored and used in the log message of the next reconnect.
        watchDog.setSuspended(false, reason);
    }
    /**
     * Disconnects from SLM due to the reason provided as parameter.
     * 
     * @param reason reason for disconnecting the SLM        
     */
    public void disconnectSLM(String reason) {
        // The disconnect command is sent while the connection is still open, then the watchdog is
        // suspended so it does not reconnect, and only then are the connections closed.
        slmConnection.sendCmdDisconnect();
        watchDog.setSuspended(true, reason);
        logger.info(LupService.class, "Closing JMSConnection to SLM before " + reason + ".");
        closeJMSConnection();
    }
    /**
     * Gets the provider destination for the adapter.
     * 
     * @return The provider destination for the adapter.
     */
    public P4ProviderDestination getP4Destination(){
        return p4dest;
    }
    /**
     * Connecting to SLM and sending the connect command and the status.
     * 
     * @param reason Reason, why the connection will be established. 
     */
    private void connectSLM(String reason) throws JMSConnectionException {
        // Called only by the watchdog. The reconnect runs with logging suppressed, and the connect
        // command and current status are sent only if it succeeds; otherwise the exception goes
        // back to the watchdog.
        logger.info(LupService.class, "Restore JMSConnection to SLM after " + reason + ".");
        initializeJMSConnection(false);
        slmConnection.sendCmdConnect();
        slmConnection.sendStatus();
    }
    /**
     * Completes initialization of the SDTAdapter. Counts up the semaphore, so that
     * a waiting thread can continue execution.
     */
    private void setInitCompleted() {
        sem.up();
    }
    /**
     * This method returns the CmdType number for given XML-message.
     * 
     * @param msg XML-message
     */
    private int getCmdType(XMLElementIF msg) {
        // Linear search over cmdNames; the first matching name wins, and -1 means the name is
        // unknown.
        String name = msg.getName();
        for (int i = 0; i < cmdNames.length; i++) {
            if (name.equals(cmdNames[i])) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Returns the logger object to be used by the SDT JMS adapter.
     * 
     * @param logDir directory where the log file should be created 
     */
    private static LoggerIF getLogger(File logDir) {
        // The log file SLMAdapter.log is created in the given directory.
        File logFile = new File(logDir, SLM_ADAPTER + ".log");
        return LoggerAdmin.getLogger("/" + SLM_ADAPTER, logFile);
    }
    /**
     * Checks every minute whether the SLM host answers HTTP, marks the JMS connection as broken
     * after repeated failures, and reconnects through connectSLM once the host answers and the
     * connection is down.
     */
    private class J2EE_EngineWatchDog implements Runnable {
        private URL url;
        private final int HTTP_OK = 200;
        private boolean isRunning = true;
        /**
         * A failed check sets the connection broken only after the count of failures exceeds this
         * value.
         */
        private int allowedFails;
        private boolean isSuspended = false;
        private final String REASON_OFFLINE = "engine was offline";
        /**
         * Written by setSuspended and used in the reconnect log message; it is reset to
         * REASON_OFFLINE after a successful reconnect.
         */
        private String reason = REASON_OFFLINE;
        /**
         * Instantiation of the J2EE_Engine-WatchDog.
         * 
         * @param host Host of J2EE_Engine.
         * @param port Port of J2EE_Engine that is addressable.
         * @param allowedFails Amount of allowed unavailabilities before the connection is marked as broken.
         */
        public J2EE_EngineWatchDog(String host, String port, int allowedFails)
            throws JavaException {
            this.allowedFails = allowedFails;
            try {
                // A plain HTTP URL on the host and port; a malformed URL fails the constructor
                // with a JavaException, which stops init.
                url = new URL("http://" + host + ":" + port);
            }
            catch (MalformedURLException badUrl) {
                throw new JavaException(badUrl);
            }
        }
        /**
         * Checking availability of J2EE-Engine via a HTTP-request.
         * 
         * @return true means, that J2EE_Engine is available, otherwise false.
         */
        private boolean isEngineUp() {
            HttpURLConnection httpConnection;
            try {
                httpConnection = (HttpURLConnection) url.openConnection();
                // Any response code other than 200, or an IOException such as a refused
                // connection, counts as the engine being down.
                if (httpConnection.getResponseCode() != HTTP_OK) {
                    return false;
                }
                return true;
            }
            catch (IOException ioEx) {
                return false;
            }
        }
        /**
         * Starts the WatchDog.
         */
        public synchronized void start() {
            // Each call starts a new thread that runs this object's run method.
            Thread watcherThread = new Thread(this);
            isRunning = true;
            watcherThread.setName("J2EE_EngineWatchDog");
            watcherThread.start();
        }
        /**
         * Sets the WatchDog suspended for a special reason.
         * @param isSuspended If true, WatchDog will stop observing, otherwise it starts again.
         * @param reason reason, why WatchDog is suspended
         */
        public synchronized void setSuspended(boolean isSuspended, String reason) {
            // Suspending only skips the checks; the thread keeps running and sleeping.
            this.isSuspended = isSuspended;
            this.reason = reason;
        }
        /**
         * Stops the WatchDog.
         */
        public synchronized void stop() {
            isRunning = false;
        }
        /**
         * When WatchDog runs, it observes J2EE_Engine every minute.
         */
        public void run() {
            // The loop sleeps before each check, so the first check happens one minute after
            // start.
            int fails = 0;
            try {
                while (isRunning) {
                    Thread.sleep(60 * 1000);
                    if (!isSuspended) {
                        if (!isEngineUp()) {
                            // fails is reset only just before a reconnect attempt, not after a
                            // successful check. With allowedFails 1, the second counted failure (2
                            // > 1) marks the connection broken.
                            fails++;
                            if (fails > allowedFails && isConnectionUp) {
                                isConnectionUp = false;
                                logger.info(
                                    SLMAdapter.class,
                                    "JMSConnection to SLM is currently broken (Server-URL: "
                                        + url.toExternalForm()
                                        + " is not accessible). "
                                        + "It will be restored by the J2EE_EngineWatchdog when engine is again available.");
                            }
                        }
                        else {
                            // The engine answers but the connection is marked down, so a reconnect
                            // is attempted, with fails reset first.
                            if (!isConnectionUp) {
                                try {
                                    fails = 0;
                                    connectSLM(reason);
                                    // reset the reason to the default after reconnecting
                                    if (!reason.equals(REASON_OFFLINE)) {
                                        // A custom reason from letWatchDogRestoreSLMConnection is
                                        // used for one reconnect only.
                                        reason = REASON_OFFLINE;
                                    }
                                }
                                catch (JMSConnectionException jmsEx) {
                                    // ignored, retried in the next cycle
                                }
                            }
                        }
                    }
                }
            }
            catch (InterruptedException interEx) {
                // Interruption ends the loop, so after that no further checks or reconnects
                // happen.
                logger.error(SLMAdapter.class, new JavaException(interEx));
            }
        }
    }
}
