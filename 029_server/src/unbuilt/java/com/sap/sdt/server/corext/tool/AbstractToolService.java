/*
 * Base for a GUI service that drives one external tool through a connector and turns tool and
 * manager events into actions and client error popups. init builds the connector and both adapters
 * from subclass factory methods and registers all three observers on the connector. It then sets
 * up the alert, process and log managers. cleanup disconnects and drops the connector and adapter
 * references, so methods that use the connector need init to have run and cleanup not yet.
 * Connection lifecycle messages arrive through receive and go to abstract handlers, while the
 * alert and process managers call back through notify.
 */
package com.sap.sdt.server.corext.tool;

import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.BuiltinObserverIF;
import com.sap.sdt.server.corext.alert.AlertInfo;
import com.sap.sdt.server.corext.alert.AlertManager;
import com.sap.sdt.server.corext.alert.AlertService;
import com.sap.sdt.server.corext.file.FileManager;
import com.sap.sdt.server.corext.file.FileService;
import com.sap.sdt.server.corext.file.FileServiceException;
import com.sap.sdt.server.corext.logs.LogManager;
import com.sap.sdt.server.corext.logs.LogService;
import com.sap.sdt.server.corext.logs.LogTreeProviderIF;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.proc.ProcessManager;
import com.sap.sdt.server.corext.proc.ProcessService;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.server.corext.tool.adapter.ToolAdapterIF;
import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;
import com.sap.sdt.server.corext.tool.config.ToolConfiguration;
import com.sap.sdt.server.corext.tool.mid.MIDAdapterIF;
import com.sap.sdt.server.corext.tool.resources.ToolResourceConstants;
import com.sap.sdt.sltool.rapi.connector.HandshakeInProgressException;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgError;
import com.sap.sdt.sltool.rapi.connector.MsgFailed;
import com.sap.sdt.sltool.rapi.connector.MsgToolExit;
import com.sap.sdt.sltool.rapi.connector.ToolAlreadyConnectedException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.sltool.rapi.connector.TransparentTraceFilter;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.proc.ProcessInfo;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;

public abstract class AbstractToolService extends GuiService
  implements ToolObserverIF, ToolManagerIF, BuiltinObserverIF, ToolResourceConstants {
      
  
  //-------------------------------------------------------------------------------------
  // Class constants
  //-------------------------------------------------------------------------------------
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/"
    + "slctrl/_slctrl/java/com/sap/sdt/server/corext/tool/"
    + "AbstractToolService.java#1 $";

  
  //-------------------------------------------------------------------------------------
  // Protected Constructor
  //-------------------------------------------------------------------------------------
  protected AbstractToolService(String name) {
    super(name);
  }

  
  /**
   * Returns GuiServiceIF rather than a tool-specific interface; final, so no subclass can change
   * it.
   */
  public final Class getInterface() {
    return GuiServiceIF.class;
  }
  
  
  /**
   * Declines every message object passed in, whatever its type.
   */
  public boolean accept(Object msg) {
    return false;
  }
  

  //-------------------------------------------------------------------------------------
  // Implements: ToolObserverIF
  //-------------------------------------------------------------------------------------
  public TraceFilterIF getTraceFilter() {
    // Each call returns a new transparent filter.
    return new TransparentTraceFilter();
  }
  
  public void receive(Msg msg) {
    // Only connection lifecycle types reach the abstract handlers. Types 3, 6 and 7 are cast to
    // MsgFailed, MsgError and MsgToolExit to extract the exception or return code, so such a
    // message must be of that class or the cast throws ClassCastException. Any other type is
    // ignored here; the tool adapter observes the same connector and dispatches those types
    // itself.
    switch(msg.getType()) {
    case 2:
      handleConnectionOpened();
      break;
    case 3:
      handleConnectionFailed(((MsgFailed)msg).getException());
      break;
    case 5:
      handleConnectionClosed();
      break;
    case 6:
      handleConnectionError(((MsgError)msg).getException());
      break;
    case 7:
      handleToolExit(((MsgToolExit)msg).getReturnCode());
      break;
    default:
    }
  } 
  
  
  //-------------------------------------------------------------------------------------
  // Implements: BuiltinObserverIF
  //-------------------------------------------------------------------------------------
  public final void notify(BuiltinManager manager, ClientInfo clientInfo) {
    // The notifier's identity decides the action. A change from the alert manager writes its
    // current alert info back under ALERT_STORAGE_KEY. A change from the process manager starts
    // the tool with that manager's process info. Notifications from any other manager are ignored.
    // A storage failure is only logged, so the stored alert info can then differ from the
    // manager's.
    if ( manager == aM ) {
      try {
	sM.update(ALERT_STORAGE_KEY, aM.getAlertInfo());
      } catch ( StorageException sE ) {
        logger.error(getClass(), sE);
	logger.error(getClass(), "Unable to update alert storage.");
      }
    } else if ( manager == pM ) {
      startTool(clientInfo, pM.getProcInfo());
    }
  }
  
  
  //-------------------------------------------------------------------------------------
  // Implements: ToolManagerIF
  //-------------------------------------------------------------------------------------
  public final VersionIF getVersion() {
    return version;
  }
  
  public final ToolConfiguration getToolCfg() {
    // Casts the inherited configuration, which must be a ToolConfiguration or this throws
    // ClassCastException.
    return (ToolConfiguration)gsCfg;
  }
  
  public final boolean isConnected() {
    // Delegates to the connector, so it fails with NullPointerException before init or after
    // cleanup.
    return connector.isConnected();
  }
  
  public final void connectTool(ClientInfo clientInfo) {
    // Connector failures are not rethrown: each is logged and shown to the requesting client as an
    // error popup, the same pattern used by disconnectTool, killTool, showFile and startTool.
    try {
      connector.connectTool();
    } catch ( ToolConnectorException tcE ) {
      logger.error(getClass(), tcE);
      showErrorPopup(clientInfo, tcE.getMessage());
    }
  }
  
  public final void disconnectTool(ClientInfo clientInfo) {
    try {
      connector.disconnectTool();
    } catch ( ToolConnectorException tcE ) {
      logger.error(getClass(), tcE);
      showErrorPopup(clientInfo, tcE.getMessage());
    }
  }
  
  public final void startWithOptions(ClientInfo clientInfo) {
    // Does not start the tool itself; startTool runs only from notify, when the process manager is
    // the notifier.
    pM.showProcessScreen(clientInfo);
  }
  
  public final void killTool(ClientInfo clientInfo) {
    try {
      connector.killTool();
    } catch ( ToolConnectorException tcE ) {
      logger.error(getClass(), tcE);
      showErrorPopup(clientInfo, tcE.getMessage());
    }
  }
  
  public final void showFile(ClientInfo clientInfo, String file) {
    FileService fS = FileService.getInstance();
    // The file manager is chosen by the client's perspective, so clients in different perspectives
    // can get different managers.
    FileManager fM = fS.getFileManager(clientInfo.getPerspective());
    try {
      fM.showFile(file);
    } catch ( FileServiceException fsE ) {
      logger.error(getClass(), fsE);
      showErrorPopup(clientInfo, fsE.getMessage());
    }
  }
  
  public final void updateAlert(ClientInfo clientInfo) {
    // Only shows the alert screen to the client; alert info is persisted in notify.
    aM.showAlertScreen(clientInfo);
  }
  
  public final SDTLogViewer getLogView() {
    return lM.getViewer();
  }

  
  //-------------------------------------------------------------------------------------
  // Parent implementation
  //-------------------------------------------------------------------------------------
  
  /*
    Creates the connector and the adapters and initializes the
    alert, process and log services
  */
  
  protected void init() throws ServiceException {
    super.init();
    
    // Both adapters get the connector for sending and are also registered as its observers, so
    // each sees its incoming messages; this service observes it too, for lifecycle events.
    connector = createConnector();
    toolAdapter = createToolAdapter();
    connector.addObserver(toolAdapter);
    connector.addObserver(this);
    toolAdapter.setConnector(connector);
    
    midAdapter = createMIDAdapter();
    midAdapter.setConnector(connector);
    connector.addObserver(midAdapter);
    
    // These run after the connector is wired, because a process-manager notification leads to
    // startTool, which uses the connector.
    initAlertService();
    initProcService();
    initLogService();
  }
  
  /*
    Disconnects the tool and releases the connector and the adapters
  */
  
  protected final void cleanup() {
    // Disconnects only when connected. A failure is logged and cleanup continues, so the
    // references are still dropped and the parent cleanup still runs.
    if ( connector.isConnected() ) {
      try {
	connector.disconnectTool();
      } catch ( ToolConnectorException tcE ) {
        logger.error(getClass(), tcE);
      }
    }
    
    connector = null;
    toolAdapter = null;
    midAdapter = null;
    
    super.cleanup();
  }
  
  /*
    Initializes a client
  */
     
  protected void initClient(ClientInfo clientInfo) {
    // Only admin clients trigger a connect. An already connected tool is treated as opened by
    // calling handleConnectionOpened directly. A handshake already in progress is only traced. Any
    // other connector failure goes to handleConnectionRefused.
    if ( clientInfo.isAdmin() ) {
      try {
	connector.connectTool();
      } catch ( ToolAlreadyConnectedException tacE ) {
        tracer.debug(getClass(), tacE.getMessage());
	handleConnectionOpened();
      } catch ( HandshakeInProgressException hipE ) {
        tracer.debug(getClass(), hipE.getMessage());
      } catch ( ToolConnectorException tcE ) {
        tracer.debug(getClass(), tcE.getMessage());
	handleConnectionRefused(tcE);
      }
    }
  }
  
  /*
    Finalizes a client
  */
  
  protected void finalizeClient(ClientInfo clientInfo) {
  }
    
  protected void addResources() {
    // The bundle is loaded through the loader of the runtime class, which may be a subclass, not
    // of this base class.
    pA.addBundle(RESOURCES, getClass().getClassLoader());
  }
    
  protected String getAboutInfo() {
    // Fills TOOL_ABOUT_INFO with three arguments: version text, configured host and port; for port
    // 3000 the third argument is "3000". The version field starts null and is never set here, so a
    // subclass must set it or this throws NullPointerException.
    return pA.get("TOOL_ABOUT_INFO", new String[] {getVersion().toString(),
                                                 getToolCfg().getHost(),
						 Integer.toString(getToolCfg().getPort())});
  }

  
  //-------------------------------------------------------------------------------------
  // Protected abstract methods
  //-------------------------------------------------------------------------------------
  protected abstract ToolConnectorIF createConnector();
  
  protected abstract ToolAdapterIF createToolAdapter();
  
  protected abstract MIDAdapterIF createMIDAdapter();
  
  protected abstract void handleConnectionOpened();
  
  protected abstract void handleConnectionRefused(ToolConnectorException tcE);
  
  protected abstract void handleConnectionFailed(ToolConnectorException tcE);
  
  protected abstract void handleConnectionClosed();
  
  protected abstract void handleConnectionError(CommLinkException nwE);
  
  protected abstract void handleToolExit(int returnCode);
  
  protected abstract File getAlertPath();
  
  protected abstract LogTreeProviderIF getLogTreeProvider();
  
  protected abstract LogParserIF getLogParser();
  
  protected abstract File getLogDir();
  
  
  //-------------------------------------------------------------------------------------
  // Protected methods
  //-------------------------------------------------------------------------------------
  protected String getName() {
    return key.getName();
  }
  
  
  //-------------------------------------------------------------------------------------
  // Private methods
  //-------------------------------------------------------------------------------------
  private void initAlertService() throws ServiceException {
    // Alert info already in storage is reused unchanged. Only when nothing is stored are the path
    // set and the new info inserted. In both cases this service is registered as observer.
    AlertService aS = AlertService.getInstance();
    aM = aS.getAlertManager();
    
    Object obj = sM.get(ALERT_STORAGE_KEY);
    
    if ( obj != null ) {
      aM.setAlertInfo((AlertInfo)obj);
      aM.addObserver(this);
    } else {
      aM.setAlertPath(getAlertPath());
      aM.addObserver(this);
      // Inserted only when nothing was stored; afterwards notify keeps the stored copy up to date
      // through update.
      sM.insert(ALERT_STORAGE_KEY, aM.getAlertInfo());
    }
  }
  
  private void initProcService() {
    ProcessService pS = ProcessService.getInstance();
    pM = pS.getProcessManager();
    // Process info comes from the tool configuration, so getToolCfg must already hold a
    // ToolConfiguration.
    pM.setProcInfo(getToolCfg().getToolInfo().getProcInfo());
    // This registration is what routes process-manager notifications to notify and thus to
    // startTool.
    pM.addObserver(this);
  }
  
  private void initLogService() {
    treeProvider = getLogTreeProvider();
    logParser = getLogParser();
    LogService logS = LogService.getInstance();
    // The log manager is obtained for this parser and tree provider pair, both taken from the
    // subclass and kept in fields.
    lM = logS.getLogManager(logParser, treeProvider);
    lM.setToolLogDirectory(getLogDir());
  }

  private void startTool(ClientInfo clientInfo, ProcessInfo procInfo) {
    try {
      // Called only from notify; a failure is shown to the client passed with that notification.
      connector.startTool(procInfo);
    } catch ( ToolConnectorException tcE ) {
      logger.error(getClass(), tcE);
      showErrorPopup(clientInfo, tcE.getMessage());
    }
  }
  
  
  //-------------------------------------------------------------------------------------
  // Protected attributes
  //-------------------------------------------------------------------------------------
  protected VersionIF version = null;
  /**
   * Set in init and set back to null in cleanup.
   */
  protected ToolConnectorIF connector = null;
  /**
   * Set in init and set back to null in cleanup.
   */
  protected ToolAdapterIF toolAdapter = null;
  /**
   * Set in init and set back to null in cleanup.
   */
  protected MIDAdapterIF midAdapter = null;
  /**
   * Set by the init helpers; cleanup does not clear it.
   */
  protected AlertManager aM = null;
  protected ProcessManager pM = null;
  protected LogManager lM = null;
  protected LogTreeProviderIF treeProvider = null;
  protected LogParserIF logParser = null;
  
  
  //-------------------------------------------------------------------------------------
  // Private Constants
  //-------------------------------------------------------------------------------------
  private static final String RESOURCES =
    "com.sap.sdt.server.corext.tool.resources.ToolResources";
  /**
   * Key for the alert info: inserted on first init when absent, updated on each alert-manager
   * notification.
   */
  private static final String ALERT_STORAGE_KEY = "AlertStorageKey";
}
