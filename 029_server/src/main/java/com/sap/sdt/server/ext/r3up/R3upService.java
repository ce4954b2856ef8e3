/*
 * Connects the generic tool service to the R3up tool by supplying its configuration, connector,
 * adapters, perspective and log handling, and by acting as observer for the dialog, progress,
 * status and console events reported from the tool. init hooks a configuration observer and a
 * progress adapter onto the connector, then creates the dialog, monitor and console views and the
 * dialog closer; until it has run those fields are null, so calls that use them would throw
 * NullPointerException. Each showInput stops the closer and sets hasInput, and closeInput starts
 * the closer again and clears the flag. Connection events either write a shared status text to all
 * three views or reset the dialog view and report to the administrator.
 */
package com.sap.sdt.server.ext.r3up;

import com.sap.sdt.sapup.rapi.connector.R3upConnector;
import com.sap.sdt.sapup.rapi.connector.R3upInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.logs.DefaultLogTreeProvider;
import com.sap.sdt.server.corext.logs.LogTreeProviderIF;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.logs.parser.SAPLogParser;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.AbstractToolService;
import com.sap.sdt.server.corext.tool.adapter.CloseObserverIF;
import com.sap.sdt.server.corext.tool.adapter.DialogCloser;
import com.sap.sdt.server.corext.tool.adapter.ToolAdapterIF;
import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;
import com.sap.sdt.server.corext.tool.mid.MIDAdapterIF;
import com.sap.sdt.server.ext.r3up.adapter.KeyConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upAdapter;
import com.sap.sdt.server.ext.r3up.adapter.R3upDialogObserverIF;
import com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureMapper;
import com.sap.sdt.server.ext.r3up.adapter.WizardElement;
import com.sap.sdt.server.ext.r3up.config.R3upConfiguration;
import com.sap.sdt.server.ext.r3up.console.R3upConsoleObserverIF;
import com.sap.sdt.server.ext.r3up.controls.R3upConsole;
import com.sap.sdt.server.ext.r3up.controls.R3upMonitor;
import com.sap.sdt.server.ext.r3up.controls.R3upPerspective;
import com.sap.sdt.server.ext.r3up.mid.R3upMIDAdapter;
import com.sap.sdt.server.ext.r3up.misc.R3upConfigObserver;
import com.sap.sdt.server.ext.r3up.progress.R3upProgressAdapter;
import com.sap.sdt.server.ext.r3up.progress.R3upProgressObserverIF;
import com.sap.sdt.server.ext.r3up.progress.R3upStatusObserverIF;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.Dater;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.net.MalformedURLException;

/**
 * This class implements the service of the R3up Tool. 
 * During the initialization process all aspects for the R3up Tool are created,
 * initialized and registered. 
 * Furthermore, utility methods for the perspective and logic are implemented.
 *
 */

public class R3upService extends AbstractToolService implements R3upDialogObserverIF, R3upStatusObserverIF, R3upProgressObserverIF, ToolManagerIF, R3upConsoleObserverIF, CloseObserverIF, R3upFeatureConstants, KeyConstants { 

/***
 * R3upService constructor
 * @param tool
 */
	public R3upService(String tool) {
		super(tool);
		// gsCfg is held by its general type; getR3upCfg casts it back, which depends on this
		// assignment having made it an R3upConfiguration.
		gsCfg = new R3upConfiguration(); 
	}

	public final void configure(Location loc) throws ConfigException { 
		// Loads settings from the given location into the R3up configuration; a ConfigException
		// reaches the caller unchanged.
		getR3upCfg().configure(loc); 
	}

	public final void revise(String[] args) throws ConfigException { 
		// Passes the argument array unchanged to the R3up configuration's revise step.
		getR3upCfg().revise(args); 
	}
	
	public final SDTPerspective createPerspective(ClientInfo clientInfo) { 
		// Each call builds a new perspective bound to this service and client; getPerspective
		// later reads it back from the client and casts it to R3upPerspective.
		return new R3upPerspective(this, clientInfo); 
	}
		
	//*** implementation of R3upDialogObserver
	
	public final void showInput(WizardElement elem) { 
		
		// The closer stays stopped while input is pending and is started again only by closeInput,
		// so the two calls bracket each dialog.
		closer.stop();
		
		// Stays true until closeInput, and hasInput() reports it to callers such as the console
		// observer.
		hasInput = true;
		
		String echoMessage = elem.getEchoMsg();
		// The waiting text carries the current date and time, marking when this request began; the
		// same text goes to the console and the dialog status.
		String waitMessage = pA.get("WAITING_SINCE", Dater.getDateTime()); 
		
		// console view
		
		aM.start(curPhaseName + "\n\n" + echoMessage + "\n");
		
		// The echo text is written before the waiting text, so the console shows the prompt
		// followed by its timestamp.
		getConsoleView().appendText(echoMessage); 
		getConsoleView().appendText(waitMessage); 
		
		// dialog view
		
		elem.addControls(getDialogView());
		
		getDialogView().setStatus(waitMessage); 
		// Runs after addControls so the controls it searches for already exist in the view.
		getDialogView().findInitialFocusComponent();
		
		// show dialog
		
		getAdminPerspective().showDialog();
		
	}
	
	/**
	 * Unlike the wizard variant, this one clears the view, fills title, description and panel from
	 * the panel object, and writes no echo text to the console.
	 */
	public final void showInput(R3upDialoguePanelIF diagPanel ) { 
	
		closer.stop();
		
		hasInput = true;

		String waitMessage = pA.get("WAITING_SINCE", Dater.getDateTime()); 
		
		// console view
		
		getConsoleView().appendText(waitMessage);
		
		// dialog view
		
		SDTNetWeaverView view = getDialogView();
		
		// Clearing first removes controls left by an earlier dialog before the new panel is added.
		view.clear();
		
		view.setStatus(waitMessage);
		
		view.setDialogTitle( diagPanel.getDialogTitle() );
		view.setDescription( diagPanel.getDescription() );
		view.add( diagPanel.getPanel() );
				
		// Panel-specific controls are added after the panel itself is in the view.
		diagPanel.addControls(view);
		
		getDialogView().findInitialFocusComponent();
		
		// show dialog
		
		getAdminPerspective().showDialog();
		
	}
	
	public final void closeInput() { 
		// Reverses showInput: restarts the closer, clears the input flag and stops what showInput
		// started with the echo text.
		closer.start();
		hasInput = false;
		aM.stop();
	}

	public final void showURL(String href, String label) {
		try {
			// A malformed link is not thrown on; its message is shown to the administrator as an
			// error popup.
			showDocument(roleManager.getAdmin(), href, label); 
		} catch (MalformedURLException murlE) {
			showErrorPopup(roleManager.getAdmin(), murlE.getMessage()); 
		}
	}
	
	public final void showNote(String id, char lang) {
		// Note, file and URL requests always go to the administrator client, whichever client
		// caused them.
		showNote(roleManager.getAdmin(), id, lang); 
	}
	
	public final void showNote() {
		showNote(roleManager.getAdmin()); 
	}
	
	public final void showFile(String path) { 
		showFile(roleManager.getAdmin(), path); 
	} 
	
	//*** implementation of R3upStatusObserver
	
	public final void setPhaseList(String[] phaseList) { 
		// The array order defines the indices that notifyStartOfPhase later passes as pos.
		getMonitorView().setProgressList(phaseList); 
	}
	
	public final void setPhaseStatus(String status) { 
		// not implemented yet
	}
	
	//*** implementation of R3upProgressObserver
	
	public final void notifyStartOfPhase(String phase, int pos) {
		
		// Remembered so showInput can put the running phase name ahead of the echo text;
		// notifyEndOfPhase resets it to null.
		curPhaseName = phase;
		
		String statusLine = pA.get("CUR_UPG_PHASE", phase);
		
		getMonitorView().setDescription(statusLine);
		
		// pos is handed straight to the monitor as an index into the list given by setPhaseList.
		getMonitorView().setProgressListIndex(pos);
		
	}
	
	public final void notifyEndOfPhase() {
		
		curPhaseName = null;
		
		// With no phase running, the NO_PHASE text takes the place of the phase name in the status
		// line.
		String statusLine = pA.get("CUR_UPG_PHASE", pA.get("NO_PHASE")); 
		
		getMonitorView().setDescription(statusLine); 
		
	}
	
	public final void notifyEndOfUpgrade() {
		
		//TODO implement handling
		
	}
	
	public final void notifyResetOfUpgrade() {
		
		//TODO implement handling
		
	}

	//*** implementation of R3upProgressObserver
	
	public void notifyStartOfDialog(String mode) {
		
		String statusLine = null; 
		
		// mode only adds one word; with mode "batch" the line reads "Executing batch dialogue,
		// waiting for user input", and with null the word is left out.
		if (mode != null)
			statusLine = "Executing " + mode + " dialogue, waiting for user input";
		else
			statusLine = "Executing dialogue, waiting for user input";
		
		getMonitorView().setDescription(statusLine); 
		
	}
	
	public void notifyEndOfDialog() {
		
		//TODO implement handling
		
	}
	
	public void notifyStartOfWaiting() {
		
		//TODO implement handling
		
	}
	
	public void notifyEndOfWaiting() {
		
		//TODO implement handling
		
	}
	
	//*** implementation of R3upConsoleObserver
	
	public final void appendText(String txt) { 
		getConsoleView().appendText(txt); 	
	}
	
	public final void closeDialog() { 
		// Switches the administrator perspective back to its console with true, the same flag used
		// after a closed or broken connection.
		getAdminPerspective().showConsole(true); 
	}

	public final boolean hasInput() { 
		return hasInput; 
	}
	
	public final void startUpgrade(ClientInfo clientInfo) {
		try {
			// A connector failure is logged and shown to the requesting client rather than passed
			// to the caller.
			getConnector().startUpgrade();
		} catch (ToolConnectorException tcE) {
			logger.error(getClass(), tcE); 
			showErrorPopup(clientInfo, tcE.getMessage());
		}
	}
	
	public final void createBreakPoint(ClientInfo clientInfo) {
		try {
			// A diagnostic failure is handled like a failed start: logged, then shown to the
			// requesting client.
			getConnector().createBreakPoint();
		} catch (DiagException diagE) {
			logger.error(getClass(), diagE); 
			showErrorPopup(clientInfo, diagE.getMessage()); 
		}
	}
	
	//*** tool perspective support
	
	public final void showMonitor(ClientInfo clientInfo) { 
		showMonitor(clientInfo, false); 
	}
	
	public final void showMonitor(ClientInfo clientInfo, boolean stack) { 
		// Without a connection the monitor is not opened; the client gets the no-connection popup
		// instead.
		if (isConnected())
			getPerspective(clientInfo).showMonitor(stack);
		else
			showPopup(clientInfo, pA.get("NO_CONN_TITLE"), pA.get("NO_CONN_TEXT"));
	}
	
	public final void showConsole(ClientInfo clientInfo, boolean dual) {
		// Unlike showMonitor, the console is shown with no connection check.
		getPerspective(clientInfo).showConsole(dual); 
	}
	
	public final void showConsole(ClientInfo clientInfo, boolean stack, boolean refresh) { 
		getPerspective(clientInfo).showConsole(stack, refresh); 
	}
	
	//*** view access

	/*
	 * Method to access the dialog view.
	 */
	public final SDTNetWeaverView getDialogView() { 
		return dialog; 
	}
	
	/*
	 * Method to access the console view.
	 */
	public final R3upConsole getConsoleView() {
		return console; 
	}
	
	/*
	 * Method to access the monitor view.
	 */
	public final R3upMonitor getMonitorView() { 
		return monitor; 
	}
	
	//*** overwriting from AbstractToolService class
	
	/**
	 * This method creates, initializes and registers all needed parts of the R3up Tool. Mainly the 
	 * observers for the configuration, progress and status, written for convenience in 
	 * extension of the sltoolcontroller, are created. Additionally the super's init method is called to register
	 * the items in the super's class.
	 * @throws ServiceException
	 */
	protected final void init() throws ServiceException {
		
		// The superclass initialises first; the code below then uses connector, logger and tracer.
		super.init();
		
		// create configuration observer
		
		logger.info(getClass(), "Adding configuration observer."); 
		
		R3upConfigObserver configObserver = new R3upConfigObserver(logger, tracer); 
		
		// register the features by their feature numbers
		configObserver.registerFeature(R3upFeatureMapper.getFeatureName(0));
		// Features are registered in this fixed order of numbers, 0, 10, 1, 2, 3, 5, each turned
		// into a name by R3upFeatureMapper.
		configObserver.registerFeature(R3upFeatureMapper.getFeatureName(10)); 
		configObserver.registerFeature(R3upFeatureMapper.getFeatureName(1));
		configObserver.registerFeature(R3upFeatureMapper.getFeatureName(2));
		configObserver.registerFeature(R3upFeatureMapper.getFeatureName(3));
		configObserver.registerFeature(R3upFeatureMapper.getFeatureName(5));
		
		// The observer both holds the connector and is registered on it, so it gets connector
		// events and can call back into it.
		configObserver.setConnector(connector);
		
		connector.addObserver(configObserver);
		
		// create progress adapter
		
		logger.info(getClass(), "Adding progress adapter."); 
		
		progressAdapter = new R3upProgressAdapter(logger, tracer, this); 
		
		// This service is both passed to the adapter and registered as its observer; adding the
		// adapter to the connector lets connector events reach the notify methods here through it.
		progressAdapter.addObserver(this);
		
		connector.addObserver(progressAdapter);

		// create views
		
		dialog = new SDTNetWeaverView(); 
		
		monitor = new R3upMonitor();
		
		// The three views must exist before setStatus below, which writes to each of them.
		console = new R3upConsole();

		// set service to not connected
		
		setStatus(pA.get("R3UP_NOTCONNECTED"));
		
		// create dialog closer
		
		closer = new DialogCloser(this);
		
	}

	//*** template methods
	
	protected final ToolConnectorIF createConnector() { 
		// Built from the tool configuration's info, cast to R3upInfo by getR3upInfo.
		return new R3upConnector(getR3upInfo(), logger, tracer); 
	}
	
	protected final ToolAdapterIF	createToolAdapter() { 
		// This service is passed twice, filling two of the adapter's collaborator roles.
		return new R3upAdapter(logger, tracer, this, this);  
	}
	
	protected final MIDAdapterIF createMIDAdapter() { 
		return new R3upMIDAdapter(logger, tracer); 
	}
	
	protected final void addResources() {
		super.addResources();
		// The R3up bundle is added after the superclass resources and loaded through this class's
		// own class loader.
		pA.addBundle(RESOURCES, getClass().getClassLoader());
	}
	
	protected final void handleConnectionOpened() {
		// Called on a new connection: every view shows the connected status, then the
		// administrator perspective is told.
		setStatus(pA.get("R3UP_CONNECTED")); 
		getAdminPerspective().connectionOpened();
	}
	
	protected final void handleConnectionRefused(ToolConnectorException tcE) { 
		// no action
	}
	
	protected final void handleConnectionFailed(ToolConnectorException tcE) { 
		// Tool name first, then the exception message, filled into CONN_FAILED_TEXT in that order.
		String[] params = { getToolCfg().getToolName(), tcE.getMessage() }; 
		String text = pA.get("CONN_FAILED_TEXT", params); 
		showErrorPopup(roleManager.getAdmin(), text);
	}
	
	protected final void handleConnectionClosed() {
		
		// The closer is stopped and the dialog view reset to its splash so no pending dialog
		// remains; the administrator then gets a popup and the console.
		closer.stop(); 
		getDialogView().clear(); 
		getDialogView().showSplash(); 
		
		String text = pA.get("CONN_CLOSED_TEXT", getToolCfg().getToolName());
		showErrorPopup(roleManager.getAdmin(), text); 

		getAdminPerspective().showConsole(true); 
		
	}
	
	protected final void handleConnectionError(CommLinkException clE) {
		
		// Same reset as for a closed connection, but the popup also carries the link exception's
		// message.
		closer.stop(); 
		getDialogView().clear(); 
		getDialogView().showSplash();
		
		String[] params = { getToolCfg().getToolName(), clE.getMessage() }; 
		String text = pA.get("CONN_BROKEN_TEXT", params);
		showErrorPopup(roleManager.getAdmin(), text);
		
		getAdminPerspective().showConsole(true); 
		
	}
	
	protected final void handleToolExit(int exitCode) {
		// The exit code is only logged; no view or perspective changes here.
		logger.info(getClass(), getR3upCfg().getToolName() + " terminated with exit code " + exitCode); 
	}
	
	protected final File getAlertPath() {
		// Alerts are looked up in the upgrade temp directory from the R3up configuration.
		return getR3upCfg().getUpgTmpDir();
	}
	
	protected final void initVersion() throws ServiceException {
		try {
			// VERSION is parsed as a decimal version; a format error is rethrown wrapped in
			// ServiceException.
			version = VersionFactory.createDecimalVersion(VERSION);
		} catch (VersionFormatException vfE) {
			throw new ServiceException(vfE); 
		}
	}
	
	protected final LogTreeProviderIF getLogTreeProvider() { 
		// A new provider is returned on each call; none is cached.
		return new DefaultLogTreeProvider(); 
	}
	
	protected final LogParserIF getLogParser() {
		// A new parser is returned on each call; none is cached.
		return new SAPLogParser(); 
	}
	
	protected final File getLogDir() {
		return getR3upCfg().getUpgLogDir(); 
	}
	
	//**** private methods	
	
	private void setStatus(String text) {
		// Writes one status text to all three views, so it only works once init has created them.
		getDialogView().setStatus(text); 
		getMonitorView().setStatus(text); 
		getConsoleView().setStatus(text);
	}
	
	private R3upConfiguration getR3upCfg() { 
		return (R3upConfiguration) gsCfg;
	}
	
	private R3upInfo getR3upInfo() {
		return (R3upInfo) getToolCfg().getToolInfo();
	}
	
	private R3upConnector getConnector() { 
		return (R3upConnector) connector; 
	}


	private R3upPerspective getAdminPerspective() {
		// The administrator's perspective comes from the role manager's admin client and is cast
		// like any other client's.
		return getPerspective(roleManager.getAdmin());
	}
	
	private R3upPerspective getPerspective(ClientInfo clientInfo) {
		return (R3upPerspective) clientInfo.getPerspective(); 
	}

	//*** members
	
	private R3upProgressAdapter progressAdapter = null;

	/**
	 * Set by either showInput and cleared by closeInput; read through hasInput().
	 */
	private boolean hasInput = false;
	
	private SDTNetWeaverView dialog = null;
	private R3upMonitor monitor = null;
	private R3upConsole console = null;
	
	/**
	 * Null between phases; set by notifyStartOfPhase and read by the wizard showInput.
	 */
	private String curPhaseName = null;
	
	/**
	 * Created last in init; stopped by showInput and on connection loss, started only by
	 * closeInput.
	 */
	private DialogCloser closer = null;
	
	//*** constants

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/R3upService.java#1 $";

	/**
	 * Parsed by initVersion into a decimal version.
	 */
	private static final String VERSION = "3.1"; 
	
	/**
	 * Base name of the resource bundle that addResources registers.
	 */
	private static final String RESOURCES = "com.sap.sdt.server.ext.r3up.resources.Resources";
	
}
