/*
 * Controls one tool in a fixed order. beginConnect guards against a second connect, the process is
 * started, and openConnection connects with retries, sends CONNECTED and HANDSHAKE, runs the
 * subclass handshake, sends OPENED and then starts the link's reading. From then on LinkObserver
 * converts each message and passes it only to the observers that accept it, and a close sends
 * MsgClosed with the last closeStatus. The caller, the starter thread and the link thread share
 * the connected and connecting flags, the link, closeStatus and the observer list.
 */
package com.sap.sdt.sltool.rapi.connector;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.CommLinkObserverIF;
import com.sap.sdt.util.net.DefaultCommLink;
import com.sap.sdt.util.net.NetworkException;
import com.sap.sdt.util.proc.Process;
import com.sap.sdt.util.proc.ProcessInfo;
import com.sap.sdt.util.proc.ProcessNotRunningException;
import com.sap.sdt.util.proc.ProcessObserverIF;
import com.sap.sdt.util.proc.ProcessStartFailedException;
import com.sap.sdt.util.vers.VersionIF;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Base class of the tool connectors. It starts the tool process, connects a comm link to the
 * tool's host and port, lets the subclass do the handshake and then passes every received message
 * to the observers. Subclasses convert messages between their wire string and their object form
 * (preProcessMsg, postProcessMsg). The connector observes its own messages as well, so a subclass
 * may accept tool data itself.
 */
public abstract class AbstractToolConnector implements ToolConnectorIF, ToolObserverIF
{
    /** Default number of connect attempts after the tool was started. */
    public static final int DEFAULT_NO_RETRIES = 10;
    /** Default delay in milliseconds between two connect attempts. */
    public static final int DEFAULT_DELAY_TIME = 1000;

    /**
     * These fields are protected so that subclasses can reach their own ToolInfo type and log and
     * trace through them.
     */
    protected ToolInfo info = null;
    protected LoggerIF logger = null;
    protected TracerIF tracer = null;
    /** Protocol version agreed in the handshake, set by the subclass. */
    protected VersionIF protVers = null;

    /**
     * Constructor.
     *
     * @param   info            settings of the tool
     * @param   logger          logger
     * @param   tracer          tracer
     */
    protected AbstractToolConnector(ToolInfo info, LoggerIF logger, TracerIF tracer)
    {
        this.info = info;
        this.logger = logger;
        this.tracer = tracer;
        observers = new Vector<ToolObserverIF>();
        // The connector is always the first observer, so its own accept and receive see every
        // message before the other observers.
        observers.add(this);
    }

    // interface ToolConnectorIF
    public void addObserver(ToolObserverIF observer)
    {
        // Observers are never removed. One added during a notification first gets the next
        // message, because each notification works on a copy of the list.
        observers.add(observer);
    }

    public ToolInfo getInfo()
    {
        return info;
    }

    public boolean isConnected()
    {
        return connected;
    }

    public void setNoRetries(int noRetries)
    {
        // The value is read when the starter thread runs. Any value below 1 still allows one
        // attempt, because the limit is checked only after a failure.
        this.noRetries = noRetries;
    }

    public void setDelayTime(int delayTime)
    {
        this.delayTime = delayTime;
    }

    /**
     * Starts the tool process and connects to it in a separate thread, with up to noRetries
     * attempts delayTime apart, since the tool needs some time to open its socket.
     */
    public void startTool(ProcessInfo procInfo) throws ToolConnectorException
    {
        // The guard comes first, so a second start while connecting or connected fails before any
        // process is launched.
        beginConnect();

        try
        {
            // The exit observer is set before execute, so the exit of a tool that ends at once is
            // still reported.
            procInfo.setObserver(new ExitObserver());
            Process proc = new Process(procInfo, logger);
            proc.execute(false);
            // process is set only after a successful start, so killTool and isToolRunning never
            // see a process that failed to start.
            process = proc;
        }
        catch (ProcessStartFailedException psfE)
        {
            // Clearing the flag on failure lets the caller try the start again.
            endConnect();
            throw new ToolConnectorException(MsgIdConstants.MTOOLCONN0007, getToolNameParam(), psfE);
        }

        // startTool returns once the process runs; the result of the connect arrives as OPENED or
        // MsgFailed.
        Thread starter = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    openConnection(noRetries);
                }
                catch (ToolConnectorException tcE)
                {
                    logger.error(AbstractToolConnector.this.getClass(), tcE);
                    notifyObservers(new MsgFailed(tcE));
                }
                finally
                {
                    // On success connected is already true here, so beginConnect still refuses a
                    // second connect after connecting is cleared.
                    endConnect();
                }
            }
        });
        starter.setName("ToolConnector(" + info.getToolName() + ")");
        // As a daemon, the starter thread does not keep the JVM running while it retries.
        starter.setDaemon(true);
        starter.start();
    }

    /**
     * Connects to the running tool with a single attempt and performs the handshake.
     */
    public void connectTool() throws ToolConnectorException
    {
        // Unlike startTool, this runs on the caller's thread, and a failure is thrown to the
        // caller instead of being sent as MsgFailed.
        beginConnect();
        try
        {
            openConnection(1);
        }
        finally
        {
            endConnect();
        }
    }

    public void disconnectTool() throws ToolConnectorException
    {
        if (!connected)
        {
            throw new ToolConnectorException(MsgIdConstants.MTOOLCONN0006, getToolNameParam());
        }
        tracer.debug(getClass(), "Disconnecting from {0}", info.getToolName());
        // The comm link reports the close, which resets the connected state.
        closeStatus = MsgClosed.CLOSED_BY_CONNECTOR;
        // closeStatus is set before the stop, so the MsgClosed that follows carries
        // CLOSED_BY_CONNECTOR instead of CLOSED_BY_TOOL.
        commLink.stop();
    }

    public void killTool() throws ToolConnectorException
    {
        // Only startTool sets process, so a tool reached through connectTool cannot be killed
        // here.
        if (process == null)
        {
            throw new ToolConnectorException(MsgIdConstants.MTOOLCONN0008, getToolNameParam());
        }
        try
        {
            process.kill();
        }
        catch (ProcessNotRunningException pnrE)
        {
            throw new ToolConnectorException(MsgIdConstants.MTOOLCONN0008, getToolNameParam(), pnrE);
        }
    }

    public void send(Object msg) throws ToolConnectorException
    {
        // The volatile field is read once, so the null check and the send use the same link even
        // if a failed handshake clears the field meanwhile.
        CommLinkIF link = commLink;
        if (link == null)
        {
            throw new ToolConnectorException(MsgIdConstants.MTOOLCONN0006, getToolNameParam());
        }

        // Sending works during the handshake, because openConnection sets commLink before calling
        // handshake.
        String str = postProcessMsg(msg);
        // The trace text passes through the filter of every observer, in the order they were
        // added.
        tracer.debug(getClass(), "Send to {0}: {1}", info.getToolName(), filter(str, getObservers()));
        try
        {
            link.send(str);
        }
        catch (NetworkException nwE)
        {
            throw new ToolConnectorException(MsgIdConstants.MTOOLCONN0009, getToolNameParam(), nwE);
        }
    }

    /**
     * Tells whether the tool process started by this connector is running.
     */
    public boolean isToolRunning()
    {
        // process stays set after the tool ends, so the answer comes from the process itself.
        return (process != null) && process.isRunning();
    }

    // interface ToolObserverIF
    public TraceFilterIF getTraceFilter()
    {
        // The connector's own filter passes text unchanged, so only other observers change what is
        // traced.
        return new TransparentTraceFilter();
    }

    // AbstractToolConnector
    /**
     * Performs the handshake on the connected comm link, using send and receive. Messages are
     * passed to the observers only after the handshake.
     */
    protected abstract void handshake() throws ToolConnectorException;

    /**
     * Converts a received message into the object passed to the observers.
     */
    protected abstract Object preProcessMsg(String msg) throws ToolConnectorException;

    /**
     * Converts a message object to be sent into its wire string.
     */
    protected abstract String postProcessMsg(Object msg);

    /**
     * Creates the comm link to the tool.
     */
    protected CommLinkIF createCommLink()
    {
        return new DefaultCommLink();
    }

    /**
     * Receives the next message synchronously; used during the handshake only, before the comm
     * link reads by itself.
     */
    protected String receive() throws ToolConnectorException
    {
        try
        {
            // commLink is set before handshake runs, which is the only time this is called.
            String msg = commLink.receive();
            tracer.debug(getClass(), "Received from {0}: {1}", info.getToolName(), filter(msg, getObservers()));
            return msg;
        }
        catch (NetworkException nwE)
        {
            throw new ToolConnectorException(MsgIdConstants.MTOOLCONN0010, getToolNameParam(), nwE);
        }
    }

    /**
     * Passes a message to all observers.
     */
    protected void notifyObservers(Msg msg)
    {
        tracer.debug(getClass(), "Notify message type {0}", Integer.toString(msg.getType()));
        // The observers are copied so that adding one during the loop does not affect this
        // notification.
        ToolObserverIF[] obs = getObservers();
        for (int i = 0; i < obs.length; i++)
        {
            obs[i].receive(msg);
        }
    }

    private void openConnection(int attempts) throws ToolConnectorException
    {
        // Each connect makes a new link, so a link left over from an earlier connection is never
        // reused.
        CommLinkIF link = createCommLink();
        // With 10 attempts and 1000 ms between them, the worst case is 10 connects and 9 sleeps,
        // about 9 seconds.
        for (int i = 1; ; i++)
        {
            try
            {
                link.connect(info.getHost(), info.getPort());
                break;
            }
            catch (NetworkException nwE)
            {
                if (i >= attempts)
                {
                    String[] params = { info.getToolName(), info.getHost(), Integer.toString(info.getPort()) };
                    throw new ToolConnectorException(MsgIdConstants.MTOOLCONN0002, params, nwE);
                }
                tracer.debug(getClass(), "Connect attempt {0} to {1} failed", Integer.toString(i), info.getToolName());
                try
                {
                    Thread.sleep(delayTime);
                }
                catch (InterruptedException iE)
                {
                    // try again at once
                }
            }
        }
        // The link is published before the handshake so that send and receive can use it during
        // the handshake.
        commLink = link;
        notifyObservers(new Msg(Msg.TYPE_CONNECTED));

        notifyObservers(new Msg(Msg.TYPE_HANDSHAKE));
        try
        {
            handshake();
        }
        catch (ToolConnectorException tcE)
        {
            // On a failed handshake the link is cleared and stopped. No LinkObserver is attached
            // yet, so no MsgClosed follows and connected stays false.
            commLink = null;
            link.stop();
            throw tcE;
        }

        // The status left by the last disconnect or network error is reset, so an unexpected close
        // of this connection counts as closed by the tool.
        closeStatus = MsgClosed.CLOSED_BY_TOOL;
        // The observer is attached before start and connected is set before OPENED, so no message
        // or close arrives before observers know the connection is open.
        link.addObserver(new LinkObserver());
        connected = true;
        notifyObservers(new Msg(Msg.TYPE_OPENED));
        link.start();
    }

    private synchronized void beginConnect() throws ToolConnectorException
    {
        // connected is checked together with connecting under one lock, so only one connect at a
        // time can pass.
        if (connected)
        {
            throw new ToolAlreadyConnectedException(info);
        }
        if (connecting)
        {
            throw new HandshakeInProgressException(info);
        }
        connecting = true;
    }

    private synchronized void endConnect()
    {
        connecting = false;
    }

    private ToolObserverIF[] getObservers()
    {
        return observers.toArray(new ToolObserverIF[0]);
    }

    private String filter(String msg, ToolObserverIF[] obs)
    {
        String trace = msg;
        for (int i = 0; i < obs.length; i++)
        {
            // Each observer's filter works on the result of the previous one.
            trace = obs[i].getTraceFilter().filter(trace);
        }
        return trace;
    }

    private String[] getToolNameParam()
    {
        return new String[] { info.getToolName() };
    }

    /**
     * Receives the messages of the comm link once the connection is open.
     */
    private class LinkObserver implements CommLinkObserverIF
    {
        public void msgReceived(String msg)
        {
            Object data;
            try
            {
                data = preProcessMsg(msg);
            }
            catch (ToolConnectorException tcE)
            {
                logger.error(AbstractToolConnector.this.getClass(), tcE);
                // A message that cannot be converted is logged and reaches no observer.
                return;
            }

            ToolObserverIF[] obs = getObservers();
            List<ToolObserverIF> receivers = new ArrayList<ToolObserverIF>();
            for (int i = 0; i < obs.length; i++)
            {
                // Every observer that accepts the data gets the same MsgData object, in the order
                // the observers were added.
                if (obs[i].accept(data))
                {
                    receivers.add(obs[i]);
                }
            }

            ToolObserverIF[] rcv = receivers.toArray(new ToolObserverIF[0]);
            tracer.debug(AbstractToolConnector.this.getClass(), "Received from {0}: {1}",
                    info.getToolName(), filter(msg, rcv.length > 0 ? rcv : obs));

            MsgData msgData = new MsgData(data);
            for (int i = 0; i < rcv.length; i++)
            {
                rcv[i].receive(msgData);
            }
        }

        public void networkError(NetworkException nwE)
        {
            // Set before the close arrives, so the later MsgClosed reports CLOSED_ON_ERROR.
            closeStatus = MsgClosed.CLOSED_ON_ERROR;
            notifyObservers(new MsgError(new CommLinkException(nwE)));
        }

        public void commLinkClosed()
        {
            // connected is cleared before observers are told, so one that reacts to the close can
            // connect again.
            connected = false;
            notifyObservers(new MsgClosed(closeStatus));
        }
    }

    /**
     * Reports the end of the tool process.
     */
    private class ExitObserver implements ProcessObserverIF
    {
        public void finished(int exitCode)
        {
            // Exit is reported whether or not a connection exists.
            notifyObservers(new MsgToolExit(exitCode));
        }
    }

    private final Vector<ToolObserverIF> observers;
    /**
     * The volatile fields are written by the starter, link and process threads and read by
     * callers; connecting is used only inside the synchronized beginConnect and endConnect.
     */
    private volatile CommLinkIF commLink = null;
    private volatile boolean connected = false;
    private boolean connecting = false;
    private volatile int closeStatus = MsgClosed.CLOSED_BY_TOOL;
    private volatile Process process = null;
    private int noRetries = DEFAULT_NO_RETRIES;
    private int delayTime = DEFAULT_DELAY_TIME;
}
