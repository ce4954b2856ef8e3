/*
 * Declares the contract each SLM protocol version implements; SLMConnectionFactory builds
 * SLMConnection, SLMConnectionV11, SLMConnectionV20 or SLMConnectionV21 from a protocol version.
 * Incoming commands arrive as XML elements with one handleCmd method per command, while the
 * sendCmd methods and sendStatus emit messages. Every handler except handleCmdShutdown and
 * handleCmdPing declares SLMConnectionStateException, and changeState sets the SLMConnectionState
 * an implementation holds. The checked exceptions of each handler show which failures a caller
 * must catch.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.exec.InitExecutorException;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutionException;
import com.sap.sdt.lup.ctrl.SDTRequestListResetException;
import com.sap.sdt.lup.request.SDTRequestListException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.io.UnexpectedOSOutputException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * The methods that must be implemented by an SLM connection.
 */
public interface SLMConnectionIF {

    /**
     * Takes the new state object; the interface has no getter, so the current state stays inside
     * the implementation.
     */
    public abstract void changeState(SLMConnectionState state);

    /**
     * Alone among the handlers it declares UnsupportedVersionException,
     * VersionNotComparableException and SLMConnectionPersistenceException, the version failures
     * SLMConnectionFactory also raises when choosing an implementation.
     */
    public abstract void handleCmdSynAck(XMLElementIF xml)
            throws SLMConnectionStateException, UnsupportedVersionException,
            VersionNotComparableException, XMLException,
            SLMConnectionPersistenceException;

    /**
     * Declares no checked exception, so a shutdown cannot report failure to its caller through a
     * checked throw.
     */
    public abstract void handleCmdShutdown(XMLElementIF xml);

    /**
     * Adds InitExecutorException to the state and XML failures; it is the only handler that
     * declares it.
     */
    public abstract void handleCmdInit(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            InitExecutorException;

    /**
     * Extract through RevokePostExecute, including Resume, Confirm, Acknowledge and Reject, share
     * one throws clause with SDTRequestListException and SDTRequestListExecutionException, so
     * callers can catch them alike.
     */
    public abstract void handleCmdExtract(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdConfigure(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdCheck(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdPreExecute(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdExecute(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdPostExecute(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdResume(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdConfirm(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdAcknowledge(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdReject(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    /**
     * Each forward phase from extract to post-execute has a revoke handler with the same failures;
     * handleCmdCanRevokeAll declares that set too.
     */
    public abstract void handleCmdRevokeExtract(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdRevokeConfigure(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdRevokeCheck(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdRevokePreExecute(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdRevokeExecute(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    public abstract void handleCmdRevokePostExecute(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListException, SDTRequestListExecutionException;

    /**
     * The only handler with a second argument, a String passed alongside the command XML.
     */
    public abstract void handleCmdInfo(XMLElementIF xml, String info)
            throws SLMConnectionStateException, XMLException;

    /**
     * Declares only XMLException, so a ping cannot fail with a state exception as a checked throw.
     */
    public abstract void handleCmdPing(XMLElementIF xml) throws XMLException;

    /**
     * Adds SDTRequestListResetException to the XML and state failures.
     */
    public abstract void handleCmdReset(XMLElementIF xml) throws XMLException,
            SLMConnectionStateException, SDTRequestListResetException;

    public abstract void handleCmdRegisterAssociatedServers(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException;

    public abstract void handleCmdSetMailRecipient(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException;

    /**
     * May fail with NoStatisticsAvailableException, which passes the request-list id as the sole
     * argument of message SLM_E002.
     */
    public abstract void handleCmdGetStatistics(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            NoStatisticsAvailableException;

    public abstract void handleCmdCanRevokeAll(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            SDTRequestListExecutionException, SDTRequestListException;

    public abstract void handleCmdListFiles(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException;

    public abstract void handleCmdDeleteFiles(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException;

    public abstract void handleCmdCheckOpenReqList(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException;

    /**
     * The only handler that declares UnexpectedOSOutputException.
     */
    public abstract void handleCmdCheckDiskSpaceProps(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException,
            UnexpectedOSOutputException;

    public abstract void handleCmdStoreTxtToFile(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException;

    public abstract void handleCmdCleanup(XMLElementIF xml)
            throws SLMConnectionStateException, XMLException;

    /**
     * sendCmdSyn, sendCmdConnect and sendCmdDisconnect take no arguments and declare no checked
     * exceptions, so send failures never reach the caller as checked throws.
     */
    public abstract void sendCmdSyn();

    public abstract void sendCmdConnect();

    public abstract void sendCmdDisconnect();

    /**
     * Takes a DiagException, the base of this package's exceptions such as SLMConnectionException
     * and PacketException.
     */
    public abstract void sendCmdError(DiagException error);

    /**
     * Returns this connection's protocol version; SLMConnectionFactory.getVersion derives a
     * version from the class via instanceof checks instead.
     */
    public abstract VersionIF getProtcolVersion();

    /**
     * Send a current status about the executed request list to the registered
     * slm service.
     */
    public abstract void sendStatus();
}
