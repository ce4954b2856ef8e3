/*
 * Runs a list of requests through an executor inside a server service and exposes it to GUI and
 * remote clients: a command such as execute, resume, confirm or reset is passed on to the
 * executor. A failure of a command is logged, written as a TroubleTicket.txt report, and thrown
 * again. init() builds the service file system, the request handler builders and the executor, and
 * registers a remote connection. initExecutor() then loads or creates the request list and must
 * run before the status and command methods. Progress and status callbacks come back to this
 * object through its own observer list. Mail notification settings are read from secure storage.
 */
package com.sap.sdt.exec;

import com.sap.sdt.exec.config.InterventionHandlerConfig;
import com.sap.sdt.exec.config.ReqHandlerConfig;
import com.sap.sdt.exec.config.SDTExecutionConfiguration;
import com.sap.sdt.exec.config.ServiceFileSystem;
import com.sap.sdt.exec.config.ServiceFileSystemIF;
import com.sap.sdt.exec.remote.ExecServiceRemoteConnection;
import com.sap.sdt.exec.remote.KeyVerifierServerPassword;
import com.sap.sdt.exec.remote.protocol.ExecServiceProtocolFamily;
import com.sap.sdt.exec.resources.KeyConstants;
import com.sap.sdt.exec.versions.JSPMVersionDetector;
import com.sap.sdt.lup.ctrl.HandlerEntry;
import com.sap.sdt.lup.ctrl.SDTRequestHandlerManagerLoadException;
import com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesRetrieverIF;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutionException;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutor;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutorIF;
import com.sap.sdt.lup.ctrl.SDTRequestListResetException;
import com.sap.sdt.lup.ctrl.SDTRequestRestartException;
import com.sap.sdt.lup.ctrl.event.SDTEventObserver;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListInfoIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.handler.SDTHttpProviderIF;
import com.sap.sdt.lup.intervention.SDTInterventionHandlerIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.sysinfo.InstanceNameAmbiguousException;
import com.sap.sdt.lup.sysinfo.SDTSystemInfoIF;
import com.sap.sdt.server.core.admin.NoSystemIdFoundException;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.admin.SystemDirectoryAmbiguousException;
import com.sap.sdt.server.core.admin.SystemDirectoryNotFoundException;
import com.sap.sdt.server.core.admin.SystemIdDetector;
import com.sap.sdt.server.core.security.SDTSecStoreException;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.mail.MailConfiguration;
import com.sap.sdt.server.corext.mail.MailManagerWithAuthentication;
import com.sap.sdt.server.corext.mail.MailService;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.zip.FileZipper;
import com.sap.sdt.trace.zip.ZipFileException;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DirectoryCreateException;
import com.sap.sdt.util.diag.FileZipperException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;
import com.sap.sdt.util.parse.SimpleMacroProvider;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.secstore.NoSuchPropertyException;
import com.sap.sdt.util.security.CreateException;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.PrettyXMLWriter;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLWriterIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.mail.MessagingException;

/**
 * Abstract base for an execution service. Subclasses supply the error URL, link name and action
 * name that sendMail puts into the notification text.
 */
public abstract class SDTExecutionService extends GuiService
        implements ExecutionProviderIF, SDTRequestObserverIF, KeyConstants {

    /**
     * @param name The service name.
     */
    protected SDTExecutionService(final String name) {
        super(name);
        // Holds the latest progress per request id, plus one overall entry stored under the GLOB
        // key.
        progress = new HashMap<>();
        observerList = new SDTRequestObserverList();
        // The service registers itself first, so statusChanged and the progressInfoChanged methods
        // receive the executor's callbacks through the same list that is handed to initExecutor.
        observerList.addObserver(this);
        sidDetector = new SystemIdDetector();
    }

    /**
     * See {@link ExecutionProviderIF#getHandlerVersion(String)}.
     */
    public final String getHandlerVersion(final String requestType) {
        // Needs a created executor, so it only works after init(). The version object is turned
        // into its string form for callers.
        return executor.getRequestHandlerVersion(requestType).toString();
    }

    /**
     * See {@link ExecutionProviderIF#getRequestTypes()}.
     */
    public final Set<String> getRequestTypes() {
        return executor.getRequestTypes();
    }

    /**
     * See {@link ExecutionProviderIF#getHandlerEntries()}.
     */
    public final List<HandlerEntry> getHandlerEntries() {
        return executor.getHandlerEntries();
    }

    /**
     * See {@link ExecutionProviderIF#getRequestListId()}.
     */
    public final String getRequestListId() {
        return executor.getRequestListId();
    }

    /**
     * See {@link ExecutionProviderIF#getRequestObserverList()}.
     */
    public final SDTRequestObserverListIF getRequestObserverList() {
        return observerList;
    }

    /**
     * See {@link ExecutionProviderIF#hasExecutedRequestList()}.
     */
    public final boolean hasExecutedRequestList() {
        // With a configuration that does not persist data there can be no stored request list, so
        // the executor is not asked and the answer is false.
        if (getCfg().persistsData()) {
            return executor.hasPersistedRequestList();
        } else {
            return false;
        }
    }

    /**
     * See {@link ExecutionProviderIF#getExecutedRequestListInfo()}.
     */
    public final ExecutedSDTRequestListInfoIF getExecutedRequestListInfo() {
        return executor.getExecutedRequestList();
    }

    /**
     * See {@link ExecutionProviderIF#initExecutor()}.
     */
    public final void initExecutor() throws InitExecutorException {
        // Guards against initializing twice. After reset() clears isInitialized, this path builds
        // a fresh request list.
        if (!isInitialized()) {
            initExecutor(observerList);
        }
    }

    /**
     * See {@link ExecutionProviderIF#initExecutor(com.sap.sdt.util.xml.XMLElementIF)}.
     */
    public final void initExecutor(final XMLElementIF elem) throws InitExecutorException {
        // Unlike the no-argument variant, this has no isInitialized check, so each call
        // re-initializes the executor from the given element.
        initExecutor(elem, observerList);
    }

    /**
     * See {@link ExecutionProviderIF#isInitialized()}.
     */
    public final boolean isInitialized() {
        return isInitialized;
    }

    /**
     * See {@link ExecutionProviderIF#hasStarted()}.
     */
    public final boolean hasStarted() {
        // Before initialization the executor holds no request list, so the three status queries
        // report false instead of asking it.
        if (isInitialized()) {
            return executor.hasStarted();
        } else {
            return false;
        }
    }

    /**
     * See {@link ExecutionProviderIF#hasCompleted()}.
     */
    public final boolean hasCompleted() {
        if (isInitialized()) {
            return executor.hasCompleted();
        } else {
            return false;
        }
    }

    /**
     * See {@link ExecutionProviderIF#hasCompletedReset()}.
     */
    public final boolean hasCompletedReset() {
        if (isInitialized()) {
            return executor.hasCompletedReset();
        } else {
            return false;
        }
    }

    /**
     * See {@link ExecutionProviderIF#executeCmd(com.sap.sdt.lup.ctrl.req.SDTRequestOperation)}.
     */
    public final void executeCmd(final SDTRequestOperation op) throws SDTRequestListExecutionException {
        try {
            // Each command method follows the same pattern. On a failure it writes a trouble
            // report via handleError and then rethrows, so the caller still sees the exception.
            // The success message is logged only after the executor returns normally.
            executor.run(op);
            logger.info(getClass(), "msg.exec.L009", op);
        } catch (SDTRequestListExecutionException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * See {@link ExecutionProviderIF#resumeCmd(com.sap.sdt.lup.ctrl.req.SDTRequestOperation)}.
     */
    public final void resumeCmd(final SDTRequestOperation op) throws SDTRequestListExecutionException {
        try {
            executor.resume(op);
        } catch (SDTRequestListExecutionException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * See {@link ExecutionProviderIF#resumeCmd(java.lang.String)}.
     */
    public final void resumeCmd(final String requestId) throws SDTRequestListExecutionException {
        try {
            executor.resume(requestId);
            logger.info(getClass(), "msg.exec.L010", requestId);
        } catch (SDTRequestListExecutionException ex) {
            handleError(ex);
            throw ex;
        }
    }

    public final void resumeCmd() throws SDTRequestListExecutionException {
        try {
            executor.resume();
            logger.info(getClass(), "msg.exec.L016");
        } catch (SDTRequestListExecutionException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * See {@link ExecutionProviderIF#confirmCmd(java.lang.String, java.lang.String)}.
     */
    public final void confirmCmd(final String requestId, final String interventionId)
            throws SDTRequestListExecutionException {
        // Wraps the single id in a one-element array, so one-id and many-id confirmations share
        // the same path and logging.
        confirmCmd(requestId, new String[] {interventionId});
    }

    /**
     * See {@link ExecutionProviderIF#confirmCmd(java.lang.String, java.lang.String[])}.
     */
    public final void confirmCmd(final String requestId, final String[] interventionIds)
            throws SDTRequestListExecutionException {
        try {
            executor.confirm(requestId, interventionIds);
            // One log line per intervention id, written only after the executor accepted the whole
            // batch. If confirm throws, none are logged.
            for (int i = 0; i < interventionIds.length; i++) {
                logger.info(getClass(), "msg.exec.L011", requestId, interventionIds[i]);
            }
        } catch (SDTRequestListExecutionException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * See {@link ExecutionProviderIF#rejectCmd(java.lang.String, java.lang.String)}.
     */
    public final void rejectCmd(final String requestId, final String interventionId)
            throws SDTRequestListExecutionException {
        // Same single-id wrapping as confirmCmd, delegating to the array variant.
        rejectCmd(requestId, new String[] {interventionId});
    }

    /**
     * See {@link ExecutionProviderIF#rejectCmd(java.lang.String, java.lang.String[])}.
     */
    public final void rejectCmd(final String requestId, final String[] interventionIds)
            throws SDTRequestListExecutionException {
        try {
            executor.reject(requestId, interventionIds);
            // Logs each rejected intervention id separately, only after reject returned without an
            // exception.
            for (int i = 0; i < interventionIds.length; i++) {
                logger.info(getClass(), "msg.exec.L012", requestId, interventionIds[i]);
            }
        } catch (SDTRequestListExecutionException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * See {@link ExecutionProviderIF#acknowledgeCmd(java.lang.String, java.lang.String[])}.
     */
    public final void acknowledgeCmd(final String requestId, final String[] interventionIds)
            throws SDTRequestListExecutionException {
        try {
            executor.acknowledge(requestId, interventionIds);

            // As with confirm and reject, each acknowledged id gets its own log line after the
            // whole call succeeds.
            for (int i = 0; i < interventionIds.length; i++) {
                logger.info(getClass(), "msg.exec.L017", requestId, interventionIds[i]);
            }
        } catch (SDTRequestListExecutionException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * See {@link ExecutionProviderIF#reset()}.
     */
    public final XMLElementIF reset() throws SDTRequestListResetException {
        String reqListId = null;
        try {
            // Read first so the archive name and any wrapped exception can carry the request list
            // id, even when a later step fails.
            reqListId = executor.getRequestListId();

            XMLElementIF analysis;
            FileZipper zipper = null;
            // With zipping on, the executor's files go into <historyDir>/<reqListId>.zip, with
            // paths taken relative to the service root directory. For example, list id L1 gives
            // history/L1.zip. Files are deleted after they are added.
            if (getCfg().zipLogFiles()) {
                File zipFile = new File(sfs.getHistoryDir(), reqListId + ".zip");
                zipper = new FileZipper(zipFile, sfs.getRootDir());
                zipper.setDeleteFileAfter(true);
                analysis = executor.reset(zipper);
            } else {
                analysis = executor.reset();
            }

            // The log directory is captured before sfs.reset(), so the directory that belonged to
            // the finished list is the one appended to the archive afterwards.
            File logSubDir = null;
            if (sfs != null) {
                logSubDir = sfs.getLogDir();
                sfs.reset();
            }
            // Marks the service as uninitialized, so the next initExecutor() call builds a new
            // request list.
            isInitialized = false;

            logger.info(getClass(), "msg.exec.L008");
            // The logger and tracer archives, and then the captured log directory, are added to
            // the same zipper that was used for the executor's reset.
            if (getCfg().zipLogFiles()) {
                LoggerAdmin.archive(zipper);
                TracerAdmin.archive(zipper);
                if (logSubDir != null) {
                    zipper.appendZipFile(logSubDir);
                }
            }
            logger.info(getClass(), "msg.exec.L018", new Object[] {getKey().getName(), getVersion()});

            return analysis;
        } catch (ZipFileException ex) {
            // Zip failures are wrapped in a reset exception with the list id. Unlike executor
            // failures, they are not passed through handleError.
            throw new SDTRequestListResetException(reqListId, new FileZipperException(ex));
        } catch (SDTRequestListResetException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * See {@link ExecutionProviderIF#canRevokeAll()}.
     */
    public final boolean canRevokeAll() throws SDTRequestListExecutionException {
        try {
            return executor.canRevokeAll();
        } catch (SDTRequestListExecutionException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * See {@link ExecutionProviderIF#getLogDir()}.
     */
    public final File getLogDir() {
        // Returns whatever log directory the service file system currently points to. initExecutor
        // changes it to a per-list subdirectory.
        return sfs.getLogDir();
    }

    /**
     * See {@link ExecutionProviderIF#getProgress(com.sap.sdt.lup.request.SDTRequestIF)}.
     */
    public final ProgressInfoIF getProgress(final SDTRequestIF request) {
        // Returns null while no progress was reported for this request id.
        return progress.get(request.getId());
    }

    /**
     * See {@link ExecutionProviderIF#getProgress()}.
     */
    public final ProgressInfoIF getProgress() {
        return progress.get(GLOB);
    }

    /**
     * See {@link ExecutionProviderIF#statusChanged}.
     */
    public void statusChanged(final String reqID, final SDTRequestExecutionStatus status) {
        // Only an aborted request that carries a message leads to a trouble report. Every other
        // status change is ignored here.
        if (status.getRequestStatus() == SDTRequestStatus.ABORTED) {
            if (status.hasMessage()) {
                String msg = status.getMessage().getMsgText();
                handleError(msg);
            }
        }
    }

    /**
     * See {@link ExecutionProviderIF#statusDetailsChanged}.
     */
    public final void statusDetailsChanged(final String reqID, final SDTRequestExecutionStatus status) {
    }

    /**
     * See {@link ExecutionProviderIF#progressInfoChanged(com.sap.sdt.util.progress.ProgressInfoIF)}.
     */
    public final void progressInfoChanged(final ProgressInfoIF progressInfo) {
        // Overwrites the overall entry, so only the latest global progress is kept.
        progress.put(GLOB, progressInfo);
    }

    /**
     * See {@link ExecutionProviderIF#progressInfoChanged(java.lang.String, com.sap.sdt.util.progress.ProgressInfoIF)}.
     */
    public final void progressInfoChanged(final String requestId, final ProgressInfoIF progressInfo) {
        // Keeps one entry per request id, each replaced by the next report for that id.
        progress.put(requestId, progressInfo);
    }

    /**
     * See {@link com.sap.sdt.util.comp.ApplicationIF#getVersion()}.
     */
    public final VersionIF getVersion() {
        return version;
    }

    /**
     * See {@link com.sap.sdt.server.core.services.AbstractService#init()}.
     * 
     */
    protected void init() throws ServiceException {
        // The order matters. The event observer must exist before createExecutor, because
        // instantiateExecutor passes it to the executor. The remote connection is opened last,
        // once the executor it serves is ready.
        super.init();
        try {
            initEventObserver();
            createExecutor();
            initRemoteConnection();
        } catch (DiagException e) {
            logger.error(getClass(), e);
            // Any diagnostic failure during setup is logged and turned into a ServiceException
            // with no message parameters, so the service does not start.
            throw new ServiceException("msg.exec.E009", new String[0], e);
        }
    }

    /**
     * See {@link com.sap.sdt.server.core.services.GuiService#cleanup()}.
     * 
     */
    protected void cleanup() {
        // After cleanup every executor-backed method would hit a null executor, so the service
        // must not be used again.
        observerList = null;
        executor = null;
        super.cleanup();
    }

    /**
     * See {@link com.sap.sdt.server.core.services.GuiService#addResources()}.
     * 
     */
    protected void addResources() {
        // Loads the resource bundle through this class's loader, which is what pA.get looks up for
        // the about text and the mail strings.
        pA.addBundle(RESOURCES, getClass().getClassLoader());
    }

    /**
     * See {@link com.sap.sdt.server.core.services.GuiService#getAlertPath()}: the service's temp
     * directory, or the JVM's while the service file system is not yet created.
     */
    protected File getAlertPath() {
        return (sfs != null) ? sfs.getTempDir() : new File(System.getProperty("java.io.tmpdir"));
    }

    /**
     * See {@link com.sap.sdt.server.core.services.AbstractService#getAboutInfo()}.
     */
    protected final String getAboutInfo() {
        // For each handler entry, "About.PLUGIN" is formatted with the plugin name and handler
        // version, and the fragments are joined. The joined text becomes the third parameter of
        // "About.TEXT", after the service name and version. Two handlers, for example, give two
        // plugin fragments in one about text.
        final StringBuffer aboutBuilder = new StringBuffer();
        final List entries = getHandlerEntries();
        // The same two-element array is reused on every pass. This works because each pA.get call
        // turns it into a string straight away.
        String[] plugin = new String[2];
        for (Iterator it = entries.iterator(); it.hasNext();) {
            final HandlerEntry entry = (HandlerEntry) it.next();
            plugin[0] = entry.getBuilder().getPluginName();
            plugin[1] = entry.getHandler().getVersion().toString();
            aboutBuilder.append(pA.get("About.PLUGIN", plugin));
        }
        String[] params = new String[3];
        params[0] = getKey().getName();
        params[1] = getVersion().toString();
        params[2] = aboutBuilder.toString();
        return pA.get("About.TEXT", params);
    }

    /**
     * Restarts this service resumes the processing of the request list.
     */
    protected final void restartCmd() throws SDTRequestRestartException {
        try {
            // The executor gets the shared observer list and a fresh HTTP provider. The list id is
            // then read from the executed list, not from the executor, for the log message.
            executor.restart(observerList, getHttpProvider());
            String reqListId = executor.getExecutedRequestList().getRequestList().getRequestListId();
            logger.info(getClass(), "msg.exec.L007", reqListId);
        } catch (SDTRequestRestartException ex) {
            handleError(ex);
            throw ex;
        }
    }

    /**
     * Registers the remote connection of this service with the HTTP manager.
     */
    protected void initRemoteConnection() throws CreateException {
        // The protocol family is built around this service, so remote requests reach the command
        // methods above. The connection is added to the server's HTTP manager as a TCP-based
        // service.
        ExecServiceRemoteConnection connection =
            new ExecServiceRemoteConnection(new KeyVerifierServerPassword(), new ExecServiceProtocolFamily(this));
        final SDTServerAdmin sa = SDTServerAdmin.getInstance();
        sa.getHttpManager().addTCPBasedComService(connection);
    }

    /**
     * Initializes the intervention handler.
     */
    protected void initInterventionHandler() throws InterventionHandlerException {
        // Each configured handler class is loaded through its own FileClassLoader built over that
        // configuration's jar files, and created with its no-argument constructor.
        final InterventionHandlerConfig[] handlerConfigs = getCfg().getInterventionHandlerConfigurations();

        for (int i = 0; i < handlerConfigs.length; i++) {
            try {
                FileClassLoader loader = new FileClassLoader(handlerConfigs[i].getJarFiles());
                Class cls = loader.loadClass(handlerConfigs[i].getCls());
                Object handler = cls.newInstance();
                executor.addInterventionHandler((SDTInterventionHandlerIF) handler);
            } catch (final Exception ex) {
                throw new InterventionHandlerException(handlerConfigs[i].getCls(), ex);
            }
        }
    }

    /**
     * Instantiates the list executor.
     */
    protected SDTRequestListExecutorIF instantiateExecutor(final File dataDir,
                                                           final SDTRequestHandlerBuilderIF[] builders)
            throws SDTRequestHandlerManagerLoadException {
        // A protected hook, so subclasses can supply another executor. The default wires in a
        // message logger over the service logger and the event observer built in init().
        return new SDTRequestListExecutor(new MessageLogger(logger), dataDir, builders, eventObserver);
    }

    /**
     * Instantiates a request handler builder.
     */
    protected SDTRequestHandlerBuilderIF instantiateRequestHandlerBuilder(
                                                                          ServiceFileSystemIF sfs,
                                                                          final String pluginName,
                                                                          final String className,
                                                                          final SDTRequestHandlerPropertiesRetrieverIF retriever)
            throws SDTRequestHandlerBuilderException {
        try {
            // The crypter comes from the server's security admin. A failure to get it is wrapped
            // together with the plugin and class names, like any other builder failure.
            CrypterIF crypter = getServerAdmin().getSecurityAdmin().getCrypter();
            return new SDTRequestHandlerBuilder(sfs, pluginName, className, retriever, crypter);
        } catch (Exception ex) {
            throw new SDTRequestHandlerBuilderException(pluginName, className, new JavaException(ex));
        }
    }

    /**
     * Creates the list executor.
     */
    private void createExecutor() throws DirectoryCreateException, SDTRequestHandlerManagerLoadException,
        SDTRequestHandlerBuilderException, StorageException {
        // The service file system sits on the server's file system. create() must run before the
        // data, lib, temp and log directories below are used.
        sfs = new ServiceFileSystem(sA.getFileSystem());
        sfs.create();

        ReqHandlerConfig[] requestConfigs = getCfg().getHandlerConfigurations();
        SDTRequestHandlerBuilderIF[] builders = new SDTRequestHandlerBuilderIF[requestConfigs.length];
        // The secure properties are read once and shared by the per-plugin retrievers, one of
        // which is built for each handler configuration.
        Properties secureProperties = sM.getSecureProperties();
        for (int i = 0; i < requestConfigs.length; i++) {
            String plugin = requestConfigs[i].getPlugin();

            SDTRequestHandlerPropertiesRetrieverIF retriever =
                new SDTRequestHandlerPropertiesRetriever(plugin, sM, secureProperties);

            // The builders array keeps the order of the handler configurations.
            builders[i] = instantiateRequestHandlerBuilder(sfs, plugin, requestConfigs[i].getCls(), retriever);
        }

        // The executor is created before the try block, so failures in the tool setup and version
        // detection below do not stop the service from starting.
        executor = instantiateExecutor(sfs.getDataDir(), builders);
        try {
            // Points the utility factories at the service's lib directory and a guessed OS code.
            // External processes then run in the temp directory and log into the log directory.
            UtilFactoryManager.configure(logger, sfs.getLibDir(), OSCode.guessOsCode());

            ProcessFactory.setWorkDir(sfs.getTempDir().getAbsolutePath());
            ProcessFactory.setLogDir(sfs.getLogDir().getAbsolutePath());

            XMLElementIF versionsXML = detectToolVersions();
            tracer.info(getClass(), versionsXML.toString());

            saveVersionsXml(versionsXML);
        } catch (DiagException ex) {
            tracer.catching(getClass(), ex);
            tracer.error(getClass(), ex);
        } catch (IOException ex) {
            tracer.catching(getClass(), ex);
            tracer.error(getClass(), new JavaException(ex));
        }
    }

    /**
     * Builds a toolVersions element containing toolVersion entries, each with a name and a version
     * child. The first entry is always this service's key name and version.
     */
    public XMLElementIF detectToolVersions() throws DiagException {
        XMLElementIF rootElement = XMLAdmin.createXMLElement();
        rootElement.setName(TOOL_VERSIONS_ELEMENT_NAME);

        XMLElementIF slcVersionElement = XMLAdmin.createXMLElement();
        slcVersionElement.setName(TOOL_VERSION_ELEMENT_NAME);

        XMLElementIF slcName = XMLAdmin.createXMLElement();
        slcName.setName(TOOL_ELEMENT_NAME);
        slcName.setContent(key.getName());

        XMLElementIF slcVersion = XMLAdmin.createXMLElement();
        slcVersion.setName(VERSION_ELEMENT_NAME);
        slcVersion.setContent(getVersion().toString());

        slcVersionElement.add(slcName);
        slcVersionElement.add(slcVersion);
        rootElement.add(slcVersionElement);

        // Detecting system info can throw, and then the whole method fails, including the
        // service's own entry.
        SDTSystemInfoIF sysinfo = detectSystemInfo();

        // A second entry is added only when the system has Java and the version detector reports
        // that it exists. Otherwise the result holds the single service entry.
        if (sysinfo.hasJava()) {
            JSPMVersionDetector jspmVersionDetector = new JSPMVersionDetector(sysinfo, logger);

            if (jspmVersionDetector.detectorExists()) {
                VersionIF jVersion = jspmVersionDetector.detectVersion();

                XMLElementIF jspmVersionElement = XMLAdmin.createXMLElement();
                jspmVersionElement.setName(TOOL_VERSION_ELEMENT_NAME);

                XMLElementIF jspmName = XMLAdmin.createXMLElement();
                jspmName.setName(TOOL_ELEMENT_NAME);
                jspmName.setContent("JSPM");
                jspmVersionElement.add(jspmName);

                XMLElementIF jspmVersion = XMLAdmin.createXMLElement();
                jspmVersion.setName(VERSION_ELEMENT_NAME);
                jspmVersion.setContent(jVersion.toString());
                jspmVersionElement.add(jspmVersion);

                rootElement.add(jspmVersionElement);
            }
        }
        return rootElement;
    }

    private void saveVersionsXml(XMLElementIF xmlElement) throws DiagException, IOException {
        // The file lives in the data directory and is replaced completely on each start, so only
        // the latest detection is kept.
        File versionFile = new File(sfs.getDataDir(), VERSION_FILE_NAME);
        if (versionFile.exists()) {
            // delete file if it exists
            versionFile.delete();
        }
        versionFile.createNewFile();

        // The element is written as indented XML through a file writer for the new file's absolute
        // path.
        XMLWriterIF writer = new PrettyXMLWriter(SFile.getWriter(versionFile.getAbsolutePath()));
        writer.print(xmlElement);
        writer.close();
    }

    /**
     * Initializes event observer.
     */
    private void initEventObserver() {
        eventObserver = new SDTEventObserver();
    }

    /**
     * Instantiate a new request list.
     */
    private void initExecutor(SDTRequestObserverIF observer) throws InitExecutorException {
        // Only configurations that persist data initialize anything here. Otherwise isInitialized
        // stays false, and callers of hasStarted and hasCompleted keep getting false.
        String reqListId = null;
        try {
            if (getCfg().persistsData()) {
                reqListId = executor.getRequestListId();
                // The log directory is switched to one named after the request list id before
                // anything is logged for this list.
                sfs.setLogDir(reqListId);
                logger.info(getClass(), "msg.exec.L015", sfs.getLogDir().getAbsolutePath());
                executor.init(observer, getHttpProvider());
                // Intervention handlers are added after executor.init, each time the list is
                // initialized.
                initInterventionHandler();
                isInitialized = true;
                logger.info(getClass(), "msg.exec.L001", reqListId, getDataDir().getAbsolutePath());
            }
        } catch (DiagException ex) {
            // The diagnostic failure is wrapped with the list id, which stays null if it could not
            // be read. A trouble report is written before the exception is thrown.
            InitExecutorException ex1 = new InitExecutorException(reqListId, ex);
            handleError(ex1);
            throw ex1;
        }
    }

    /**
     * Instantiate the request list from given XML element.
     */
    private void initExecutor(XMLElementIF elem, SDTRequestObserverIF observer) throws InitExecutorException {
        String reqListId = null;
        try {
            // The list id comes from the element's "requestListId" attribute. A missing or
            // unreadable attribute fails with an XMLException, handled below as a diagnostic
            // failure.
            reqListId = getRequestListId(elem);
            // Both branches set the per-list log directory and initialize from the element, so the
            // persistence setting does not change this path.
            if (getCfg().persistsData()) {
                sfs.setLogDir(reqListId);
                logger.info(getClass(), "msg.exec.L015", sfs.getLogDir().getAbsolutePath());
                executor.init(elem, observer, getHttpProvider());
            } else {
                sfs.setLogDir(reqListId);
                logger.info(getClass(), "msg.exec.L015", sfs.getLogDir().getAbsolutePath());
                executor.init(elem, observer, getHttpProvider());
            }

            // Unlike the persisted-list variant, this path always marks the service initialized
            // once the executor and intervention handlers are set up.
            initInterventionHandler();
            isInitialized = true;
            logger.info(getClass(), "msg.exec.L003", reqListId);
        } catch (DiagException ex) {
            InitExecutorException ex1 = new InitExecutorException(reqListId, ex);
            handleError(ex1);
            throw ex1;
        }
    }

    private File getDataDir() {
        // Taken from the server file system, not from the service file system, and used only in
        // the initialization log message.
        return sA.getFileSystem().getDataDir();
    }

    private SDTHttpProviderIF getHttpProvider() {
        // Each call returns a new provider. Every method looks up the server admin singleton at
        // call time, then delegates URL computation and alias handling to its HTTP manager.
        return new SDTHttpProviderIF() {

            public URL computeURL(File file) throws MalformedURLException {
                SDTServerAdmin sa = SDTServerAdmin.getInstance();
                return sa.getHttpManager().getURL(file);
            }

            /* (non-Javadoc)
             * @see com.sap.sdt.lup.handler.SDTHttpProviderIF#addAlias(java.lang.String, java.io.File)
             */
            public void addAlias(String alias, File aliasPath) {
                SDTServerAdmin sa = SDTServerAdmin.getInstance();
                sa.getHttpManager().addAlias(alias, aliasPath);
                
            }

            /* (non-Javadoc)
             * @see com.sap.sdt.lup.handler.SDTHttpProviderIF#removeAlias(java.lang.String)
             */
            public void removeAlias(String alias) {
                SDTServerAdmin sa = SDTServerAdmin.getInstance();
                sa.getHttpManager().removeAlias(alias);
                
            }
            
        };
    }

    private String getRequestListId(final XMLElementIF elem) throws XMLException {
        return elem.getAttrString("requestListId");
    }

    private SDTExecutionConfiguration getCfg() {
        // Assumes the service configuration is an SDTExecutionConfiguration. Any other type fails
        // with a ClassCastException on the first access.
        return (SDTExecutionConfiguration) gsCfg;
    }

    private void handleError(final DiagException ex) {
        // The full exception goes to the log, and only its message goes into the trouble report.
        logger.error(getClass(), ex);
        handleError(ex.getMessage());
    }

    private void handleError(final String errorMessage) {
        // The report is placed in the current log directory. getUniqueFile derives the actual file
        // from the TroubleTicket.txt name, and the report combines the executed request list with
        // the message.
        File ttFile = new File(sfs.getLogDir(), "TroubleTicket.txt");
        ttFile = SapLoggingAdmin.getUniqueFile(ttFile);
        TroubleTicket ticket = new TroubleTicket(executor.getExecutedRequestList(), errorMessage);
        ticket.write(ttFile);
    }

    /**
     * Lets BatchDemon, a nested class, drive autorun directly on the executor.
     */
    private SDTRequestListExecutorIF getExecutor() {
        return executor;
    }

    /**
     * A background thread that runs the request list without user interaction and then shuts the
     * service down with an exit status.
     */
    protected static class BatchDemon extends Thread {

        private SDTExecutionService service;
        private List<String> steps;

        public BatchDemon(final SDTExecutionService service) {
            // With this constructor the steps list is null, and it is passed to autorun as it is.
            this(service, null);
        }

        public BatchDemon(final SDTExecutionService service, final List<String> steps) {
            super("BatchDemon");
            this.service = service;
            this.steps = steps;
        }

        /**
         * @see java.lang.Runnable#run()
         */
        public void run() {
            try {
                // Initializes only if needed. With a non-persisting configuration this leaves the
                // service uninitialized, and autorun is still called because hasCompleted then
                // reports false.
                if (!service.isInitialized()) {
                    service.initExecutor();
                }
                if (!service.hasCompleted()) {
                    service.getExecutor().autorun(steps);
                }
                // A normal run ends with shutdown status 0. Any Throwable, including runtime
                // errors, is logged and leads to shutdown with status 23.
                service.sA.shutdown(service, 0);
            } catch (Throwable e) {
                // Exceptions that are not diagnostic ones are wrapped in JavaException, so the
                // logger always gets a DiagException.
                service.logger.error(getClass(),
                                     e instanceof DiagException ? (DiagException) e : new JavaException(e));
                service.sA.shutdown(service, 23);
            }
        }
    }

    public SDTSystemInfoIF detectSystemInfo() throws NoSystemIdFoundException,
                                             JavaException,
                                             NoInstanceFoundException,
                                             SystemDirectoryAmbiguousException,
                                             SystemDirectoryNotFoundException,
                                             InstanceNameAmbiguousException {
       
        // The detector is pointed at the current service file system on each call, so it follows
        // any change made since the constructor created it.
        sidDetector.setFileSystem(sfs);
        SDTSystemInfo systemInfo = new SDTSystemInfo(logger, sidDetector);
        systemInfo.analyze();

        return systemInfo;
    }
    
    private String getLocalHostname() throws JavaException {
        try {
            // The short host name is the lowercased part before the first dot. For example,
            // "Host1.Dept" gives "host1". A name without a dot, or one starting with a dot (index
            // 0), is returned whole.
            String hostname = InetAddress.getLocalHost().getHostName();
            hostname = hostname.toLowerCase();
            int index = hostname.indexOf('.');
            return index > 0 ? hostname.substring(0, index) : hostname;
        } catch (UnknownHostException ex) {
            throw new JavaException(ex);
        }
    }
    
    /**
     * Used by sendMail. A null URL leaves the URL macro empty in the mail text.
     */
    protected abstract String getErrorUrl() throws DiagException;
    protected abstract String getLinkName();
    protected abstract String getActionName();

    public void sendMail(String message) 
    {
        // The configuration is reloaded from secure storage on every call and stored in the field,
        // replacing the previous one.
        mailConfiguraion = setMailConfiguration();
        if (mailConfiguraion == null)
        {
            logger.warning(getClass(),
                           "Mail configuration is empty.Mail can not be send witout sender,recipient and mail server");
            return;
            
        }
            
        // Every failure while building or sending the mail is logged with "msg.exec.E007" and not
        // rethrown, so callers never learn whether the mail went out.
        try {
            String fromName = pA.get("SENDER_NAME");
            String sid = sA.getSID();

            String hostname = getLocalHostname();
            String action = getActionName();
            
            // The subject is built from the action name, the system id and the short host name, in
            // that order.
            String subject = pA.get("SUBJECT_MAIL", new String[] {action, sid, hostname});
            
            //time format
            String timeFormat = pA.get("TIME_FORMAT");

            Calendar curentTime = Calendar.getInstance();

            // creation Map with key-value - parameters for replacing in the mail text
            Map<String, String> details = new HashMap<String, String>();
            // The keys in this map are the macro names that MacroReader substitutes in the mail
            // template.
            details.put("ACTION_NAME", action);
            details.put("SID", sid);
            details.put("HOST", hostname);
            // String.format with a Calendar argument, so TIME_FORMAT must use date/time
            // conversions such as %tY. Other conversions throw an IllegalFormatException, which
            // none of the catch blocks handle.
            details.put("TIME", String.format(timeFormat, curentTime));
            details.put("ERROR_MESSAGE", message);

            String url = getErrorUrl();
            if (url != null){
            
                String urlString = pA.get("URL_STRING", new String[] {url, getLinkName()});
                details.put("URL", urlString);
            } 
            else 
            {
                // An empty value still gives the URL macro something to substitute when no error
                // URL exists.
                details.put("URL", "");
            }

            String message_text = getMailText(details);

            // Sender, SMTP server and credentials come from the secure-store configuration. The
            // display name comes from the resource bundle.
            MailManagerWithAuthentication mailMan =
                MailService.getInstance().getMailManagerWithAuthentication();
            mailMan.setFromAddress(mailConfiguraion.getMailSender());
            mailMan.setSmtpServer(mailConfiguraion.getSmtpServer());
            mailMan.setSmtpAuth(mailConfiguraion.getSmtpUser(), mailConfiguraion.getSmtpPassword());
            mailMan.setFromName(fromName);

            mailMan.setSubject(subject);
            mailMan.setText(message_text);
            // The text is sent as HTML to the configured receiver.
            mailMan.setContentTypeHTML();
            mailMan.send(mailConfiguraion.getMailReceiver());
            tracer.debug(getClass(),
                         "Send Mail:\n" + mailConfiguraion.toString() + message);

        } catch (MessagingException mailEx) {
            logger.error(getClass(), "msg.exec.E007", mailEx);

        } catch (IOException ioEx) {
            logger.error(getClass(), "msg.exec.E007", ioEx);
        } catch (DiagException Ex) {
            logger.error(getClass(), "msg.exec.E007", Ex);
        }
    }
    
    private String getMailText(Map<String, String> details) throws ParserException, IOException
    {
        // The template is loaded as a class-path resource through this class's loader.
        InputStream in = SDTExecutionService.class.getClassLoader()
            .getResourceAsStream(MAIL_TEXT);
        
        // Without a template the mail still goes out, with the raw error message as its whole
        // body.
        if (in == null)
        {
            logger.error(getClass(), "msg.exec.L019", MAIL_TEXT);
            return details.get("ERROR_MESSAGE");
            
        }
        
        BufferedReader reader =
            new BufferedReader(new InputStreamReader(in));
        
        StringBuilder mailText = new StringBuilder();
        try {
            // Lines are appended without separators, so the template's line breaks do not appear
            // in the result.
            for (String line = reader.readLine(); line != null;
                line = reader.readLine()) {
                mailText.append(line);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        
        SimpleMacroProvider macroProvider =
            new SimpleMacroProvider(details);
        // Each macro in the template is replaced with its value from the details map.
        return MacroReader.substitute(mailText.toString(), macroProvider);
    }
    
    private MailConfiguration setMailConfiguration(){
        // Without a security admin or secure storage there is nothing to read, and null is
        // returned, so sendMail sends nothing.
        if (this.sA.getSecurityAdmin() != null && this.sA.getSecurityAdmin().hasSecureStorage()) 
        {
            try 
            {
                String smtpUser = null;
                String smtpPassword = null;
                
                String mailReciever = this.sA.getSecurityAdmin().getProperty(MAIL_RECEIVER);
                String mailSender = this.sA.getSecurityAdmin().getProperty(MAIL_SENDER);
                // The flag is parsed from the stored string. Only "true", in any letter case,
                // enables authentication, and any other text means false.
                boolean hasSmtpAuthentication = 
                    new Boolean(this.sA.getSecurityAdmin().getProperty(HAS_AUTHENTICATION)).booleanValue();
                
                // The SMTP user and password are read only when authentication is enabled.
                // Otherwise both stay null in the configuration.
                if (hasSmtpAuthentication)
                {
                    smtpUser = this.sA.getSecurityAdmin().getProperty(SMTPUSER);
                    smtpPassword = this.sA.getSecurityAdmin().getProperty(SMTPPASSWORD);
                }
                
                String smtpServer = this.sA.getSecurityAdmin().getProperty(SMTPSERVER);
                return new MailConfiguration(mailReciever,
                                             smtpServer,
                                             mailSender,
                                             hasSmtpAuthentication,
                                             smtpUser,
                                             smtpPassword);
            } catch (NoSuchPropertyException propEx) {
                logger.error(getClass(), "msg.exec.E008" + propEx.getMessage());
            } catch (SDTSecStoreException secEx) {
                logger.error(getClass(), "msg.exec.E008" + secEx.getMessage());
            }
        }
        return null;
    }
    
    /**
     * Stays null unless a subclass sets it. getVersion, getAboutInfo and detectToolVersions all
     * read it.
     */
    protected VersionIF version = null;

    /** List request executor. */
    protected SDTRequestListExecutorIF executor = null;

    /**
     * Created in the constructor and shared with the executor on init and restart. cleanup() sets
     * it to null.
     */
    protected SDTRequestObserverList observerList = null;

    protected SDTEventObserver eventObserver = null;

    /**
     * Set by both initExecutor variants on success and cleared by reset().
     */
    protected boolean isInitialized = false;

    /**
     * Created in createExecutor. Until then, handleError, reset and getLogDir cannot work;
     * getAlertPath falls back to the JVM's temp directory.
     */
    protected ServiceFileSystemIF sfs;

    private Map<String, ProgressInfoIF> progress = null;

    /**
     * Key for the overall progress entry in the progress map, kept apart from per-request entries.
     */
    private final String GLOB = "global";

    protected SystemIdDetector sidDetector;
    
    protected MailConfiguration mailConfiguraion;

    private static final String RESOURCES = "com.sap.sdt.exec.resources.Resources";
    
    private static final String MAIL_TEXT = "com/sap/sdt/exec/resources/MailText";

    /**
     * Common prefix for the secure-store keys that hold the mail notification settings.
     */
    private static final String SDT = "SDT/mail-recipient/";
    private static final String MAIL_RECEIVER = SDT + "receiverAddress";
    private static final String MAIL_SENDER = SDT + "senderAddress";
    private static final String HAS_AUTHENTICATION = SDT + "hasSmtpAuthentication";
    private static final String SMTPSERVER = SDT + "smtpServer";
    private static final String SMTPUSER = SDT + "smtpUser";
    private static final String SMTPPASSWORD = SDT + "smtpPassword";
    
    /**
     * Name of the file in the data directory that saveVersionsXml rewrites on each start.
     */
    private static final String VERSION_FILE_NAME = "Versions.xml";
    
    /**
     * Element names of the tool versions document built by detectToolVersions.
     */
    private static final String TOOL_VERSIONS_ELEMENT_NAME = "toolVersions";
    private static final String TOOL_VERSION_ELEMENT_NAME = "toolVersion";
    private static final String TOOL_ELEMENT_NAME = "name";
    private static final String VERSION_ELEMENT_NAME = "version";
}
