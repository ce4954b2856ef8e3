package com.sap.sdt.sltool.rapi.connector;

import com.sap.sdt.util.proc.ProcessInfo;

/**
 * Connection of the server to a tool: starts the tool process, connects to its socket and
 * exchanges messages with it. Events and received messages are passed to the observers.
 */
public interface ToolConnectorIF
{
    /**
     * Adds an observer. Observers are notified in the order they were added.
     */
    public void addObserver(ToolObserverIF observer);

    /**
     * Gets the settings of the tool.
     */
    public ToolInfo getInfo();

    /**
     * Tells whether the connection to the tool is open.
     */
    public boolean isConnected();

    /**
     * Sets the number of connect attempts after the tool was started.
     */
    public void setNoRetries(int noRetries);

    /**
     * Sets the delay in milliseconds between two connect attempts after the tool was started.
     */
    public void setDelayTime(int delayTime);

    /**
     * Starts the tool process and connects to it in the background. A failed connect is
     * reported to the observers as {@link MsgFailed}.
     *
     * @throws  ToolConnectorException
     *          the tool is connected or being connected, or its process did not start
     */
    public void startTool(ProcessInfo procInfo) throws ToolConnectorException;

    /**
     * Connects to the running tool and performs the handshake.
     *
     * @throws  ToolConnectorException
     *          connect or handshake failed, or the tool is connected or being connected
     */
    public void connectTool() throws ToolConnectorException;

    /**
     * Closes the connection to the tool. The tool process keeps running.
     *
     * @throws  ToolConnectorException
     *          the tool is not connected
     */
    public void disconnectTool() throws ToolConnectorException;

    /**
     * Kills the tool process started by this connector.
     *
     * @throws  ToolConnectorException
     *          no tool process of this connector is running
     */
    public void killTool() throws ToolConnectorException;

    /**
     * Sends a message to the tool.
     *
     * @throws  ToolConnectorException
     *          the tool is not connected or sending failed
     */
    public void send(Object msg) throws ToolConnectorException;
}
