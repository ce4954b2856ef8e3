package com.sap.sdt.server.core.services;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.services.ClientPart;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.ConfigTargetIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.resources.DefaultPropertyAdmin;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.config.GuiServiceConfiguration;
import com.sap.sdt.server.core.services.resources.ServiceResourceConstants;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.BuiltinObserverIF;
import com.sap.sdt.server.corext.alert.AlertInfo;
import com.sap.sdt.server.corext.alert.AlertManager;
import com.sap.sdt.server.corext.alert.AlertService;
import com.sap.sdt.server.corext.note.NotesManager;
import com.sap.sdt.server.corext.note.NotesService;
import com.sap.sdt.server.corext.note.NotesServiceException;
import com.sap.sdt.server.corext.role.AttemptInfo;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.role.Role;
import com.sap.sdt.server.corext.role.RoleManager;
import com.sap.sdt.server.corext.role.RoleService;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.server.corext.storage.StorageManager;
import com.sap.sdt.server.corext.storage.StorageService;
import com.sap.sdt.server.corext.ws.WebstartManager;
import com.sap.sdt.server.corext.ws.WebstartService;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * A <code>GuiService</code> should be extended by specific services
 * with a GUI. The most important aspects are recognicing of
 * the GUIs role, central initizialization and handling of things
 * like help, changing passwords, etc.
 */
public abstract class GuiService extends Service implements ConfigTargetIF, GuiServiceIF, BuiltinObserverIF, ServiceResourceConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/GuiService.java#1 $"; //$NON-NLS-1$

	/**
	 * Creates <code>GuiService</code> with <code>name</code>.
   *
   * @param name The name of this service.
	 */
	protected GuiService(String name)
	{
		// The server admin is always SDTServerAdmin.getInstance(), which makes the cast in
		// getServerAdmin hold.
		super(name, SDTServerAdmin.getInstance());
	}





	/**
	 * Returns the <code>ClientPart</code> that belongs to this service.
	 *
	 * @return Returns the <code>ClientPart</code> that belongs to this service.
	 */
	public final ClientPart getClientPart()
	{
		return clientPart;
	}



	/**
	* Adds a GUI with <code>ID</code> to this service. A GUI
	* is a gate for using functions of the service (e.g. there is always one
	* per user). A GUI is able to start an external web browser or to show
	* dialogs and popups.
	*
	* @param ID The unique identifier of the GUI.
	* @param isAccessible instance to check access permission
	* @param version version of the client
	*/
	public final void addGui(ClientID ID, boolean isAccessible, VersionIF version)
	{
		roleManager.addClient(ID, isAccessible, version);
	}





	/**
	* Checks if given GUI exists.
	*
	* @param gui The GUI to check.
	*/
	public final boolean hasGui(ClientID gui)
	{
		return roleManager.hasClient(gui);
	}




	/**
	* Removes the given <code>gui</code>.
	*
	* @param gui The GUI to remove.
	*/
	public final void removeGui(ClientID gui)
	{
		// The subclass cleans up first, while the client is still registered. The lookups below
		// also need the client to be in roleManager until removeClient runs.
		finalizeClient(roleManager.getClient(gui));
		// destroy the attendent perspective
		roleManager.getClient(gui).getPerspective().destroyDelegate(gui);
        try
		{
        	removeFactory(roleManager.getClient(gui));
		}
		catch (ServiceException ex)
		{
			// A factory removal failure is only logged, so the client is still removed from
			// roleManager.
			logger.error(getClass(), ex);
		}
		roleManager.removeClient(gui);
	}



	/**
	 * Returns Version of GuiService.
	 *
	 * @return Version of GuiService.
	 */
	public abstract VersionIF getVersion();



	/**
	 * Creates a perspevtive for this client.
	 *
	 * @param clientInfo The information of the client to create the perspective for.
	 * @return The perspective that was created
	 */
	public abstract SDTPerspective createPerspective(ClientInfo clientInfo);
	
	/**
	 * Indicates whether help should be available.
	 * 
	 * @return <code>true</code> if help is available
	 */
	public final boolean isHelpEnabled()
	{
		return gsCfg.isHelpEnabled();
	}
	
	/**
	 * Indicates whether transient user and role management should 
	 * be available.
	 * 
	 * @return <code>true</code> if transient user and role management should be available
	 */
	public final boolean isManaged()
	{
		return gsCfg.isManaged();
	}

	/**
	 * @see GuiServiceConfiguration#allowsObservers()
	 */
	public final boolean allowsObservers() 
	{
		return gsCfg.allowsObservers();
	}
		

	
	/**
	 * Return the server administrator.
	 * 
	 * @return The server administrator.
	 */
	public final SDTServerAdmin getServerAdmin()
	{
		// This holds because the constructor passes SDTServerAdmin.getInstance() as the server
		// admin.
		return sA;
	}



	/**
	 * This method adds a GUI with the information <code>clientInfo</code>
	 * to this service.
	 * A GUI is a gate to use the functions of the service (e.g. there is allways one
	 * per user). The gate is implemented as a proxy and can start an external web browser
	 * on the host of the gui.
	 *
	 * @param clientInfo The information of the client to add.
	 * @throws ServiceException It is not possible to start the access gate.
	 */
	public final void addGui(ClientInfo clientInfo) throws ServiceException
	{
		// If the factory cannot be registered, the exception stops the steps after it.
		initFactory(clientInfo);
		// The perspective is set before initClient, so the subclass receives a client whose
		// perspective already exists.
		setPerspective(clientInfo);
		initOnlineHelp(clientInfo);
		initReconnectionEnabled(clientInfo);
		initClient(clientInfo);
	}





	/**
	* Changes the role of the client.
	*
	* @param clientInfo The client where the role is changing.
	*/
	public final void changeRole(ClientInfo clientInfo)
	{
		roleManager.changeRole(clientInfo);
	}





	/**
	* Changes the password of <code>role</code> for the client.
	*
	* @param role The role of client.
	* @param clientInfo The client where the password is changing.
	*/
	public final void changePassword(Role role, ClientInfo clientInfo)
	{
		roleManager.changePassword(role, clientInfo);
	}




	/**
	 * Returns the <code>PropertyAdmin</code> that belongs to this service.
	 *
	 * @return Returns the <code>PropertyAdmin</code> that belongs to this service.
	 */
	public final PropertyAdminIF getPropertyAdmin()
	{
		return pA;
	}





	/**
	* Returns an overview of all users who are logged into the system.
	* The client gets detailed information e.g. about the name, phone
	* and the assigned role.
	*
	* @return User list as String.
	*/
	public final String getUserList()
	{
		Map<ClientID, ClientInfo> users = roleManager.getClients();
		StringBuffer buffer = new StringBuffer();
		// When no one is logged in, the result is only the header followed by the footer.
		buffer.append(pA.get("USER_LIST_HEADER"));
		for (ClientInfo user : users.values()) {
			addUser(buffer, user);
		}
		buffer.append(pA.get("USER_LIST_FOOTER"));
		return buffer.toString();
	}
	
	/**
	 * Returns an overview of all failed user attempts.
	 * 
	 * @return All failed user attempts
	 */
	public final String getUserAttempts() 
	{
		List<AttemptInfo> userAttempts = roleManager.getFailedAttempts();
		StringBuffer buffer = new StringBuffer();
		// An empty list produces only the USER_ATTEMPTS_EMPTY text, without header or footer.
		if (!userAttempts.isEmpty()) {
			buffer.append(pA.get("USER_ATTEMPTS_HEADER"));
			for (AttemptInfo userAttempt : userAttempts) {
				addUserAttempts(buffer, userAttempt);
			}
			buffer.append(pA.get("USER_ATTEMPTS_FOOTER"));
		} else {
			buffer.append(pA.get("USER_ATTEMPTS_EMPTY"));
		}
		
		return buffer.toString();
	}





	/**
	* Shows a document in an external web browser.
	*
	* @param clientInfo The information of client, where the document should be seen.
	* @param url The URL of the document.
	* @param altText The alternative text.
	*
	* @throws MalformedURLException The given <code>url</code> is no valid URL.
	*/
	public final void showDocument(ClientInfo clientInfo, String url, String altText)
		throws MalformedURLException
	{
		getServerAdmin().showDocument(clientInfo.getID(), url, altText);
	}

	/**
	* Navigates in an external web browser to a specific note
	*
	*@param clientInfo info of client, who wants to see the note
	*/
	public final void showNote(ClientInfo clientInfo)
	{
		try
		{
			nM.showNote(clientInfo);
		}
		catch (NotesServiceException notesException)
		{
			logger.error(getClass(), notesException);
			// The failure is shown to the client as an error popup and is not thrown to the
			// caller.
			showErrorPopup(clientInfo, notesException.getMessage());
		}
	}

	/**
	* Navigates in an external web browser to a specific note
	*
	* @param clientInfo             info of client, who wants to see the note
	* @param number                 note number
	* @param lang                   language of the note
	*/
	public final void showNote(ClientInfo clientInfo, String number, char lang)
	{
		try
		{
			nM.showNote(clientInfo, number, lang);
		}
		catch (NotesServiceException notesException)
		{
			logger.error(getClass(), notesException);
			showErrorPopup(clientInfo, notesException.getMessage());
		}
	}			





	/**
   * Returns the value for the given <code>key</code> or <code>null</code> if
   * the <code>key</code> does not exist.
	 *
	 * @param key The key for the value search.
	 * @return The value for the given <code>key</code>.
   */
	public final String getNull(String key)
	{
		String res = pA.get(key);
		// pA.get returns the key itself when no value exists, so a result equal to the key is
		// turned into null.
		if (res.equals(key))
			res = null;
		return res;
	}





	/**
	* The GUI gets a dialog for the online help. The help is shown in an external
	* web browser. Where the online help is, is determined by the URL
	* <code>HELP_URL</code>. If no online help is available, a popup is
	* shown.
	*
	* @param clientInfo The information of client who wants help.
	*/
	public final void showOnlineHelp(ClientInfo clientInfo)
	{
		// show help page (if accessible)
		String url = getNull("HELP_URL");
		// A missing HELP_URL arrives here as null and leads to the "not available" popup.
		showOnlineHelp(clientInfo, url);
	}





	/**
	* The GUI gets a dialog for the online help. The help is shown in an external
	* web browser. Where the online help is, is determined by the URL
	* <code>url</code>. If no online help is available, a popup is
	* shown.
	*
	* @param clientInfo The information of client who wants help.
	* @param url The URL where the help is located.
	*/
	public final void showOnlineHelp(ClientInfo clientInfo, String url)
	{
		// check if help is available
		if (url == null || url.length() == 0)
		{
			// show info popup
			showPopup(clientInfo, pA.get("HELP_TITLE"), pA.get("HELP_NOT_AVAILABLE"));
		}
		else
		{
			// show help page
			String altText = pA.get("HELP_URL_ALT_TEXT", url);
			try
			{
				showDocument(clientInfo, url, altText);
			}
			catch (MalformedURLException e)
			{
				// A malformed URL is logged and shown to the client as an error popup. It does not
				// propagate.
				logger.error(getClass(), new JavaException(e));
				showErrorPopup(clientInfo, pA.get("HELP_ERROR", url));
			}
		}
	}





	/**
	* Returns the information for the about window. It
	* shows the versions of the client and the server, the port or
	* standalone mode, and service specific information.
	*
	* @param clientInfo The client where about is searched.
	* @return Returns the about information.
	*/
	public final String getAboutInfo(ClientInfo clientInfo)
	{
		int port = sA.getPort();
		String[] objParams = new String[4];

		objParams[0] = clientInfo.getVersion().toString();
		objParams[1] = getServerAdmin().getVersion().toString();
		// A positive port is shown as a number, for example 8080 becomes "8080". A port of 0 or
		// less shows the standalone text instead.
		objParams[2] = port > 0 ? Integer.toString(port) : 	pA.get("ABOUT_STANDALONE_MODE");
		objParams[3] = getAboutInfo();
		return pA.get("ABOUT_INFO", objParams);
	}





	/**
	 * The GUI gets a dialog for the Alert Service.
	 * 
	 * @param clientInfo The client who calls updateAlert.
	 */
	public final void updateAlert(ClientInfo clientInfo)
	{
		aM.showAlertScreen(clientInfo);
	}
	
	// *****************************************************************************
	// *
	// *     N O T I F Y
	// *
	// *****************************************************************************
	@Override
	public void notify(BuiltinManager prb, ClientInfo clientInfo) 
	{
		synchronized (this) { super.notify(); }
		// Alert storage is written only when the notification comes from this service's alert
		// manager.
		if (prb == aM) {
			try {
				sM.update(ALERT_STORAGE_KEY, aM.getAlertInfo());
			} catch (StorageException e) {
				// A storage failure is only logged, so the stored alert info can fall behind aM.
				logger.error(getClass(), e);
				logger.error(getClass(), "Unable to update alert storage.");
			}
		}
	}

	// *****************************************************************************
	// *
	// *     I N I T / C L E A N U P   S T U F F
	// *
	// *****************************************************************************

	/**
	 * Initializes the service.
	 *
	 * @throws ServiceException Initialization failed.
	 */
	protected void init() throws ServiceException
	{
    // The version must be set before the log line that prints it.
    initVersion();
    logger.info(getClass(), "Version of service \""+key.getName()+"\" is " + getVersion());
		initClientPart();
		initRoleManager();
		initWebstartManager();
		// pA must exist before any client or popup calls pA.get.
		initPropertyAdmin();
		// sM must exist before initAlertService, which reads and writes alert info through it.
		initStorageService();
		initNotesService();
		initAlertService();
	}


	/**
	 * Cleans up the service.
	 */
	protected void cleanup()
	{
		clientPart = null;
		roleManager = null;
		wM = null;
		pA = null;
		sM = null;
		nM = null;
	}

	@Override
	protected final File getLogFile() {
		// Each service logs to a file named after its key name. start() calls this before init(),
		// so it may use only the key and the server admin.
		return getServerAdmin().getFileSystem().getLogFile(key.getName());
	}



  // *****************************************************************************
	// *
	// *     A B S T R A C T   M E T H O D S
	// *
	// *****************************************************************************

	/**
	 * Initializes all parts which are needed to respond to a
	 * GUI clients request.
	 *
	 * @param clientInfo The information of the client to add.
	 * @throws ServiceException Given client could not be initialized.
	 */
	protected abstract void initClient(ClientInfo clientInfo) throws ServiceException;



	/**
	 * Cleans up all before initialized parts to respond to a
	 * GUI clients request.
	 *
	 * @param clientInfo The information of the client to clean up.
	 */
	protected abstract void finalizeClient(ClientInfo clientInfo);



	/**
	 * Adds resources to PropertyAdmin. The resources can be
	 * found in the resource or properies file of the service.
	 * After the Adding it is possible to get the
	 * resources via the <code>PropertyAdminIF</code> methods.
	 *
	 * @throws ServiceException Resources could not be added to the PropertyAdmin.
	 * @see PropertyAdminIF
	 */
	protected abstract void addResources() throws ServiceException;



	/**
	 * Initializes the service version.
	 *
	 * @throws ServiceException Initialization of the service data failed.
	 */
	protected abstract void initVersion() throws ServiceException;




	/**
	 * Returns the service specific information that will be shown in about window.
	 *
	 * @return Returns the about information or <code>null</code> if
	 * no extra information exists.
	 */
	protected abstract String getAboutInfo();

	/**
	 * Returns the file system path to the alert descriptions.
	 * 
	 * @return Path to the alert descriptions.
	 */
	protected abstract File getAlertPath(); 
	
	/*
	 *  P R O T E C T E D   M E T H O D S
	 */

	/**
	 * Shows an error popup with text <code>text</code>.
	 *
	 * @param clientInfo Information of the client to show the popup.
	 * @param text The text to show.
	 */
	protected final void showErrorPopup(ClientInfo clientInfo, String text)
	{
		SDTMessageBox msgBox = new SDTMessageBox();
		msgBox.setMessageText(text);
		msgBox.setMessageType(SDTMessageBoxIF.MessageType.ERROR);
		// The error title is taken from the resources, and the box is always shown as modal.
		showPopup(clientInfo, pA.get("ERROR_TITLE"), msgBox, true);
	}





	/**
	* A modal popup with the text <code>text</code> and with <code>title</code>
	* for client <code>clientInfo</code> is shown.<br>
	* This method is a convenience method for <code>showPopup(clientInfo, title, text, true)</code>.
	*
	* @param clientInfo Given client for the popup.
	* @param title The title of the popup.
	* @param text The text to show on the popup.
	*/
	protected final void showPopup(ClientInfo clientInfo, String title, String text)
	{
		showPopup(clientInfo, title, text, true);
	}





	/**
	* A popup with the text <code>text</code> and with <code>title</code>
	* for client <code>clientInfo</code> is shown.
	*
	* @param clientInfo Given client for the popup.
	* @param title The title of the popup.
	* @param text The text to show on the popup.
	* @param modal Should the popup be modal?
	*/
	protected final void showPopup(ClientInfo clientInfo, String title, String text, boolean modal)
	{
		SDTMessageBox msgBox = new SDTMessageBox();
		msgBox.setMessageText(text);
		showPopup(clientInfo, title, msgBox, modal);
	}


	/*
	 * P R I V A T E   M E T H O D S
	 */
	
	private void initAlertService() throws ServiceException 
	{
		aM = AlertService.getInstance().getAlertManager();
		// Alert info already in storage takes precedence. Otherwise, the alert info is built from
		// getAlertPath() and inserted under ALERT_STORAGE_KEY.
		Object alerts = sM.get(ALERT_STORAGE_KEY);
		if (alerts != null) {
			aM.setAlertInfo((AlertInfo)alerts);
		} else {
			aM.setAlertPath(getAlertPath());
			sM.insert(ALERT_STORAGE_KEY, aM.getAlertInfo());
		}
		aM.addObserver(this);
	}

	private void showPopup(ClientInfo clientInfo, String title, SDTMessageBox msgBox, boolean modal)
	{
		SDTButton button = new SDTButton();
		// Every popup gets exactly one "Close" button with mnemonic 'c'. That button is both the
		// default button and the one that closes the dialog.
		button.setCaption("Close", 'c');
		msgBox.addButton(button);

		SDTDialog dialog = new SDTDialog();
		dialog.setTitle(title);
		dialog.setModal(modal);
		dialog.setContent(msgBox);
		dialog.setDefaultButton(button);
		dialog.addCloseActionSource(button);
		clientInfo.getPerspective().showDialog(dialog);
	}


	private void initClientPart() throws ServiceException
	{
		clientPart = new ClientPart();
		File files[] = gsCfg.getClientJars();
    // urls and urls2 are parallel: the same index refers to the same client jar, first as a file
    // URL and then as its HTTP URL.
    URL urls[] = new URL[files.length];
    URL urls2[] = new URL[files.length];
    try
    {
			for (int i = 0; i < files.length; i++)
			{
				urls[i] = files[i].toURI().toURL();
				urls2[i] = getServerAdmin().getHttpManager().getURL(files[i]);
			}
    }
    catch (MalformedURLException e)
    {
			// A single malformed jar URL fails the whole service initialization.
			throw new ServiceException(new JavaException(e));
    }
		clientPart.setFileUrls(urls);
		clientPart.setHttpUrls(urls2);
	}






  /**
   * Initilizes <code>RoleManager</code>.
   */
	private void initRoleManager()
	{
		roleManager = RoleService.getInstance().getRoleManager(this);
	}





	/**
	* The <code>WebstartManager</code> is initialized with title, description,
	* icon and JNLP file.
	*/
	private void initWebstartManager()
	{
		// check if webstart is enabled
    if (!gsCfg.isWebstartOn())
			return;
		// build webstart data for manager
		wM = WebstartService.getInstance().getWebstartManager(this);
		// All webstart data must be set before wM.init(). When webstart is off, the method returns
		// early and wM stays null.
		wM.setTitle(gsCfg.getWsTitle());
		wM.setDescription(gsCfg.getWsDescription());
    wM.setIcon(gsCfg.getWsIcon());
		wM.setJnlpFile(gsCfg.getJnlpFile());
		wM.init();
	}





	/**
	 * The <code>PropertyAdmin</code> is initializesed with resources from given roots.
	 *
	 * @throws ServiceException Initialization of the service data failed.
	 */
	private void initPropertyAdmin() throws ServiceException
	{
		try
		{
			// Resources are loaded with the service class's own class loader, and subclass
			// resources are added on top of RESOURCES.
			pA = new DefaultPropertyAdmin(RESOURCES, getClass().getClassLoader());
			addResources();
		}
		catch (MissingResourceException missResEx)
		{
			// A missing bundle in either step becomes a ServiceException wrapped in a
			// JavaException.
			throw new ServiceException(new JavaException(missResEx));
		}
	}





	/**
	 * Initializes the storage manager of this service.
	 */
	private void initStorageService()
	{
		sM = StorageService.getInstance().getStorageManager(this);
	}
	
	
	
	private void initNotesService()
	{
		nM = NotesService.getInstance().getNotesManager();
	}
	
	
	private void addUser(StringBuffer buffer, ClientInfo user)
	{
		String[] params = new String[3];

		params[0] = user.getUser();
		params[1] = user.getPhone();
		params[2] = user.getRole().toString();
		buffer.append(pA.get("USER_LIST_ENTRY", params));
	}
	
	private void addUserAttempts(StringBuffer buffer, AttemptInfo userAttempt) 
	{
		String[] params = new String[5];
		
		params[0] = userAttempt.getUserName();
		params[1] = userAttempt.getRole();
		params[2] = userAttempt.getHostName();
		params[3] = String.valueOf(userAttempt.getAttempts());
		String locked = userAttempt.isLock() ? "yes" : "no";
		params[4] = locked;
		buffer.append(pA.get("USER_ATTEMPTS_ENTRY", params));
	}
	

	private void initFactory(ClientInfo clientInfo) throws ServiceException
	{
		// When the client part has no factory interface, no factory is registered and nothing is
		// thrown.
		String serviceInterface = clientPart.getFactoryInterface();
		if (serviceInterface != null)
		{
			try
			{
				// The interface is loaded with this service's class loader.
				Class<?> serviceInterfaceClass = getClass().getClassLoader().loadClass(serviceInterface);
				getServerAdmin().addFactory(serviceInterfaceClass, clientInfo.getID());
			}
			catch (ServerException ex)
			{
				logger.error(getClass(), ex);
				throw new ServiceException(ex);
			}
			catch (ClassNotFoundException ex)
			{
				// ClassNotFoundException is wrapped in a JavaException so it can be passed to the
				// DiagException constructor.
				JavaException jex = new JavaException(ex);
				logger.error(getClass(), jex);
				throw new ServiceException(jex);
			}
		}
	}



	private void removeFactory(ClientInfo clientInfo) throws ServiceException
	{
		// This mirrors initFactory: it is a no-op without a factory interface and looks up the
		// same class and client ID.
		String serviceInterface = clientPart.getFactoryInterface();
		if (serviceInterface != null)
		{
			try
			{
				Class<?> serviceInterfaceClass = getClass().getClassLoader().loadClass(serviceInterface);
				getServerAdmin().removeFactory(serviceInterfaceClass, clientInfo.getID());
			}
			catch (ServerException ex)
			{
				logger.error(getClass(), ex);
				throw new ServiceException(ex);
			}
			catch (ClassNotFoundException ex)
			{
				JavaException jex = new JavaException(ex);
				logger.error(getClass(), jex);
				throw new ServiceException(jex);
			}
		}
	}



	private void setPerspective(ClientInfo clientInfo)
	{
		SDTPerspective persp = createPerspective(clientInfo);
		clientInfo.setPerspective(persp);
		// The same perspective object is stored in clientInfo and set on the client's frame.
		getServerAdmin().getFrame(clientInfo.getID()).setPerspective(persp);
	}

	private void initOnlineHelp(ClientInfo clientInfo)
	{
		ClientAdminIF admin = sA.getClientAdmin(clientInfo.getID());
		admin.setHelpEnabled(gsCfg.isHelpEnabled());
	}
	
	private void initReconnectionEnabled(ClientInfo clientInfo) 
	{
		ClientAdminIF admin = sA.getClientAdmin(clientInfo.getID());
		admin.setReconnectionEnabled(gsCfg.isClientReconnectionEnabled());
	}
	
	public AlertManager getAlertManager() 
	{
		return aM;
	}
	/*
	 *  P R O T E C T E D   A T T R I B U T E S
	 */

	/** Configuration of the GUI service */
	protected GuiServiceConfiguration gsCfg;

	/** The interface {@link WebstartManager} allows access to the web start manager */
	protected WebstartManager wM;

	/** The <code>clientPart</code> is the java part that belongs to this service, which will be executed on the client side */
	protected ClientPart clientPart;

	/** The interface {@link RoleManager} allows access to the role manager */
	protected RoleManager roleManager;

	/** Property admin of the service. */
	protected PropertyAdminIF pA;

	/** Storage manager of the service. */
	protected StorageManager sM;
	
	/** Notes manager of the service. */
	protected NotesManager nM;

	/** Alert manager of the service. */
	protected AlertManager aM;

	/** Resource root for service resources */
	protected static final String RESOURCES = "com.sap.sdt.server.core.services.resources.ServiceResources";
	
	/** Storage key for alert information */
	protected static final String ALERT_STORAGE_KEY = "AlertStorageKey";
}
