/*
 * Runs the server process as one shared admin object. main turns on headless mode and calls start,
 * which parses the arguments, records the root, instance and system values, builds the file system
 * view and takes a lock file in the root directory. For command type 0 it then reads the
 * configuration and starts, in this order, logging, security, HTTP, the built-in services, the
 * configured GUI services, the socket listener and an optional GUI. Each added client gets a
 * control factory chosen by GUI type through reflection. Shutdown arms a halt watchdog, closes
 * every client, stops services, frees the lock and exits.
 */
package com.sap.sdt.server.core.admin;

import com.sap.sdt.engine.core.admin.AbstractServerAdmin;
import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.ServiceManager;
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
import com.sap.sdt.util.net.HostsReader;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Extends the engine's admin with server startup; port, clients and the client admin and
 * connection lookups used here are not declared in this class, so they come from
 * AbstractServerAdmin.
 */
public class SDTServerAdmin extends AbstractServerAdmin {

  /**
   * ID
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/admin/SDTServerAdmin.java#1 $";

	//  class ShutdownTimeOut

	/**
	 *  Helper class that force the VM to shutdown after a timeout has expired.
	 */
  static private class ShutdownTimeOut
	{
		/**
		 *  Starts the timeout thread.
		 *
		 *  @param  timeout   The timeout in milliseconds.
		 *  @param  exitCode  The exit code.
		 */
		public static void start(
			long timeout,
			int  exitCode)
		{
			// The new object is not kept; all its work is the thread its constructor starts, so
			// this call only arms the timer.
			new ShutdownTimeOut(timeout, exitCode);
		}


		/**
		 *  Creates and starts the timeout thread.
		 *
		 *  @param  timeout   The timeout in milliseconds.
		 *  @param  exitCode  The exit code.
		 */
		private ShutdownTimeOut(
			final long   timeout,
			final int    exitCode)
		{
			// Sleeps the full timeout, then halts the VM with the given code; Runtime.halt skips
			// shutdown hooks, so a hook that hangs cannot block it. An interrupt ends the thread
			// quietly without halting.
			Thread timeoutThread = new Thread()
				{
					public void run()
					{
						try
						{
							sleep(timeout);
							System.err.println("WARNING: Server shutdown timeout (" + timeout + "ms) reached; forcibly terminate Java VM");
							Runtime.getRuntime().halt(exitCode);
						}
						catch (InterruptedException e)
						{
						}
					}
				};
			// As a daemon the watchdog never keeps the VM alive on its own once the other threads
			// have ended.
			timeoutThread.setDaemon(true);
			timeoutThread.start();
		}
	}

  /**
   * Exit code for which exit() keeps the session password file.
   */
  private static final int SELF_UPDATE_EXIT_CODE = 42;

  private static final String SERVER_VERSION = "1.5.0";
  /**
   * Created in the root directory by createLock and held while the process runs, so a second
   * server on the same root fails with "Controller already started."
   */
  private static final String LOCK_FILE = ".lock";
  /**
   * Default configuration file name, looked up in the file system's config directory when no
   * configuration location parameter was given.
   */
  private static final String CONFIG_FILE = "sdtserver.xml";
  // Milliseconds the server waits for each GUI client after marking it finished at shutdown.
  private static final long CLIENT_FINISH_WAIT = 2000;

  /**
   * Set on the first getInstance call; the constructor is private, so this is the only instance.
   */
  private static SDTServerAdmin instance = null;

  /**
   * Set by the no-lock option in initServer; createLock then takes no lock at all.
   */
  private boolean nolock = false;
  /**
   * Non-null once tryLock has succeeded; closeLock releases it and closes its channel.
   */
  private FileLock lock = null;

  /**
   * Parsed command line; initServer and start read its command, parameters and options.
   */
  private ServerArguments serverArgs = null;
  /**
   * Configuration location from the command line, or the default that getConfigLocation fills in
   * and keeps.
   */
  private Location configLoc = null;
  /**
   * Created in start before runServer; the service switches and the service configs used by
   * startServices, closeClient and stopServices all come from it.
   */
  private ServerConfiguration serverCfg = null;
  private String osName = null;
  private ServerFileSystem fileSystem = null;

  /**
   * System ID given on the command line, if any; getSID compares it with the detected one.
   */
  private String sid = null;
  private String instanceNr = null;

  /**
   * Canonical root directory from parameter type 0; the lock file and the file system view are
   * based on it.
   */
  private String rootDir = null;
  /**
   * Optional instance directory; when set, the file system view is built from both directories.
   */
  private String instDir = null;

  private ServerLogManager logManager = null;
  private GuiManager guiManager = null;
  private WebstartManager wsManager = null;
  private ServerSecurityAdmin securityAdmin = null;
  private HttpManager httpManager = null;

  /**
   * Service-scoped arguments of the form /serviceName/arg, filtered per service by getServiceArgs.
   */
  private Vector<String> serviceArgs = null;
  /**
   * One frame per client, created on demand by getFrame and dropped by closeClient; finishClient
   * only waits for clients found here.
   */
  private Map<ClientID, SDTFrame> guis = null;
  private GuiType guiType = GuiType.SWING; // the GUI this server serves unless -widget says otherwise (SDTServerConnection launches it without -widget)

  /**
   * Finds the system ID and global directory on first use through detectSystemId.
   */
  private SystemIdDetector sidDetector;

  /**
   * Fully qualified local host name resolved in runServer; getHttpUrl builds its URL from it.
   */
  private String host = null;
  private boolean isSSL = false;
  private boolean isNative = false;
  /**
   * GUI services by name, filled by register and read by getService.
   */
  private Map<String, GuiService> services = new HashMap<String, GuiService>();

  //  Constructor

  private SDTServerAdmin()
  {
    super("SDTServerAdmin");
    Configuration.setServerAdmin(this); // the engine's commands (connect, invoke) find the server admin here
    // The managers are built here with this admin, so getLogger can be called even before
    // initLogManager configures logging, as the startup error handling in start does.
    logManager = new ServerLogManager(this);
    guiManager = new GuiManager(this);
    securityAdmin = new ServerSecurityAdmin(this);
    httpManager = new HttpManager(this);
    serviceArgs = new Vector<String>();
    guis = new HashMap<ClientID, SDTFrame>();
    sidDetector = new SystemIdDetector();
  }

  //  getInstance

  public static SDTServerAdmin getInstance()
  {
    // Lazily creates the single instance on the first call; main makes that call before start.
    if (instance == null)
    {
      instance = new SDTServerAdmin();
    }
    return instance;
  }

  //  main

  public static void main(String[] args)
  {
    // Set before the instance exists, so any AWT code that runs later in this VM works in headless
    // mode.
    System.setProperty("java.awt.headless", "true");
    SDTServerAdmin admin = SDTServerAdmin.getInstance();
    admin.start(args);
  }

  //  addClient

  public void addClient(ClientID clientID)
  {
    // The superclass registers the client first; if the factory cannot be set up, the error is
    // only logged and the client stays registered.
    super.addClient(clientID);

    try
    {
      // Calls the static initialize(ClientID, ServerID) of the factory class named for the current
      // GUI type, as resolved by handleFactory.
      addFactory(SDTControlFactoryIF.class, clientID);
    }
    catch (ServerException sE)
    {
        getLogger().error(getClass(), sE);
    }
  }

  //  removeClient

  public void removeClient(ClientID clientID)
  {
    // The client's GUIs are removed from all configured services and its frame dropped before the
    // factory is released and the superclass finally forgets the client.
    this.closeClient(clientID);

    try
    {
      removeFactory(SDTControlFactoryIF.class, clientID);
    }
    catch (ServerException sE)
    {
      getLogger().error(getClass(), sE);
    }
    super.removeClient(clientID);
  }

  //  start

  public void start(String[] args)
  {
    try
    {
      // Order matters: initServer fills rootDir, instDir and nolock, which setFileSystem and
      // createLock then read.
      serverArgs = new ServerArguments();
      serverArgs.parseArgs(args);

      initServer();
      setFileSystem();

      // Throws InitException when the lock is already held, which ends startup through the catch
      // below with code 1.
      createLock();

      serverCfg = new ServerConfiguration();
      CommandIF cmd = serverArgs.getCommand();

      // Only command type 0 runs the server; for any other type start returns after parsing, setup
      // and locking.
      switch (ServerArguments.getCmdType(cmd.getName()))
      {
        case 0: // start controller
          runServer(args);
          break;
      }
    }
    catch (ServerException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().fatal(getClass(), "Error during controller startup.");
      getLogger().fatal(getClass(), "SL Controller exiting.");
      // Any ServerException or other Throwable during startup is logged and ends the process with
      // code 1, which also deletes the session password file.
      exit(1, null);
    }
    catch (Throwable t)
    {
      getLogger().error(getClass(), new JavaException(t));
      getLogger().fatal(getClass(), "Error during controller startup.");
      getLogger().fatal(getClass(), "SL Controller exiting.");
      exit(1, null);
    }
  }

  //  getVersion

  public VersionIF getVersion()
  {
    return VersionFactory.createVersion(SERVER_VERSION);
  }

  //  setOsName

  public void setOsName(String osName)
  {
    this.osName = osName;
  }

  //  getOsName

  public String getOsName()
  {
    return osName;
  }

  //  getFileSystem

  public ServerFileSystemIF getFileSystem()
  {
    return fileSystem;
  }

  public String getSID()
      throws NoSystemIdFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException,
      SystemIDAmbiguousException
  {
    // Detects the system ID on the first call. A command-line ID that differs ignoring case
    // throws; for example, given ABC with abc detected, the detected abc is returned, while given
    // ABC with XYZ detected, SystemIDAmbiguousException is thrown.
    this.detectSystemId();
    String systemId = this.sidDetector.getSystemId();
    if (sid != null && !sid.equalsIgnoreCase(systemId))
    {
      throw new SystemIDAmbiguousException(sid, systemId);
    }
    return systemId;
  }

  //  getInstanceNr

  public String getInstanceNr()
  {
    return instanceNr;
  }

  //  setGuiType

  public void setGuiType(GuiType guiType)
  {
    this.guiType = guiType;
  }

  //  getGuiType

  public GuiType getGuiType()
  {
    return guiType;
  }

  //  addServiceArg

  public void addServiceArg(String serviceArg)
  {
    serviceArgs.add(serviceArg);
  }

  //  showDocument

  public void showDocument(ClientID clientID, String urlStr, String altText) throws MalformedURLException
  {
    URL url = null;
    if (urlStr.startsWith("http://") || urlStr.startsWith("https://"))
    {
      url = new URL(urlStr);
    }
    else
    {
      url = this.getHttpManager().getURL(urlStr);
    }

    // Opening the document is left to the client's admin object, which also gets the fallback
    // text.
    this.getClientAdmin(clientID).showDocument(url, altText);
  }

  //  start

  public void start()
  {
    // Logging is configured first so that every later step can log; a failure here exits with code
    // 1.
    initLogManager();

    String text = "Starting SL Controller";
    // port is the inherited listener port; 0 means no socket listener, and only the log text and
    // the listener step depend on it.
    if (port != 0)
    {
      text += " listening on port " + port;
    }
    text += " ... ";

    getLogger().info(getClass(), "*************************************************");
    getLogger().info(getClass(), text);

    // The built-in services start in this fixed order; each checks its own configuration switch,
    // and a failing one is only logged, while startServices exits on any failure of a configured
    // service.
    startStorageService();
    initSecurityAdmin();
    // HTTP is only configured here; startHttpServer starts it once every service is up.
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
    //  Only start socket listen thread if port was set in the configuration.
    if (port != 0)
    {
      //  Check if the port is free. If not then print an error message and exit with
      //  non zero return code.
      if (this.isPortAvailable(port))
      {
        // The superclass opens the listener on this port once the check has passed; a taken port
        // ends the process with code 1.
        super.start(port);
      }
      else
      {
        getLogger().error(getClass(), "The server port " + port + " is not free.");
        exit(1, "The server port " + port + " is not free.");
      }
    }
    getLogger().info(getClass(), "SL Controller started.");
    // The GUI comes last, after the listener and every service are up; a failing GUI start is only
    // logged.
    startGui();
  }

  //  shutdown

  public void shutdown(GuiServiceIF guiService, int exitCode)
  {
		// The service's name is what the shutdown log reports as the initiator.
		shutdown(guiService.getKey().getName(), exitCode);
  }

  //  shutdown

  public void shutdown(String name, int exitCode)
  {
		// Arms a watchdog of 5000 ms plus the finish wait per GUI client before any
		// cleanup, so a client disconnect or service shutdown that hangs cannot keep the VM alive.
		// If cleanup finishes first, exit() ends the VM and the daemon watchdog dies with it.
		ShutdownTimeOut.start(5000 + CLIENT_FINISH_WAIT * guis.size(), exitCode);

    // For each client the frame is marked finished and waited for if one exists, then the
    // connection is disconnected and its GUIs and frame removed; closeClient leaves the clients
    // map alone, so the iterator stays valid until the clear after the loop.
    Iterator<ClientID> it = clients.keySet().iterator();
    while (it.hasNext())
    {
      ClientID clientID = it.next();

      this.finishClient(clientID);
  		getClientConnection(clientID).disconnect();
  		this.closeClient(clientID);
    }
    clients.clear();
    // Services stop only after all clients are gone, and the lock is freed before exit; if this
    // runs past the watchdog time, the VM is halted with the same exit code.
    this.stopServices();
    closeLock();
    getLogger().info(getClass(), "Server shutdown by " + name);
    exit(exitCode, null);
  }

  public void shutdown(GuiServiceIF guiService)
  {
  	// Shutdown requested by a service without a code ends the process with exit code 0.
  	shutdown(guiService, 0);
  }

  //  closeAllClients

  public void closeAllClients()
  {
    // Same client teardown as in shutdown, but services, lock and process keep running, and no
    // watchdog is armed.
    Iterator<ClientID> it = clients.keySet().iterator();
    while (it.hasNext())
    {
      ClientID clientID = it.next();

      this.finishClient(clientID);
      getClientConnection(clientID).disconnect();
      this.closeClient(clientID);
    }
    clients.clear();
  }

  public SDTFrame getFrame(ClientID clientID)
  {
    // Creates the frame on the first request for a client; later calls return that same frame
    // until closeClient removes it.
    if (!guis.containsKey(clientID))
    {
      guis.put(clientID, new SDTFrame(clientID));
    }
    return guis.get(clientID);
  }

  //  addFactory

  public void addFactory(Class<?> ifClass, ClientID clientId) throws ServerException
  {
    // Invokes the factory's static initialize method for the current GUI type.
    handleFactory(ifClass, clientId, "initialize");
  }

  public void removeFactory(Class<?> ifClass, ClientID clientId) throws ServerException
  {
    // Invokes the factory's static release method for the current GUI type.
    handleFactory(ifClass, clientId, "release");
  }

  //  getServiceArgs

  public String[] getServiceArgs(ServiceIF service)
  {
    Vector<String> args = new Vector<String>();
    // Example: for service log with arguments /log/level=2 and /mail/host=x, only level=2 is
    // returned; the prefix holds both slashes, so a service named lo does not match /log/.
    String prefix = "/" + service.getKey().getName() + "/";
    Iterator<String> it = serviceArgs.iterator();
    while (it.hasNext())
    {
      String arg = it.next();
      if (arg.startsWith(prefix))
        args.add(arg.substring(prefix.length()));
    }
    // Returns an empty array when no argument carries the prefix.
    return args.toArray(new String[args.size()]);
  }

  //  register

  public void register(GuiService guiService)
  {
    // A service registered again under the same name replaces the earlier one.
    services.put(guiService.getKey().getName(), guiService);
    // The engine hands it to the GUIs that request it (AbstractServerAdmin.requestService).
    ServiceManager.register(guiService.getKey().getName(), guiService.getInterface(), guiService);
  }

  //  getService

  public GuiServiceIF getService(String name)
  {
    // Returns null for a name that was never registered.
    return services.get(name);
  }

  //  getHost

  public String getHost()
  {
    return host;
  }

  //  setPort

  public void setPort(int port)
  {
    // Writes the inherited port that start() checks and listens on.
    this.port = port;
  }

  //  getPort

  public int getPort()
  {
    return port;
  }

  //  setSSL

  public void setSSL(boolean isSSL)
  {
    this.isSSL = isSSL;
  }

  //  isSSL

  public boolean isSSL()
  {
    return isSSL;
  }

  //  setNative

  public void setNative(boolean isNative)
  {
    this.isNative = isNative;
  }

  //  isNative

  public boolean isNative()
  {
    return isNative;
  }

  //  getSecurityAdmin

  public ServerSecurityAdmin getSecurityAdmin()
  {
    return securityAdmin;
  }

  //  getLogManager

  public ServerLogManager getLogManager()
  {
    return logManager;
  }

  //  getGuiManager

  public GuiManager getGuiManager()
  {
    return guiManager;
  }

  //  getWebstartManager

  public WebstartManager getWebstartManager()
  {
    return wsManager;
  }

  //  getHttpManager

  public HttpManager getHttpManager()
  {
    return httpManager;
  }

  /**
   * Get the LoggerIF.
   * 
   * @return LoggerIF
   */
  public LoggerIF getLogger()
  {
    return logManager.getLogger();
  }

  /**
   * Get the TracerIF.
   * 
   * @return TracerIF
   */
  public TracerIF getTracer()
  {
    return logManager.getTracer();
  }

  //  deleteSessionPasswordFile

  public void deleteSessionPasswordFile()
  {
    if (getFileSystem() == null) return; // startup failed before the file system was set
    File pwFile = getFileSystem().getSessionPasswordFile();
    if (pwFile.exists())
    {
      pwFile.delete();
    }
  }

  /**
   * Get the HTTP server URL.
   * 
   * @return The HTTP server URL.
   */
  public String getHttpUrl()
  {
    String httpHost = this.getHost();
    int httpPort = httpManager.getPort();
    return "http://" + httpHost + ":" + httpPort;
  }

  //  getGlobalDir

  public File getGlobalDir() throws NoSystemIdFoundException, SystemDirectoryAmbiguousException,
      SystemDirectoryNotFoundException
  {
    // Runs system ID detection on first use, which needs the file system set by setFileSystem.
    this.detectSystemId();
    return this.sidDetector.getGlobalDir();
  }

  //  getInterface

  protected Class<?> getInterface()
  {
    return ServerAdminIF.class;
  }

  //  exit

  protected void exit(int exitCode, String msg)
  {
    // Deleting before delegating means the file is already gone when the superclass handles the
    // exit.
    if (exitCode != SELF_UPDATE_EXIT_CODE)
      deleteSessionPasswordFile();
    super.exit(exitCode, msg);
  }

  //  createLock

  private void createLock()
      throws InitException
  {
    // With the no-lock option no lock is taken, so closeLock later has nothing to release.
    if (nolock)
      return;

    try
    {
      // With rootDir null the File constructor takes the name alone, so the lock file is created
      // in the working directory.
      File file = new File(rootDir, LOCK_FILE);
      FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
      try
      {
        // tryLock returns null when another process holds the lock and throws
        // OverlappingFileLockException when this VM already holds one on the file; both mean a
        // server is already running.
        lock = channel.tryLock();
      }
      catch (OverlappingFileLockException oflE)
      {
        closeLock();
        throw new InitException("Controller already started.");
      }

      if (lock == null)
      {
        closeLock();
        throw new InitException("Controller already started.");
      }
      // The lock file is marked for deletion on a normal VM exit; Runtime.halt from the shutdown
      // watchdog skips that deletion.
      file.deleteOnExit();
    }
    catch (InitException iE)
    {
      // Rethrown unchanged so its message stays; any other failure, such as a root directory where
      // the file cannot be opened, becomes an InitException carrying the original message.
      throw iE;
    }
    catch (Exception e)
    {
      closeLock();
      throw new InitException(e.getMessage());
    }
  }

  //  closeLock

  private void closeLock()
  {
    // Nothing to do when no lock was taken, either because of the no-lock option or because
    // tryLock did not succeed.
    if (lock == null)
      return;

    // Release and channel close are tried separately with their errors ignored, so a failed
    // release still closes the channel and its file handle.
    try
    {
      lock.release();
    }
    catch (Exception e)
    {
    }
    try
    {
      lock.channel().close();
    }
    catch (Exception e)
    {
    }
  }

  //  initServer

  private void initServer()
      throws ServerException
  {
    // Parameters are matched by numeric type from ServerArguments; types not listed here are
    // ignored, and a later duplicate overwrites an earlier value.
    List<?> params = serverArgs.getCommand().getParameters();
    Iterator<?> it = params.iterator();
    while (it.hasNext())
    {
      ParameterIF param = (ParameterIF) it.next();
      int paramType = ServerArguments.getParamType(param.getName());
      switch (paramType)
      {
      case 0: // root directory
        try
        {
          // The canonical form is absolute with . and .. resolved; for example, srv/../root given
          // while running in /opt becomes /opt/root.
          rootDir = (new File(param.getValue())).getCanonicalPath();
        }
        catch (IOException e)
        {
          throw new InitException(new JavaException(e));
        }
        break;
      case 5: // configuration location
        // A null value is ignored, which leaves the default location to getConfigLocation.
        setConfigLocation(param.getValue());
        break;
      case 6: // instance directory
        instDir = param.getValue();
        break;
      case 7: // system id
        sid = param.getValue();
        break;
      case 8: // instance number
        instanceNr = param.getValue();
        break;
      }
    }

    // Options are read after the parameters; nolock has to be known before start calls createLock.
    List<?> opts = serverArgs.getOptions();
    Iterator<?> optIt = opts.iterator();
    while (optIt.hasNext())
    {
      OptionIF opt = (OptionIF) optIt.next();
      int optType = ServerArguments.getOptType(opt.getName());
      switch (optType)
      {
      case 3: // verbose
        // Verbose and redirect are handed to the log manager before initLogManager runs in
        // start().
        logManager.setVerbose(SDTBool.getBoolean(opt.getValue()));
        break;
      case 4: // redirect
        logManager.setRedirect(SDTBool.getBoolean(opt.getValue()));
        break;
      case 5: // no lock
        nolock = true;
        break;
      }
    }
  }

  //  setFileSystem

  private void setFileSystem()
  {
    // Without an instance directory the file system view is built from the root alone.
    if (instDir == null)
    {
      fileSystem = new ServerFileSystem(rootDir);
    }
    else
    {
      fileSystem = new ServerFileSystem(rootDir, instDir);
    }
  }

  //  runServer

  private void runServer(String[] args)
      throws ServerException
  {
    // Console logging covers the whole run; it is stopped only after start() returns, and that
    // includes the GUI start.
    logManager.startConsoleLogger();

    getLogger().info(getClass(), "*************************");
    getLogger().info(getClass(), "Starting Server");

    try
    {
      // Resolves the fully qualified local host name once; a lookup failure aborts startup as a
      // ConfigException.
      HostsReader hostsReader = new HostsReader(this.getLogger(), this.getTracer());
      host = hostsReader.getLocalHostNameFullQualified();
    }
    catch (JavaException javaEx)
    {
      throw new ConfigException(javaEx);
    }

    getLogger().info(getClass(), "Reading server configuration.");
    // Reads the file at the configuration location, then revise gets the raw command line, so
    // those values are applied after the file.
    serverCfg.configure(getConfigLocation());
    serverCfg.revise(args);

    //  Configure services
    ServiceConfig[] s = serverCfg.getServiceCfgs();
    for (int i = 0; i < s.length; i++)
    {
      // Each configured service reads its own configuration location and is then revised with only
      // its /name/ arguments, all before any service is started.
      GuiService gS = s[i].getGuiService();
      getLogger().info(getClass(), "Reading service configuration " + s[i].getName() + ".");
      gS.configure(s[i].getConfigLocation());
      gS.revise(getServiceArgs(s[i].getGuiService()));
    }

    start();

    logManager.stopConsoleLogger();
  }

  //  initLogManager

  private void initLogManager()
  {
    try
    {
      getLogger().info(getClass(), "Configuring LogManager ...");
      logManager.init();
    }
    catch (InitException iE)
    {
      getLogger().error(getClass(), iE);
      getLogger().fatal(getClass(), "Unable to configure LogManager.");
      getLogger().fatal(getClass(), "Exiting.");
      exit(1, null);
    }
  }

  //  startStorageService

  private void startStorageService()
  {
    // Skipped with an info message when switched off; a start failure is logged and startup
    // carries on without this service. The other built-in service starters below follow the same
    // pattern.
    if (!serverCfg.isStorageOn())
    {
      getLogger().info(getClass(), "StorageService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting StorageService ...");
      StorageService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of StorageService failed.");
    }
  }

  //  initSecurityAdmin

  private void initSecurityAdmin()
  {
    try
    {
      getLogger().info(getClass(), "Initializing SecurityManager ...");
      securityAdmin.init();
      // The engine takes the GUI link to SSL with the admin it is handed, so only with UseSSL on.
      if (isSSL)
      {
        // Without this call the engine has no security admin, so only with UseSSL on does the GUI
        // link change.
        Configuration.setSecurityAdmin(securityAdmin);
      }
    }
    catch (InitException iE)
    {
      getLogger().error(getClass(), iE);
      getLogger().fatal(getClass(), "Unable to initialize ServerSecurityManager.");
      getLogger().fatal(getClass(), "Exiting");
      exit(1, null);
    }
  }

  //  isPortAvailable

  private boolean isPortAvailable(int port)
  {
    // Binds a server socket on the port and closes it again; any IOException, such as the port
    // being in use or not permitted, reports the port as not available.
    boolean portFee = false;
    ServerSocket srv = null;
    try
    {
      srv = new ServerSocket(port);
      srv.close();
      srv = null;
      portFee = true;
    }
    catch (IOException e)
    {
      portFee = false;
    }
    finally
    {
      try
      {
        // Closes the socket only when the close inside the try block did not complete.
        if (srv != null)
        {
          srv.close();
        }
      }
      catch (IOException e)
      {
      }
    }
    return portFee;
  }

  //  initHttpManager

  private void initHttpManager()
  {
    // Both this init and startHttpServer check the same switch, so with HTTP on, init comes before
    // the server start in start().
    if (!serverCfg.isHttpOn())
    {
      getLogger().info(getClass(), "HTTPManager switched off.");
      return;
    }

    getLogger().info(getClass(), "Configuring HTTPManager ...");
    httpManager.init();
  }

  //  startWebstartService

  private void startWebstartService()
  {
    // Needs both its own switch and the HTTP switch; with HTTP off it only warns and stays off.
    if (!serverCfg.isWebstartOn())
    {
      getLogger().info(getClass(), "WebstartService switched off.");
      return;
    }

    if (!serverCfg.isHttpOn())
    {
      getLogger().warning(getClass(), "WebstartService switched off since HTTP server is not running.");
      getLogger().warning(getClass(), "Check configuration.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting WebstartService ...");
      WebstartService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of WebstartService failed.");
    }
  }

  //  startRoleService

  private void startRoleService()
  {
    if (!serverCfg.isRoleMgmtOn())
    {
      getLogger().info(getClass(), "RoleService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting RoleService ...");
      RoleService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of RoleService failed.");
    }
  }

  //  startAlertService

  private void startAlertService()
  {
    if (!serverCfg.isAlertOn())
    {
      getLogger().info(getClass(), "AlertService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting AlertService ...");
      AlertService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of AlertService failed.");
    }
  }

  //  startNotesService

  private void startNotesService()
  {
    if (!serverCfg.isNotesMgmtOn())
    {
      getLogger().info(getClass(), "NotesService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting NotesService ...");
      NotesService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of NotesService failed.");
    }
  }

  //  startProcessService

  private void startProcessService()
  {
    if (!serverCfg.isProcessMgmtOn())
    {
      getLogger().info(getClass(), "ProcessService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting ProcessService ...");
      ProcessService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of ProcessService failed.");
    }
  }

  //  startMidService

  private void startMidService()
  {
    if (!serverCfg.isMidMgmtOn())
    {
      getLogger().info(getClass(), "MIDService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting MIDService ...");
      MIDService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of MIDService failed.");
    }
  }

  //  startFileService

  private void startFileService()
  {
    if (!serverCfg.isFileMgmtOn())
    {
      getLogger().info(getClass(), "FileService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting FileService ...");
      FileService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of FileService failed.");
    }
  }

  //  startLogService

  private void startLogService()
  {
    if (!serverCfg.isLogMgmtOn())
    {
      getLogger().info(getClass(), "LogService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting LogService ...");
      LogService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of LogService failed.");
    }
  }

  //  startMailService

  private void startMailService()
  {
    if (!serverCfg.isMailMgmtOn())
    {
      getLogger().info(getClass(), "MailService switched off.");
      return;
    }

    try
    {
      getLogger().info(getClass(), "Starting MailService ...");
      MailService.getInstance().start();
    }
    catch (ServiceException sE)
    {
      getLogger().error(getClass(), sE);
      getLogger().error(getClass(), "Start of MailService failed.");
    }
  }

  //  startServices

  private void startServices()
  {
    getLogger().info(getClass(), "Starting services ...");
    // Configured services start in configuration order; the first failure, checked or not, is
    // logged and calls exit(1).
    ServiceConfig[] s = serverCfg.getServiceCfgs();
    for (int i = 0; i < s.length; i++)
    {
      getLogger().info(getClass(), "Starting service \"" + s[i].getName() + "\" ... ");
      try
      {
        s[i].getGuiService().start();
        getLogger().info(getClass(), "Service \"" + s[i].getName() + "\" started");
      }
      catch (ServiceException sE)
      {
        getLogger().error(getClass(), sE);
        getLogger().fatal(getClass(), "Error during controller startup.");
        getLogger().fatal(getClass(), "SL Controller exiting.");
        exit(1, null);
      }
      catch (Throwable t)
      {
        getLogger().error(getClass(), new JavaException(t));
        getLogger().error(getClass(), "Start of \"" + s[i].getName() + "\" failed.");
        getLogger().fatal(getClass(), "Error during controller startup.");
        getLogger().fatal(getClass(), "SL Controller exiting.");
        exit(1, null);
      }
    }
    getLogger().info(getClass(), "Services started.");
  }

  //  handleFactory

  private void handleFactory(Class<?> ifClass, ClientID clientId, String methodName) throws ServerException
  {
    try
    {
      // The GUI type's string form picks the static field; a type that prints as SWING selects
      // SWING_FACTORY, whose value is the factory's class name.
      String factoryField = guiType.toString() + "_FACTORY";
      Field field = ifClass.getField(factoryField);
      String factoryClass = (String) field.get(null);
      // Loaded through the interface's class loader, so the factory class must be visible to that
      // loader.
      Class<?> cls = ifClass.getClassLoader().loadClass(factoryClass);
      Class<?>[] paramCls = new Class<?>[] { ClientID.class, ServerID.class };
      Object[] args = new Object[] { clientId, this.getID() };
      // The factory method has to be public and static with (ClientID, ServerID) parameters,
      // because it is invoked with a null target.
      Method method = cls.getMethod(methodName, paramCls);
      method.invoke(null, args);
    }
    catch (InvocationTargetException itE)
    {
      // Unwraps the exception thrown inside the factory method so its own cause is reported; a
      // missing field, class or method lands in the Throwable branch.
      throw new ServerException(new JavaException(itE.getTargetException()));
    }
    catch (Throwable t)
    {
      throw new ServerException(new JavaException(t));
    }
  }

  //  startHttpServer

  private void startHttpServer()
  {
    if (!serverCfg.isHttpOn())
    {
      return;
    }

    this.httpManager.startServer();
  }

  //  startGui

  private void startGui()
  {
    // The GUI manager decides on auto-start; without it the server runs without a GUI.
    if (!guiManager.isAutoStart())
    {
      return;
    }

    getLogger().info(getClass(), "Starting GUI ... ");

    try
    {
      guiManager.startGui();
    }
    catch (IOException ioE)
    {
      // Both failure kinds are only logged; the server keeps running without a GUI.
      getLogger().error(getClass(), new JavaException(ioE));
      getLogger().error(getClass(), "GUI start failed.");
      return;
    }
    catch (Exception e)
    {
      getLogger().error(getClass(), new JavaException(e));
      getLogger().error(getClass(), "GUI start failed.");
      return;
    }
    getLogger().info(getClass(), "GUI started.");
  }

  //  finishClient

  private void finishClient(ClientID clientID)
  {
    // Clients without a frame are neither marked nor waited for, so they add no delay to shutdown.
    if (guis.containsKey(clientID))
    {
      guis.get(clientID).setFinished(true);
      try
      {
        // Waits for each client that has a frame after marking it finished. The shutdown
        // watchdog adds this wait per GUI client to its 5000 ms timeout.
        Thread.sleep(CLIENT_FINISH_WAIT);
      }
      catch (InterruptedException e)
      {
          getLogger().warning(getClass(), "Finishing client interrupted");
      }
    }
  }

  //  closeClient

  private void closeClient(ClientID clientID)
  {
    // Removes this client's GUI from each configured service that has one, then drops its frame;
    // it needs serverCfg, which start sets before runServer.
    ServiceConfig[] s = serverCfg.getServiceCfgs();
    for (int i = 0; i < s.length; i++)
    {
      GuiService guiService = s[i].getGuiService();
      if (guiService.hasGui(clientID))
      {
        guiService.removeGui(clientID);
      }
    }
    guis.remove(clientID);
  }

  //  stopServices

  private void stopServices()
  {
    getLogger().info(getClass(), "Stopping services ...");
    // Shuts down the configured services in configuration order, logging each one.
    ServiceConfig[] s = serverCfg.getServiceCfgs();
    for (int i = 0; i < s.length; i++)
    {
      getLogger().info(getClass(), "Stopping service \"" + s[i].getName() + "\" ... ");
      GuiService gS = s[i].getGuiService();
      gS.shutdown();

      getLogger().info(getClass(), "Service \"" + s[i].getName() + "\" stopped.");
    }
    getLogger().info(getClass(), "Services stopped.");
  }

  //  setConfigLocation

  private void setConfigLocation(String value)
  {
    if (value != null)
    {
      configLoc = new Location(value);
    }
  }

  //  getConfigLocation

  private Location getConfigLocation()
  {
    File cfgFile = null;
    // Defaults to sdtserver.xml in the config directory as a file location and stores it, so later
    // calls return the same Location.
    if (configLoc == null)
    {
      cfgFile = new File(getFileSystem().getConfigDir(), CONFIG_FILE);
      configLoc = new Location("file", cfgFile.getAbsolutePath());
    }
    return configLoc;
  }

  private void detectSystemId()
      throws NoSystemIdFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException
  {
    // Detection runs only while none has succeeded; the detector gets the file system first
    // because it reads from it.
    if (!this.sidDetector.isSidDetected())
    {
      this.sidDetector.setFileSystem(this.fileSystem);
      this.sidDetector.detectSystemId();
    }
  }
}
