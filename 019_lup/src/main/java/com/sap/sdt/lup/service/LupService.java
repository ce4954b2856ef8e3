/*
 * Runs the live-update execution service: it sets up its configuration, a perspective per client,
 * its resources, version, intervention handler and remote connection, and then reacts to request
 * and instance events. Status changes of the EXECUTE operation start a writer thread that renders
 * request progress into downtimemonitor.html once a request runs, and stop it once the whole
 * request list completes. When SLM is enabled, an SLMAdapter created during init is disconnected
 * while an affected instance stops or an SLM deployment runs, and its watchdog is asked to restore
 * the connection afterwards. Instance stops and starts also send a down or up mail once a
 * recipient has been set.
 */
package com.sap.sdt.lup.service;

import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.exec.InterventionHandlerException;
import com.sap.sdt.exec.SDTExecutionService;
import com.sap.sdt.exec.remote.ExecServiceRemoteConnection;
import com.sap.sdt.exec.remote.KeyVerifierServerPassword;
import com.sap.sdt.lup.ctrl.event.ListenerDefinitionException;
import com.sap.sdt.lup.ctrl.event.listeners.InstanceRestartListenerIF;
import com.sap.sdt.lup.ctrl.event.listeners.SLMDeploymentListenerIF;
import com.sap.sdt.lup.ctrl.event.listeners.SendMailListenersIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.engine.controls.LupControlFactoryIF;
import com.sap.sdt.lup.service.config.LupConfiguration;
import com.sap.sdt.lup.service.controls.LupPerspective;
import com.sap.sdt.lup.service.html.SDTProgressToHtmlBuilder;
import com.sap.sdt.lup.service.html.SDTProgressToHtmlIF;
import com.sap.sdt.lup.service.mail.SDTMailRecipient;
import com.sap.sdt.lup.service.mail.SDTMailRecipientIF;
import com.sap.sdt.lup.service.remote.LupServiceProtocolFamily;
import com.sap.sdt.lup.service.slm.RestartInterventionHandlerWithSLM;
import com.sap.sdt.lup.service.slm.SLMAdapter;
import com.sap.sdt.lup.service.slm.SLMConnectionException;
import com.sap.sdt.lup.service.slm.SLMLocation;
import com.sap.sdt.lup.sysinfo.SDTSystemInfoIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.mail.MailException;
import com.sap.sdt.server.corext.mail.MailManager;
import com.sap.sdt.server.corext.mail.MailService;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.security.CreateException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.MissingResourceException;

public class LupService extends SDTExecutionService implements LupExecutionProviderIF, InstanceRestartListenerIF, SLMDeploymentListenerIF, SendMailListenersIF {

    /**
     * Parsed by initVersion into a decimal version; a value VersionFactory rejects makes
     * initVersion throw ServiceException.
     */
    private static final String VERSION = "3.4";

    /**
     * Constructor
     */
    public LupService(String name) {
        super(name);
        // getCfg casts gsCfg to LupConfiguration, so that cast holds as long as this assignment is
        // the one in effect.
        gsCfg = new LupConfiguration();
    }

    /**
     * Delegates to the LupConfiguration; errors come back as ConfigException to the caller.
     */
    public void configure(Location loc) throws ConfigException {
        gsCfg.configure(loc);

    }

    public void revise(String[] args) throws ConfigException {
        gsCfg.revise(args);
    }

    /**
     * Return the primary remote interface of this service.
     */
    public Class getInterface() {
        // The remote interface reported is the generic GUI service interface, not
        // LupExecutionProviderIF.
        return GuiServiceIF.class;
    }

    /**
     * Create perspective, that serves for complete client interaction.
     */
    public SDTPerspective createPerspective(ClientInfo clientInfo) {
        // Each client gets its own LupPerspective bound to this service; initClient and
        // finalizeClient cast that perspective to SDTRequestObserverIF, so it has to implement
        // that interface.
        return new LupPerspective(this, clientInfo);
    }

    /**
     * Replaces any earlier recipient; until this is called mailRecipient stays null and sendMail
     * returns without sending.
     */
    public void setMailRecipient(String smtpServer, String mailSenderAddress, String mailReceiverAddress) {
        this.mailRecipient = new SDTMailRecipient(smtpServer, mailSenderAddress, mailReceiverAddress);
    }

    @Override
    public void statusChanged(String reqID, SDTRequestExecutionStatus status) {
        // The superclass sees every status change first; only EXECUTE changes affect the HTML
        // renderer below.
        super.statusChanged(reqID, status);
        if (status.getOperation().equals(SDTRequestOperation.EXECUTE)) {
            // The first RUNNING status while no renderer is active creates one; later RUNNING
            // events take the else branch because of isDowntimeHtmlActive, so a second writer
            // thread is not started.
            if (status.getRequestStatus().equals(SDTRequestStatus.RUNNING) && !this.isDowntimeHtmlActive) {
                try {
                    File htdocsDir = SDTServerAdmin.getInstance().getFileSystem().getHtdocDir();
                    File htmlFile = new File(htdocsDir, "downtimemonitor.html");
                    // The builder gets the current executed request list and is added as an
                    // observer before its writer thread starts, so it receives the following
                    // status changes.
                    this.progressToHTML = new SDTProgressToHtmlBuilder(logger, this.getExecutedRequestListInfo().getRequestList(), htmlFile);
                    this.observerList.addObserver(this.progressToHTML);
                    logger.info(LupService.class, "Start HTML renderer for downtimemonitor.html");
                    this.progressToHTML.startWriterThread();
                    this.isDowntimeHtmlActive = true;
                } catch (DiagException diagEx) {
                    // On a DiagException the error is only logged and the flag stays false, so the
                    // next RUNNING status tries again.
                    logger.error(getClass(), diagEx);
                }
            }
            else {
                // Any other EXECUTE status, including RUNNING while a renderer is active, looks at
                // the status of the whole request list for that operation, not of the single
                // request.
                SDTRequestStatus reqLiStatus = this.getExecutedRequestListInfo().getRequestListStatus(status.getOperation()).getStatus();

                // The renderer is removed, stopped and dropped only once the whole list is
                // COMPLETED; any other list status leaves it running.
                if (reqLiStatus.equals(SDTRequestStatus.COMPLETED) && this.isDowntimeHtmlActive) {
                    this.observerList.removeObserver(this.progressToHTML);
                    logger.info(LupService.class, "Stop HTML renderer for downtimemonitor.html");
                    this.progressToHTML.stopWriterThread();
                    this.progressToHTML = null;
                    this.isDowntimeHtmlActive = false;
                }
            }
        }
    }

    /**
     * Called when an instance is about to stop; the isSLMEnabled check comes first because adapter
     * is only created when SLM is enabled and is null otherwise.
     */
    public void stoppingInstance(String hostname, String instance) {
        try {
            if (getCfg().isSLMEnabled() && SLMLocation.getInstance(this.adapter.getP4Destination()).isOurSLMAffected(hostname, instance)) {
                // The SLM connection is dropped with reason KernelPatch and a system-down mail
                // follows; a DiagException from the disconnect skips the mail.
                this.adapter.disconnectSLM("KernelPatch");
                this.sendMail(true);
            }
        } catch (UnknownHostException unknownHost) {
            logger.error(LupService.class, new JavaException(unknownHost));
        } catch (DiagException diagEx) {
            logger.error(LupService.class, diagEx);
        }
    }

    public void instanceStarted(String hostname, String instance) {
        try {
            // Mirrors stoppingInstance for the same host and instance check: the watchdog is asked
            // to restore the SLM connection, then an up mail is sent.
            if (getCfg().isSLMEnabled() && SLMLocation.getInstance(this.adapter.getP4Destination()).isOurSLMAffected(hostname, instance)) {
                this.adapter.letWatchDogRestoreSLMConnection("KernelPatch");
                this.sendMail(false);
            }
        } catch (SLMConnectionException slmEx) {
            // An SLMConnectionException from the restore request skips the up mail and is only
            // logged.
            logger.error(LupService.class, slmEx);
        } catch (UnknownHostException unknownHost) {
            logger.error(LupService.class, new JavaException(unknownHost));
        }
    }

    /**
     * Same check as stoppingInstance, but with reason SLM Deployment and no mail.
     */
    public void slmDeploymentStarted(String hostName, String instance) {
        try {
            if (getCfg().isSLMEnabled() && SLMLocation.getInstance(this.adapter.getP4Destination()).isOurSLMAffected(hostName, instance)) {
                this.adapter.disconnectSLM("SLM Deployment");
            }
        } catch (SLMConnectionException slmEx) {
            logger.error(LupService.class, slmEx);
        } catch (UnknownHostException unknownHost) {
            logger.error(LupService.class, new JavaException(unknownHost));
        }
    }

    public void slmDeploymentEnded(String hostName, String instance) {
        try {
            // Counterpart of slmDeploymentStarted; the watchdog restores the connection dropped
            // there.
            if (getCfg().isSLMEnabled() && SLMLocation.getInstance(this.adapter.getP4Destination()).isOurSLMAffected(hostName, instance)) {
                this.adapter.letWatchDogRestoreSLMConnection("SLM Deployment");
            }
        } catch (SLMConnectionException slmEx) {
            logger.error(LupService.class, slmEx);
        } catch (UnknownHostException unknownHost) {
            logger.error(LupService.class, new JavaException(unknownHost));
        }
    }

    public LupConfiguration getCfg() {
        return (LupConfiguration) this.gsCfg;
    }

    /**
     * Order matters: the perspectives' factory and the event listener are set before initAdapter,
     * which blocks until the adapter is initialized, and restartCmd runs only after that, so the
     * adapter exists when a restart begins.
     */
    protected final void init() throws ServiceException {
        super.init();
        try {
            initClientPart();
            initEventObserver();
            initAdapter();
            if (getCfg().isRestart()) {
                // A restart is carried out only when data is persisted; otherwise message L001 is
                // logged and startup continues without restart.
                if (getCfg().persistsData()) {
                    restartCmd();
                }
                else
                    logger.error(getClass(), "msg.exec.L001");
            }
        } catch (DiagException e) {
            // DiagException and MissingResourceException are logged and abort init as
            // ServiceException, so the batch part below is never reached.
            logger.error(getClass(), e);
            throw new ServiceException(e);
        } catch (MissingResourceException mrE) {
            JavaException e = new JavaException(mrE);
            logger.error(getClass(), e);
            throw new ServiceException(e);
        }
        // Runs only after the service part of init succeeded; in batch mode a BatchDemon is
        // started with this service.
        if (getCfg().isBatch()) {
            new BatchDemon(this).start();
        }
    }

    protected final void cleanup() {
        // Mirrors initAdapter: the adapter is stopped and released only when SLM is enabled,
        // before the superclass cleanup runs.
        if (getCfg().isSLMEnabled()) {
            this.adapter.stop();
            this.adapter = null;
        }
        this.mailRecipient = null;
        this.progressToHTML = null;
        super.cleanup();
    }

    protected final void initClient(ClientInfo clientInfo) {
        // Each connecting client's perspective is registered as a request observer; finalizeClient
        // removes the same object, so the two calls come in pairs.
        SDTRequestObserverIF rO = (SDTRequestObserverIF) clientInfo.getPerspective();
        this.observerList.addObserver(rO);
    }

    protected final void finalizeClient(ClientInfo clientInfo) {
        SDTRequestObserverIF rO = (SDTRequestObserverIF) clientInfo.getPerspective();
        this.observerList.removeObserver(rO);
    }

    protected final void addResources() {
        // The LiveUpdate texts and downtime mail texts are added after the superclass bundles;
        // sendMail, getLinkName and getActionName look up their keys in pA.
        super.addResources();
        this.pA.addBundle(TEXT_RESOURCES, getClass().getClassLoader());
        this.pA.addBundle(DTMAIL_RESOURCES, getClass().getClassLoader());
    }

    protected final void initVersion() throws ServiceException {
        try {
            this.version = VersionFactory.createDecimalVersion(VERSION);
        } catch (VersionFormatException vfE) {
            throw new ServiceException(vfE);
        }
    }

    protected final void initInterventionHandler() throws InterventionHandlerException {
        // Exactly one restart handler is added, the SLM-aware one when SLM is enabled, before the
        // superclass registers its handlers; it receives the current adapter.
        if (getCfg().isSLMEnabled())
            this.executor.addInterventionHandler(new RestartInterventionHandlerWithSLM(logger, this, this.adapter));
        else
            this.executor.addInterventionHandler(new RestartInterventionHandler(logger, this));
        super.initInterventionHandler();
    }

    protected final void initRemoteConnection() throws CreateException {
        // Registers with the HTTP manager a TCP-based communication service that uses a
        // server-password key verifier and the LUP protocol family bound to this service.
        ExecServiceRemoteConnection con = new ExecServiceRemoteConnection(new KeyVerifierServerPassword(), new LupServiceProtocolFamily(this));
        SDTServerAdmin.getInstance().getHttpManager().addTCPBasedComService(con);
    }

    void sendMail(boolean down) {
        // Without a recipient no mail is built or sent.
        if (this.mailRecipient == null)
            return;

        try {
            // resolve the downtime monitor page to an http location
            SDTServerAdmin admin = SDTServerAdmin.getInstance();
            // Only the directory's name, not its path, is used, so the page is resolved by the
            // HTTP manager as <htdoc name>/downtimemonitor.html.
            String htdocDir = admin.getFileSystem().getHtdocDir().getName();

            URL downtimewebpageURL = admin.getHttpManager().getURL(htdocDir + "/downtimemonitor.html");

            // Placeholder put into the mail text when the HTTP manager returns no URL.
            String url = "[url can not be retrieved]";
            if (downtimewebpageURL != null) {
                url = downtimewebpageURL.toExternalForm();
            }

            String subject;
            String message;
            String fromName = this.pA.get("SENDER_NAME");

            String sid = admin.getSID();
            String hostname = admin.getHost();

            // Both subjects carry SID and host; the down text carries SID and monitor URL, the up
            // text only the SID.
            if (down) {
                subject = this.pA.get("SUBJECT_SYSTEM_DOWN", new String[] { sid, hostname });
                message = this.pA.get("MAILTEXT_SYSTEM_DOWN", new String[] { sid, url });
            }
            else {
                subject = this.pA.get("SUBJECT_SYSTEM_UP", new String[] { sid, hostname });
                message = this.pA.get("MAILTEXT_SYSTEM_UP", new String[] { sid });
            }

            // The shared MailManager is reconfigured with this recipient's SMTP server and sender
            // on every call.
            MailManager mailMan = MailService.getInstance().getMailManager();
            mailMan.setSmtpServer(this.mailRecipient.getSmtpServer());
            mailMan.setFromAddress(this.mailRecipient.getMailSender());
            mailMan.setFromName(fromName);

            mailMan.sendMail(this.mailRecipient.getMailReceiver(), null, subject, message);

            this.tracer.debug(LupService.class, "Send Mail:\n" + this.mailRecipient.toString() + message);
        } catch (MailException mailEx) {
            logger.error(LupService.class, "Unable to send downtime mail. " + mailEx.getLogMessage());
        } catch (MalformedURLException urlEx) {
            logger.error(LupService.class, "Unable to send downtime mail. " + urlEx.getMessage());
        } catch (DiagException e) {
            logger.error(LupService.class, "Unable to send downtime mail. " + e.getMessage());
        }
    }

    private void initClientPart() {
        this.clientPart.setFactoryInterface(LupControlFactoryIF.class.getName());
    }

    /**
     * This service implements the instance restart, SLM deployment and send mail listener
     * interfaces, so registering it here routes those events to its callbacks.
     */
    private void initEventObserver() throws ListenerDefinitionException {
        this.eventObserver.addEventListener(this);
    }

    private void initAdapter() {
        if (getCfg().isSLMEnabled()) {
            // Created only when SLM is enabled; it gets this service and the log directory, and
            // init waits for its initialization to complete.
            this.adapter = new SLMAdapter(this, this.sfs.getLogDir());
            this.adapter.start();
            this.adapter.waitForInitCompletion();
        }
    }

    /**
     * Null unless SLM is enabled; each use is guarded by isSLMEnabled.
     */
    private SLMAdapter adapter = null;

    private SDTMailRecipientIF mailRecipient = null;
    private static final String TEXT_RESOURCES = "com.sap.sdt.lup.service.resources.LiveUpdate";
    private static final String DTMAIL_RESOURCES = "com.sap.sdt.lup.service.resources.downtimemail";
    /**
     * Set and cleared together with isDowntimeHtmlActive in statusChanged.
     */
    private SDTProgressToHtmlIF progressToHTML = null;
    private boolean isDowntimeHtmlActive = false;

    protected String getErrorUrl() throws com.sap.sdt.util.diag.DiagException {
        String hostname = getServerAdmin().getHost();
        SDTSystemInfoIF systemInfo = detectSystemInfo();
        String instanceNumber = systemInfo.getInstance();
        return "http://" + hostname + ":5" + instanceNumber + "00/slm/lup";
    }

    /**
     * Link and action names come from the bundles added in addResources.
     */
    protected String getLinkName() {
        return pA.get("LIVE_UPDATE_NAME");
    }

    protected String getActionName() {
        return pA.get("UPDATE_ACTION");
    }
}
