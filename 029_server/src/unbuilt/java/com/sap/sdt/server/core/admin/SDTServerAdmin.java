/*
 * Starts a controller process from command-line arguments and runs it as a single shared instance.
 * It reads the root, instance and config settings, takes an exclusive file lock in the root
 * directory, and loads the server and per-service configurations. It then brings up logging and
 * security, the HTTP manager, a fixed series of optional built-in services, the configured GUI
 * services, the HTTP server, the listening port and an optional GUI, in that order. The one
 * instance holds the file system, the configuration, the managers and a map of client frames.
 * Joining clients get a control factory chosen by reflection from the GUI type, leaving clients
 * are detached from every configured service, and shutdown stops everything under a three-second
 * watchdog.
 */
package com.sap.sdt.server.core.admin;

import com.sap.sdt.engine.core.admin.AbstractServerAdmin;
import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.ControlFactoryIF;
import com.sap.sdt.engine.core.controls.GuiType;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.engine.core.services.ServiceIF;
import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.config.ServerConfiguration;
import com.sap.sdt.server.core.config.ServerFileSystem;
import com.sap.sdt.server.core.config.ServerFileSystemIF;
import com.sap.sdt.server.core.config.ServiceConfig;
import com.sap.sdt.server.core.controls.SDTFrame;
import com.sap.sdt.server.core.http.HttpManager;
import com.sap.sdt.server.core.log.ServerLogManager;
import com.sap.sdt.server.core.security.ServerSecurityAdmin;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.alert.AlertService;
import com.sap.sdt.server.corext.file.FileService;
import com.sap.sdt.server.corext.logs.LogService;
import com.sap.sdt.server.corext.mail.MailService;
import com.sap.sdt.server.corext.mid.MIDService;
import com.sap.sdt.server.corext.note.NotesService;
import com.sap.sdt.server.corext.proc.ProcessService;
import com.sap.sdt.server.corext.role.RoleService;
import com.sap.sdt.server.corext.storage.StorageService;
import com.sap.sdt.server.corext.ws.WebstartManager;
import com.sap.sdt.server.corext.ws.WebstartService;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Controller main class.
 *
 */
public class SDTServerAdmin extends AbstractServerAdmin {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/admin/SDTServerAdmin.java#1 $";

	//constants
	private static final String SERVER_VERSION = "1.5.0";

	// file names
	private static final String LOCK_FILE = ".lock";
	/**
	 * Used only when no config location was passed on the command line; it is then resolved under
	 * the file system's config directory.
	 */
	private static final String CONFIG_FILE = "sdtserver.xml";

	//--- static variables -------------------------------------------//

	private static SDTServerAdmin instance = null;

	//--- variables --------------------------------------------------//

	// lock on rootDir
	private boolean nolock = false;
	/**
	 * Non-null only after tryLock succeeded, and then held until closeLock.
	 */
	private FileLock lock = null;

	// command line arguments
	private ServerArguments serverArgs = null;
	// location of sdtserver.xml
	private Location configLoc = null;
	/**
	 * Created in start(String[]) after the lock is taken, so closeClient, stopServices and the
	 * startup steps all need start to have reached that point.
	 */
	private ServerConfiguration serverCfg = null;

	// operating system name
	private String osName = null;
	// file system
	private ServerFileSystem fileSystem = null;
	/**
	 * Value of parameter type 7; getSID only checks it against the detected id and never returns
	 * it.
	 */
	private String sid = null;
	/**
	 * Value of parameter type 8, null when that parameter is absent.
	 */
	private String instanceNr = null;
	// root directory
	private String rootDir = null;
	// instance directory
	private String instDir = null;

	private ServerLogManager logManager = null;
	private GuiManager guiManager = null;
	private WebstartManager wsManager = null;
	private ServerSecurityAdmin securityAdmin = null;
	private HttpManager httpManager = null;

	// arguments for the server services
	private Vector<String> serviceArgs = null;

	/**
	 * One frame per client, created on demand by getFrame and dropped again in closeClient.
	 */
	private Map<ClientID, SDTFrame> guis = null;

	/**
	 * Its string form picks the factory field in addFactory, so it must be set before clients are
	 * added.
	 */
	private GuiType guiType = GuiType.NONE;

	/** System Id detector */
	private SystemIdDetector sidDetector;

	/**
	 * Constructor.
	 */
	private SDTServerAdmin() {
		// The managers get this instance; the log manager comes first because getLogger delegates
		// to it.
		super("SDTServerAdmin");
		logManager = new ServerLogManager(this);
		guiManager = new GuiManager(this);
		securityAdmin = new ServerSecurityAdmin(this);
		httpManager = new HttpManager(this);
		serviceArgs = new Vector<String>();
		guis = new HashMap<ClientID, SDTFrame>();
		sidDetector = new SystemIdDetector();
	}

	/**
	 * Returns controller object.
	 *
	 * @return Controller object
	 */
	public static SDTServerAdmin getInstance() {
		// Lazy creation on first call; later calls return the same object.
		if (instance == null) {
			instance = new SDTServerAdmin();
		}
		return instance;
	}

	/**
	 * Starts the controller.
	 *
	 * @arg args Arguments
	 */
	public static void main(String[] args) {
		// Set before the admin is created so that any AWT code loaded later runs headless.
		System.setProperty("java.awt.headless", "true");

		SDTServerAdmin admin = SDTServerAdmin.getInstance();
		admin.start(args);
	}

	/**
	 * Registers the client with the superclass first, then installs a control factory for it; a
	 * factory failure is only logged and the client stays registered.
	 */
	public void addClient(ClientID gui) {
		super.addClient(gui);
		try {
			addFactory(SDTControlFactoryIF.class, gui);
		} catch (ServerException sE) {
			getLogger().error(getClass(), sE);
		}
	}

	/**
	 * Detaches the client from services and frames before the superclass drops it.
	 */
	public void removeClient(ClientID gui) {
		closeClient(gui);
		super.removeClient(gui);
	}

	/**
	 * Starts the controller.
	 *
	 * @arg args Arguments
	 */
	public void start(String[] args) {
		// The order matters: arguments must be parsed before initServer reads them, rootDir must
		// be set before the file system and lock use it, and serverCfg must exist before runServer
		// configures it.
		try {
			serverArgs = new ServerArguments();
			serverArgs.parseArgs(args);

			initServer();

			setFileSystem();
			createLock();

			serverCfg = new ServerConfiguration();

			CommandIF cmd = serverArgs.getCommand();
			// Only command type 0 runs the server; for any other type start returns after taking
			// the lock.
			int cmdType = ServerArguments.getCmdType(cmd.getName());
			switch (cmdType) {
				case 0: {
					runServer(args);
					break;
				}
			}
		} catch (ServerException sE) {
			getLogger().error(getClass(), sE);
			getLogger().fatal(getClass(), "Error during controller startup.");
			getLogger().fatal(getClass(), "SL Controller exiting.");
			exit(1, null);
		} catch (Throwable t) {
			getLogger().error(getClass(), new JavaException(t));
			getLogger().fatal(getClass(), "Error during controller startup.");
			getLogger().fatal(getClass(), "SL Controller exiting.");
			exit(1, null);
		}
	}

	/**
	 * Returns server version.
	 *
	 * @return Server version
	 */
	public VersionIF getVersion() {
		// A new version object is built from the constant on each call.
		return VersionFactory.createVersion(SERVER_VERSION);
	}

	/**
	 * Sets operating system name of server host.
	 *
	 * @param osName Operating system name
	 */
	public void setOsName(String osName) {
		this.osName = osName;
	}

	/**
	 * Returns operating system name of server host.
	 *
	 * @return Operating system name
	 */
	public String getOsName() {
		return osName;
	}

	public ServerFileSystemIF getFileSystem() {
		return fileSystem;
	}

	/**
	 * Returns system identifier.
	 *
	 * @return System identifier
	 */
	public String getSID() throws NoSystemIdFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException, SystemIDAmbiguousException {
		// Detection runs only once; a SID given on the command line must match the detected one
		// ignoring case, so "abc" against "ABC" passes, while a mismatch throws
		// SystemIDAmbiguousException; the detected value is returned.
		detectSystemId();
		String systemId = sidDetector.getSystemId();

		if (sid != null && !sid.equalsIgnoreCase(systemId)) {
			throw new SystemIDAmbiguousException(sid, systemId);
		}
		return systemId;
	}

	/**
	 * Returns instance number.
	 *
	 * @return Instance number
	 */
	public String getInstanceNr() {
		return instanceNr;
	}

	public void setGuiType(GuiType guiType) {
		this.guiType = guiType;
	}

	public GuiType getGuiType() {
		return guiType;
	}

	/**
	 * Adds service argument.
	 *
	 * @param arg Argument
	 */
	public void addServiceArg(String arg) {
		// Arguments are stored with a "/serviceName/" prefix and handed out per service by
		// getServiceArgs.
		serviceArgs.add(arg);
	}

	/**
	 * Shows document.
	 *
	 * @param gui GUI
	 * @param urlStr URL of document
	 * @param altText Alt text
	 *
	 * @throws MalformedURLException if URL is invalid
	 */
	public void showDocument(ClientID gui, String urlStr, String altText) throws MalformedURLException {
		URL url = null;

		// Absolute http or https URLs are used as given; anything else, such as a relative path,
		// is resolved by the HTTP manager.
		if (urlStr.startsWith("http://") || urlStr.startsWith("https://")) {
			url = new URL(urlStr);
		} else {
			url = getHttpManager().getURL(urlStr);
		}
		getClientAdmin(gui).showDocument(url, altText);
	}

	/**
	 * Starts the server.
	 */
	public void start() {
		// The log manager is configured first so later steps log through it; security and HTTP are
		// initialized before the Webstart service, which depends on HTTP, and the configured
		// services start before the HTTP server.
		initLogManager();
		String text = "Starting SL Controller";
		// port comes from the superclass; 0 means no listener is started, and only the log text
		// and the super.start call depend on it.
		if (port != 0) {
			text += " listening on port " + port;
		}
		text += " ... ";
		getLogger().info(getClass(), "*************************************************");
		getLogger().info(getClass(), text);

		startStorageService();
		initSecurityAdmin();
		initHttpManager();
		startWebstartService();
		startRoleService();
		startAlertService();
		startNotesService();
		startProcessService();
		startMidService();
		startFileService();
		startLogService();
		startMailService();
		startServices();
		startHttpServer();

		if (port != 0) {
			super.start();
		}
		getLogger().info(getClass(), "SL Controller started.");
		// The GUI starts last, after every service is running; its failure does not stop the
		// controller.
		startGui();
	}

	/**
	 * Shuts down the server.
	 *
	 * @param gS GUI service
	 * @param exitCode Exit code
	 */
	public void shutdown(GuiServiceIF gS, int exitCode) {
		// The watchdog starts before any step that could block, so a hang in disconnect or service
		// shutdown still ends the process after 3000 ms with the same exit code.
		ShutdownTimeOut.start(3000, exitCode);
		Iterator it = clients.keySet().iterator();
		while (it.hasNext()) {
			ClientID cid = (ClientID) it.next();
			getClientConnection(cid).disconnect();
			closeClient(cid);
		}
		// Clients are emptied after the loop instead of through removeClient, so the key set is
		// not changed while it is being iterated.
		clients.clear();

		stopServices();
		closeLock();

		// gS must be non-null, since its key name is logged.
		getLogger().info(getClass(), "Server shutdown by " + gS.getKey().getName());

		exit(exitCode, null);
	}

	/**
	 * Shuts down the server.
	 *
	 * @param gS GUI service
	 */
	public void shutdown(GuiServiceIF gS) {
		shutdown(gS, 0);
	}

	/**
	 * Returns the frame of a GUI.
	 *
	 * @param gui GUI
	 */
	public SDTFrame getFrame(ClientID gui) {
		// Each client gets one frame, and the same frame comes back until closeClient removes it.
		if (!guis.containsKey(gui)) {
			guis.put(gui, new SDTFrame(gui));
		}
		return guis.get(gui);
	}

	/**
	 * Builds a field name from the GUI type, for example NONE gives "NONE_FACTORY", and reads that
	 * public static String field of ifClass as a class name. It loads the class with ifClass's
	 * loader, calls its static getInstance(ClientID, ServerID) with this server's id and registers
	 * the result globally; InvocationTargetException is unwrapped so the real cause is reported.
	 */
	public void addFactory(Class ifClass, ClientID id) throws ServerException {
		try {
			String factoryField = guiType.toString() + "_FACTORY";
			Field field = ifClass.getField(factoryField);
			String factoryClass = (String) field.get(null);
			Class cls = ifClass.getClassLoader().loadClass(factoryClass);
			Class[] paramCls = new Class[2];
			paramCls[0] = ClientID.class;
			paramCls[1] = ServerID.class;
			Object[] args = new Object[2];
			args[0] = id;
			args[1] = getID();
			Method method = cls.getMethod("getInstance", paramCls);
			ControlFactoryIF f = (ControlFactoryIF) method.invoke(null, args);
			Configuration.addControlFactory(f);
		} catch (InvocationTargetException itE) {
			throw new ServerException(new JavaException(itE.getTargetException()));
		} catch (Throwable t) {
			throw new ServerException(new JavaException(t));
		}
	}

	/**
	 * Returns command line arguments for a GUI service.
	 *
	 * @param gS GUI service
	 *
	 * @return Arguments
	 */
	public String[] getServiceArgs(ServiceIF gS) {
		Vector<String> args = new Vector<String>();
		// For a service named "foo", "/foo/-x=1" becomes "-x=1" and arguments for other services
		// are skipped; order is kept, and the array is empty when none match.
		String prefix = "/" + gS.getKey().getName() + "/";
		Iterator it = serviceArgs.iterator();
		while (it.hasNext()) {
			String arg = (String) it.next();
			if (arg.startsWith(prefix)) {
				args.add(arg.substring(prefix.length()));
			}
		}
		return args.toArray(new String[args.size()]);
	}

	/**
	 * Returns server security admin.
	 *
	 * @return Security admin
	 */
	public ServerSecurityAdmin getSecurityAdmin() {
		return securityAdmin;
	}

	/**
	 * Returns log manager.
	 *
	 * @return Log manager
	 */
	public ServerLogManager getLogManager() {
		return logManager;
	}

	/**
	 * Returns GUI manager.
	 *
	 * @return GUI manager
	 */
	public GuiManager getGuiManager() {
		return guiManager;
	}

	public WebstartManager getWebstartManager() {
		return wsManager;
	}

	/**
	 * Returns HTTP manager.
	 *
	 * @return HTTP manager
	 */
	public HttpManager getHttpManager() {
		return httpManager;
	}

	/**
	 * Returns logger.
	 *
	 * @return Logger
	 */
	public LoggerIF getLogger() {
		return logManager.getLogger();
	}

	/**
	 * Returns tracer.
	 *
	 * @return Tracer
	 */
	public TracerIF getTracer() {
		return logManager.getTracer();
	}

	/**
	 * Deletes password file.
	 */
	public void deleteSessionPasswordFile() {
		// Does nothing when the file does not exist.
		File pwFile = getFileSystem().getSessionPasswordFile();
		if (pwFile.exists()) {
			pwFile.delete();
		}
	}

	/**
	 * Supplies the superclass with ServerAdminIF as the interface type.
	 */
	protected Class getInterface() {
		return ServerAdminIF.class;
	}

	public String getHttpUrl() {
		String scheme = "http";
		String httpHost = getHost();
		int httpPort = httpManager.getPort();
		return scheme + "://" + httpHost + ":" + httpPort;
	}

	/**
	 * Creates lock.
	 */
	private void createLock() throws InitException {
		if (nolock) {
			return;
		}

		// test if another controller has already been started
		try {
			File file = new File(rootDir, LOCK_FILE);
			// Opens or creates the lock file read-write. tryLock returns null when another process
			// holds the lock and throws OverlappingFileLockException when this JVM already holds
			// it; both cases count as "already started".
			FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
			try {
				lock = channel.tryLock();
			} catch (OverlappingFileLockException oflE) {
				closeLock();
				throw new InitException("Controller already started.");
			}

			if (lock == null) {
				closeLock();
				throw new InitException("Controller already started.");
			} else {
				// The file is removed at a normal JVM exit; the lock itself is tied to the open
				// channel, not to the file.
				file.deleteOnExit();
			}
		} catch (InitException iE) {
			throw iE;
		} catch (Exception e) {
			closeLock();
			throw new InitException(e.getMessage());
		}
	}

	/**
	 * Closes lock.
	 */
	private void closeLock() {
		// Does nothing when no lock was taken, for example with locking disabled or after a failed
		// tryLock.
		if (lock == null) {
			return;
		}

		// Release and close sit in separate try blocks, so a failed release still closes the
		// channel; errors are ignored.
		try {
			lock.release();
		} catch (Exception e) {
		}
		try {
			lock.channel().close();
		} catch (Exception e) {
		}
	}

	/**
	 * Reads command line arguments.
	 */
	private void initServer() throws ServerException {
		// Parameter type codes: 0 sets the root directory, 5 the config location, 6 the instance
		// directory, 7 the SID and 8 the instance number; other types are ignored.
		List params = serverArgs.getCommand().getParameters();
		Iterator it = params.iterator();
		while (it.hasNext()) {
			ParameterIF param = (ParameterIF) it.next();
			int paramType = ServerArguments.getParamType(param.getName());
			switch (paramType) {
				case 0: {
					try {
						// The canonical path resolves relative paths and ".." parts, so the lock
						// and file system see one fixed root.
						rootDir = new File(param.getValue()).getCanonicalPath();
					} catch (IOException e) {
						throw new InitException(new JavaException(e));
					}
					break;
				}
				case 5: {
					setConfigLocation(param.getValue());
					break;
				}
				case 6: {
					instDir = param.getValue();
					break;
				}
				case 7: {
					sid = param.getValue();
					break;
				}
				case 8: {
					instanceNr = param.getValue();
					break;
				}
			}
		}
		// Option types 3 and 4 turn their values into booleans through SDTBool for the log
		// manager, and type 5 disables locking whatever its value is.
		List opts = serverArgs.getOptions();
		Iterator it1 = opts.iterator();
		while (it1.hasNext()) {
			OptionIF opt = (OptionIF) it1.next();
			int optType = ServerArguments.getOptType(opt.getName());
			switch (optType) {
				case 3: {
					logManager.setVerbose(SDTBool.getBoolean(opt.getValue()));
					break;
				}
				case 4: {
					logManager.setRedirect(SDTBool.getBoolean(opt.getValue()));
					break;
				}
				case 5: {
					nolock = true;
					break;
				}
			}
		}
	}

	/**
	 * Sets file system.
	 */
	private void setFileSystem() {
		// The instance directory is optional; without it the file system is built from the root
		// directory alone.
		if (instDir == null) {
			fileSystem = new ServerFileSystem(rootDir);
		} else {
			fileSystem = new ServerFileSystem(rootDir, instDir);
		}
	}

	/**
	 * Runs server.
	 */
	private void runServer(String[] args) throws ServerException {
		// The console logger runs only during startup and is stopped once start() returns.
		logManager.startConsoleLogger();
		getLogger().info(getClass(), "*************************");
		getLogger().info(getClass(), "Starting Server");

		try {
			// Sets the host used by getHttpUrl; if it cannot be resolved, a ConfigException aborts
			// startup.
			host = InetAddress.getLocalHost().getCanonicalHostName();
		} catch (UnknownHostException uhE) {
			throw new ConfigException(new JavaException(uhE));
		}

		getLogger().info(getClass(), "Reading server configuration.");
		// The server config is loaded, then revised by the raw arguments. Each service's config is
		// then loaded and revised by its prefixed arguments, all before start() reads the on/off
		// flags.
		serverCfg.configure(getConfigLocation());
		serverCfg.revise(args);

		ServiceConfig[] s = serverCfg.getServiceCfgs();
		for (int i = 0; i < s.length; i++) {
			GuiService gS = s[i].getGuiService();
			getLogger().info(getClass(), "Reading service configuration " + s[i].getName() + ".");
			gS.configure(s[i].getConfigLocation());
			gS.revise(getServiceArgs(s[i].getGuiService()));
		}
		start();

		logManager.stopConsoleLogger();
	}

	/**
	 * Initialiszes log manager.
	 */
	private void initLogManager() {
		// The first message goes out before init, through the logger as it was before
		// configuration; a failed init exits with code 1.
		try {
			getLogger().info(getClass(), "Configuring LogManager ...");
			logManager.init();
		} catch (InitException iE) {
			getLogger().error(getClass(), iE);
			getLogger().fatal(getClass(), "Unable to configure LogManager.");
			getLogger().fatal(getClass(), "Exiting.");
			exit(1, null);
		}
	}

	/**
	 * Starts StorageService.
	 */
	private void startStorageService() {
		// Every optional built-in service follows this pattern: when it is switched off it is
		// logged and skipped, and a failed start is logged while startup goes on.
		if (!serverCfg.isStorageOn()) {
			getLogger().info(getClass(), "StorageService switched off.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting StorageService ...");
			StorageService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of StorageService failed.");
		}
	}

	/**
	 * Initializes SecurityManager.
	 */
	private void initSecurityAdmin() {
		try {
			getLogger().info(getClass(), "Initializing SecurityManager ...");
			securityAdmin.init();
			// The security admin is published to Configuration only after init succeeds; a failure
			// exits with code 1.
			Configuration.setSecurityAdmin(securityAdmin);
		} catch (InitException iE) {
			getLogger().error(getClass(), iE);
			getLogger().fatal(getClass(), "Unable to initialize ServerSecurityManager.");
			getLogger().fatal(getClass(), "Exiting");
			exit(1, null);
		}
	}

	/**
	 * Initializes HTTPManager.
	 */
	private void initHttpManager() {
		// With HTTP off the manager stays uninitialized; startWebstartService and startHttpServer
		// check the same flag.
		if (!serverCfg.isHttpOn()) {
			getLogger().info(getClass(), "HTTPManager switched off.");
			return;
		}

		getLogger().info(getClass(), "Configuring HTTPManager ...");

		httpManager.init();
	}

	/**
	 * Starts WebstartService.
	 */
	private void startWebstartService() {
		if (!serverCfg.isWebstartOn()) {
			getLogger().info(getClass(), "WebstartService switched off.");
			return;
		}
		// Webstart needs HTTP, so even when it is enabled it is skipped with a warning while HTTP
		// is off.
		if (!serverCfg.isHttpOn()) {
			getLogger().warning(getClass(), "WebstartService switched off since HTTP server is not running.");
			getLogger().warning(getClass(), "Check configuration.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting WebstartService ...");
			WebstartService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of WebstartService failed.");
		}
	}

	/**
	 * Starts RoleService.
	 */
	private void startRoleService() {
		if (!serverCfg.isRoleMgmtOn()) {
			getLogger().info(getClass(), "RoleService switched off.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting RoleService ...");
			RoleService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of RoleService failed.");
		}
	}

	private void startAlertService() {
		if (!serverCfg.isAlertOn()) {
			getLogger().info(getClass(), "AlertService switched off.");
			return;
		}

		try {
			getLogger().info(getClass(), "Starting AlertService ...");
			AlertService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of AlertService failed.");
		}
	}

	/**
	 * Starts NotesService.
	 */
	private void startNotesService() {
		if (!serverCfg.isNotesMgmtOn()) {
			getLogger().info(getClass(), "NotesService switched off.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting NotesService ...");
			NotesService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of NotesService failed.");
		}
	}

	/**
	 * Starts ProcessService.
	 */
	private void startProcessService() {
		if (!serverCfg.isProcessMgmtOn()) {
			getLogger().info(getClass(), "ProcessService switched off.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting ProcessService ...");
			ProcessService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of ProcessService failed.");
		}
	}

	/**
	 * Starts MidService.
	 */
	private void startMidService() {
		if (!serverCfg.isMidMgmtOn()) {
			getLogger().info(getClass(), "MIDService switched off.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting MIDService ...");
			MIDService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of MIDService failed.");
		}
	}

	/**
	 * Starts FileService.
	 */
	private void startFileService() {
		if (!serverCfg.isFileMgmtOn()) {
			getLogger().info(getClass(), "FileService switched off.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting FileService ...");
			FileService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of FileService failed.");
		}
	}

	/**
	 * Starts LogService.
	 */
	private void startLogService() {
		if (!serverCfg.isLogMgmtOn()) {
			getLogger().info(getClass(), "LogService switched off.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting LogService ...");
			LogService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of LogService failed.");
		}
	}

	/**
	 * Starts MailService.
	 */
	private void startMailService() {
		if (!serverCfg.isMailMgmtOn()) {
			getLogger().info(getClass(), "MailService switched off.");
			return;
		}
		try {
			getLogger().info(getClass(), "Starting MailService ...");
			MailService.getInstance().start();
		} catch (ServiceException sE) {
			getLogger().error(getClass(), sE);
			getLogger().error(getClass(), "Start of MailService failed.");
		}
	}

	/**
	 * Starts all services.
	 */
	private void startServices() {
		// Unlike the built-in services, a failure in any configured service is fatal: startup
		// stops at the first failing service with exit code 1.
		getLogger().info(getClass(), "Starting services ...");
		ServiceConfig[] s = serverCfg.getServiceCfgs();
		for (int i = 0; i < s.length; i++) {
			getLogger().info(getClass(), "Starting service \"" + s[i].getName() + "\" ... ");
			try {
				s[i].getGuiService().start();
				getLogger().info(getClass(), "Service \"" + s[i].getName() + "\" started");
			} catch (ServiceException sE) {
				getLogger().error(getClass(), sE);
				getLogger().fatal(getClass(), "Error during controller startup.");
				getLogger().fatal(getClass(), "SL Controller exiting.");
				exit(1, null);
			} catch (Throwable t) {
				getLogger().error(getClass(), new JavaException(t));
				getLogger().error(getClass(), "Start of \"" + s[i].getName() + "\" failed.");
				getLogger().fatal(getClass(), "Error during controller startup.");
				getLogger().fatal(getClass(), "SL Controller exiting.");
				exit(1, null);
			}
		}
		getLogger().info(getClass(), "Services started.");
	}

	/**
	 * Starts HTTP server.
	 */
	private void startHttpServer() {
		// The server only starts if initHttpManager ran under the same flag.
		if (!serverCfg.isHttpOn()) {
			return;
		}
		httpManager.startServer();
	}

	/**
	 * Starts server GUI.
	 */
	private void startGui() {
		// The GUI starts only when auto-start is set; any start error is logged and the controller
		// keeps running.
		if (!guiManager.isAutoStart()) {
			return;
		}
		getLogger().info(getClass(), "Starting GUI ... ");
		try {
			guiManager.startGui();
		} catch (IOException ioE) {
			getLogger().error(getClass(), new JavaException(ioE));
			getLogger().error(getClass(), "GUI start failed.");
			return;
		} catch (Exception e) {
			getLogger().error(getClass(), new JavaException(e));
			getLogger().error(getClass(), "GUI start failed.");
			return;
		}
		getLogger().info(getClass(), "GUI started.");
	}

	private void closeClient(ClientID gui) {
		// Removes the client from every configured service that holds it, then drops its frame.
		ServiceConfig[] s = serverCfg.getServiceCfgs();
		for (int i = 0; i < s.length; i++) {
			GuiService service = s[i].getGuiService();
			if (service.hasGui(gui)) {
				service.removeGui(gui);
			}
		}
		guis.remove(gui);
	}

	/**
	 * Stops all services.
	 */
	private void stopServices() {
		// Services stop in configuration order; an exception from one shutdown is not caught here.
		getLogger().info(getClass(), "Stopping services ...");
		ServiceConfig[] s = serverCfg.getServiceCfgs();
		for (int i = 0; i < s.length; i++) {
			getLogger().info(getClass(), "Stopping service \"" + s[i].getName() + "\" ... ");
			s[i].getGuiService().shutdown();
			getLogger().info(getClass(), "Service \"" + s[i].getName() + "\" stopped.");
		}
		getLogger().info(getClass(), "Services stopped.");
	}

	/**
	 * Sets config location.
	 *
	 * @param value Config location
	 */
	private void setConfigLocation(String value) {
		// A null value leaves configLoc unset, so getConfigLocation falls back to the default
		// file.
		if (value != null) {
			configLoc = new Location(value);
		}
	}

	/**
	 * Returns config location.
	 *
	 * @return Config location
	 */
	private Location getConfigLocation() {
		// The default is a "file" location for sdtserver.xml in the file system's config
		// directory; it is cached on first use.
		if (configLoc == null) {
			File cfgFile = new File(getFileSystem().getConfigDir(), CONFIG_FILE);
			configLoc = new Location("file", cfgFile.getAbsolutePath());
		}
		return configLoc;
	}

	/**
	 * Watchdog that ends the JVM if a normal shutdown does not finish in time.
	 */
	private static class ShutdownTimeOut {
		public static void start(long timeout, int exitCode) {
			new ShutdownTimeOut(timeout, exitCode);
		}

		private ShutdownTimeOut(long timeout, int exitCode) {
			// The thread is a daemon, so it never keeps the JVM alive on its own. halt skips
			// shutdown hooks and deleteOnExit, so the lock file may remain, but a later tryLock
			// still succeeds because the OS lock ends with the process.
			Thread timeoutThread = new Thread() {
				public void run() {
					try {
						Thread.sleep(timeout);
						System.err.println(
							"WARNING: Server shutdown timeout ("
								+ timeout
								+ "ms) reached; forcibly terminate Java VM");
						Runtime.getRuntime().halt(exitCode);
					} catch (InterruptedException e) {
					}
				}
			};
			timeoutThread.setDaemon(true);
			timeoutThread.start();
		}
	}

	/**
	 * Detects system id, throws an exception otherwise
	 * @throws NoSystemIdFoundException
	 * @throws SystemDirectoryAmbiguousException
	 * @throws SystemDirectoryNotFoundException
	 */
	private void detectSystemId() throws NoSystemIdFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException {
		// The detector gets the file system on first use, so this needs setFileSystem to have run;
		// later calls reuse the detected result.
		if (!sidDetector.isSidDetected()) {
			sidDetector.setFileSystem(fileSystem);
			sidDetector.detectSystemId();
		}
	}

	/**
	 * Returns the global directory.
	 *
	 * @return Global directory
	 * @throws NoSystemIdFoundException
	 * @throws SystemDirectoryAmbiguousException
	 * @throws SystemDirectoryNotFoundException
	 */
	public File getGlobalDir() throws NoSystemIdFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException {
		// Triggers the same one-time detection as getSID, so the global directory and the SID come
		// from one detection run.
		detectSystemId();
		return sidDetector.getGlobalDir();
	}

}
