package com.sap.sdt.server.corext.tool;

import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.BuiltinObserverIF;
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

/**
 * Base for GUI services that drive an external tool through a connector. Subclasses supply the
 * connector, the adapters, the log sources and the connection handlers. init wires them together
 * and cleanup disconnects and drops them.
 */
public abstract class AbstractToolService extends GuiService implements
		ToolObserverIF, ToolManagerIF, BuiltinObserverIF, ToolResourceConstants
{
	/**	Identifies this class's release version information. */
	public static final String RCSINFO
			= "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/sltool/_sltool/java/com/sap/sdt/server/corext/tool/AbstractToolService.java#1 $";
	
	// instance variables
	protected VersionIF version = null;
	/**
	 * These stay null until init runs and are null again after cleanup. Every method that uses the
	 * connector is only valid between those two calls.
	 */
	protected ToolConnectorIF connector = null;
	protected ToolAdapterIF toolAdapter = null;
	protected MIDAdapterIF midAdapter = null;
	protected ProcessManager pM = null;
	protected LogManager lM = null;
	protected LogTreeProviderIF treeProvider = null;
	protected LogParserIF logParser = null;
	
	// tool resource bundle
	private static final String RESOURCES =
        "com.sap.sdt.server.corext.tool.resources.ToolResources";
	
	/**
	 * Constructor.
	 * 
	 * @param   name            name of the service
	 */
	protected AbstractToolService(String name)
	{
		super(name);
	}
	
	// interface GuiServiceIF
	/**
	 * Returns the service interface.
	 * 
	 * @return  the service interface
	 */
	public final Class<?> getInterface()
	{
		return GuiServiceIF.class;
	}
	
	/**
	 * Accepts or rejects a specific invocation.
	 * 
	 * @param   invocation      invocation to be checked
	 */
	public boolean accept(Object invocation)
    {
		return false;
    }
	
	/**
	 * Gets the trace filter to be used for service invocation traces.
	 * 
	 * @return  service trace filter
	 */
    public TraceFilterIF getTraceFilter()
    {
		return new TransparentTraceFilter();
	}
    
    // interface ToolObserverIF
    /**
     * Receives message <code>msg</code>.
     * 
     * @param   msg         message
     */
	public void receive(Msg msg)
	{
		// Only types 2, 3, 5, 6 and 7 reach a handler here; all other types are ignored. The tool
		// adapter is registered on the same connector in init as well.
		switch (msg.getType())
		{
			case 2:
			{
				handleConnectionOpened();
				break;
			}
			case 3:
			{
				// The cast relies on a type 3 message being a MsgFailed. A mismatched type code
				// throws ClassCastException.
				handleConnectionFailed(((MsgFailed) msg).getException());
				break;
			}
			case 5:
			{
				handleConnectionClosed();
				break;
			}
			case 6:
			{
				handleConnectionError(((MsgError) msg).getException());
				break;
			}
			case 7:
			{
				handleToolExit(((MsgToolExit) msg).getReturnCode());
				break;
			}			
			default:
			{
				break;				
			}
		}
	}
	
	// interface BuiltinObserverIF
	/**
	 * Update cycle for processing BuiltinNotifyIF objects.
	 * 
	 * @param   notify      object which caused the notification
	 * @param   clientInfo  client information
	 */
	@Override
	public final void notify(BuiltinManager notify, ClientInfo clientInfo)
	{
        // do not call 'notify(GuiManager, ClientInfo)'
		super.notify(notify, clientInfo);
		
		// This is an identity check, so only notifications from pM start the tool. Other builtin
		// managers get only the superclass handling above.
		if (notify == pM)
		{
			startTool(clientInfo, pM.getProcInfo());
		}
	}
	
	/**
	 * Gets the version of the tool.
	 * 
	 * @return  version
	 */
	public final VersionIF getVersion()
	{
		return version;
	}
	
	/**
	 * Gets the tool configuration.
	 * 
	 * @return  configuration
	 */
	public final ToolConfiguration getToolCfg()
	{
		// The cast assumes the configuration held by the superclass is a ToolConfiguration. Any
		// other type throws ClassCastException.
		return (ToolConfiguration) gsCfg;
	}
	
	/**
	 * Gets the connected state of the connector.
	 * 
	 * @return  connected state
	 */
	public final boolean isConnected()
	{
		return connector.isConnected();
	}
	
	/**
	 * Connects the tool via the connector.
	 * 
	 * @param   clientInfo      information about the client
	 */
	public final void connectTool(ClientInfo clientInfo)
	{
		// Connector failures are not passed to the caller. They are logged and shown to the
		// requesting client as a popup, and the other tool actions here do the same.
		try
        {
			connector.connectTool();
		}
        catch (ToolConnectorException tcE)
        {
            logger.error(getClass(), tcE);
			showErrorPopup(clientInfo, tcE.getMessage());
		}
	}
	
	/**
	 * Disconnects the tool via the connector.
	 * 
	 * @param   clientInfo      information about the client
	 */
	public final void disconnectTool(ClientInfo clientInfo)
	{
		try
        {
			connector.disconnectTool();
		}
        catch (ToolConnectorException tcE)
        {
            logger.error(getClass(), tcE);
			showErrorPopup(clientInfo, tcE.getMessage());
		}
	}
	
	/**
	 * Starts the tool via the process manager -- make sure that the client is
	 *    connected.
	 * 
	 * @param   clientInfo      information about the client
	 */
	public final void startWithOptions(ClientInfo clientInfo)
	{
		// Nothing is started here. The start happens in notify, when pM notifies this service and
		// startTool passes pM's process info to the connector.
		pM.showProcessScreen(clientInfo);
	}
	
	/**
	 * Kills the tool via the connector.
	 * 
	 * @param   clientInfo      information about the client
	 */
	public final void killTool(ClientInfo clientInfo)
	{
		try
        {
			connector.killTool();
		}
        catch (ToolConnectorException tcE)
        {
            logger.error(getClass(), tcE);
			showErrorPopup(clientInfo, tcE.getMessage());
		}
	}
	
	/**
	 * Shows the given file in the file view.
	 * 
	 * @param   clientInfo      information about the client
	 * @param   file            file to be shown
	 */
	public final void showFile(ClientInfo clientInfo, String file)
	{
		// The file manager is looked up by the client's perspective, so the file opens in that
		// perspective's view.
		FileManager fS
				= FileService.getInstance().getFileManager(clientInfo.getPerspective());
		
		try
        {
			fS.showFile(file);
		}
        catch (FileServiceException fsE)
        {
            logger.error(getClass(), fsE);
			showErrorPopup(clientInfo, fsE.getMessage());
		}
	}
    
    /**
     * Returns the tool's log view.
     * 
     * @return  log view or <code>null</code>
     */
	public final SDTLogViewer getLogView()
	{
		return lM.getViewer();
	}
	
	// ServiceNodeIF
    /**
     * Initializes the service. 
     * 
     * @throws  ServiceException
     *          initialization of the service failed
     */
    @Override
    protected void init() throws ServiceException
    {
		super.init();
		
		// createConnector must run first, because createToolAdapter and createMIDAdapter require
		// the connector to exist.
		connector = createConnector();
		
		toolAdapter = createToolAdapter();
		connector.addObserver(toolAdapter);
		connector.addObserver(this);
		// The adapter both observes the connector and keeps it, so it can send notifications back
		// to the tool.
		toolAdapter.setConnector(connector);
		
		midAdapter = createMIDAdapter();
		midAdapter.setConnector(connector);
		connector.addObserver(midAdapter);
		
		// The process and log setup come after the connector is created, because notify from pM
		// calls startTool on the connector.
		initProcService();
		initLogService();
	}
	
	@Override
	protected final void cleanup()
	{
		// A failed disconnect is only logged. The references are still cleared and super.cleanup
		// still runs.
		if (connector.isConnected())
		{
			try
            {
				connector.disconnectTool();
			}
            catch (ToolConnectorException tcE)
            {
                logger.error(getClass(), tcE);
			}
		}
		connector = null;
		toolAdapter = null;
		midAdapter = null;
		
		super.cleanup();
	}
    
    // GuiService
    /**
     * Initializes the client with the given information.
     * 
     * @param   clientInfo      information about the client
     */
    protected void initClient(ClientInfo clientInfo)
    {
        // Only admin clients trigger a connect when they are initialized; other clients get no
        // connect attempt.
        if (clientInfo.isAdmin())
        {
            try
            {
                connector.connectTool();
            }
            catch (ToolAlreadyConnectedException tacE)
            {
                // An existing connection is handled like a new one, so the opened handling also
                // runs for this client.
                tracer.debug(getClass(), tacE.getMessage());
                handleConnectionOpened();
            }
            catch (HandshakeInProgressException hipE)
            {
                tracer.debug(getClass(), hipE.getMessage());
                // no action because a connector refused error can only occur
                // after a connection refused error and this is already handled
            }
            catch (ToolConnectorException tcE)
            {
                tracer.debug(getClass(), tcE.getMessage());
                handleConnectionRefused(tcE);
            }
        }
    }
	
	/**
	 * Sets suitable default values of a perspective for the given client.
	 * 
	 * @param   clientInfo      information about the client
	 */
	protected void finalizeClient(ClientInfo clientInfo) 
	{
	}
	
	/**
	 * Add tool specific resources.
	 */
	protected void addResources() 
	{
		pA.addBundle(RESOURCES, getClass().getClassLoader());
	}
	
	/**
	 * Gets the about info about the tool.
	 * 
	 * @return  about info
	 */
	protected String getAboutInfo()
	{
        // The order must match the placeholders of TOOL_ABOUT_INFO: version, host, port. For
        // example, port 50000 is passed as "50000".
        String[] params = new String[3];
        // This requires a subclass to have set version, which starts as null.
        params[0] = getVersion().toString();
        params[1] = getToolCfg().getHost();
        params[2] = Integer.toString(getToolCfg().getPort());
        
		return pA.get("TOOL_ABOUT_INFO", params);
	}
    
    // AbstractToolService
    /**
     * Creates a connector for communication with the tool. <br>
     * <br>
     * This method should be called during the tool service initialization. <br>
     * 
     * @return  connector
     */
	protected abstract ToolConnectorIF createConnector();
    
    /**
     * Creates a tool adapter for the tool view. <br>
     * <br>
     * <code>createConnector</code> must have been called before calling this method. <br>
     * 
     * @return  tool adapter
     */
	protected abstract ToolAdapterIF createToolAdapter();
    
    /**
     * Creates a MID adapter for the MID view. <br>
     * <br>
     * <code>createConnector</code> and <code>createToolAdapter</code> must have been
     *   called before calling this method. <br>
     * 
     * @return  MID adapter
     */
    protected abstract MIDAdapterIF createMIDAdapter();
	
	/**
     * Update cycle for processing connection opened notification.
     */
	protected abstract void handleConnectionOpened();
	
	/**
     * Update cycle for processing connection refused notification.
     * 
     * @param   tcE             refused exception
     */
    protected abstract void handleConnectionRefused(ToolConnectorException tcE);
	
	/**
     * Update cycle for processing connection failed notification.
     * 
     * @param   tcE             connector exception
     */
	protected abstract void handleConnectionFailed(ToolConnectorException tcE);
	
	/**
     * Update cycle for processing connection closed notification.
     */
	protected abstract void handleConnectionClosed();
	
	/**
     * Update cycle for processing connection error notification.
     * 
     * @param   nwE             network exception
     */
	protected abstract void handleConnectionError(CommLinkException nwE);
	
	/**
     * Update cycle for processing tool exit notification.
     * 
     * @param   rc              return code
     */
	protected abstract void handleToolExit(int rc);
	
	/**
	 * Returns the alert directory.
	 * 
	 * @return  alert directory or <code>null</code> if unknown
	 */
	protected abstract File getAlertPath();
    
    /**
     * Gets the log tree provider.
     * 
     * @return  log tree provider
     */
    protected abstract LogTreeProviderIF getLogTreeProvider();
    /**
     * Gets the log parser.
     * 
     * @return  log parser
     */
    protected abstract LogParserIF getLogParser();
    /**
     * Returns the tool log directory.
     * 
     * @return  log directory
     */
    protected abstract File getLogDir();
	
	/**
	 * Gets the name of the tool.
	 * 
	 * @return  name of the tool
	 */
	protected String getName()
	{
		return key.getName();
	}
	
	// layer PROCESS
	private void initProcService()
	{			
        pM = ProcessService.getInstance().getProcessManager();
        pM.setProcInfo(getToolCfg().getToolInfo().getProcInfo());
		// This registers the service as an observer, so notify sees pM's notifications and can
		// start the tool.
		pM.addObserver(this);
	}
	
	private void initLogService()
	{
        // Both values come from the subclass and must be fetched before the log manager is
        // requested, since it is looked up with them.
        treeProvider = getLogTreeProvider();
        logParser = getLogParser();
        lM = LogService.getInstance().getLogManager(logParser, treeProvider);
        lM.setToolLogDirectory(getLogDir());
	}
	
	private void startTool(ClientInfo clientInfo, ProcessInfo procInfo)
	{				
		try
        {
			connector.startTool(procInfo);
		}
        catch (ToolConnectorException tcE)
        {
            logger.error(getClass(), tcE);
			showErrorPopup(clientInfo, tcE.getMessage());
		}
	}
}
