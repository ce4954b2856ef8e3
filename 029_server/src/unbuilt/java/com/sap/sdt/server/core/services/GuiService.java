package com.sap.sdt.server.core.services;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.services.ClientPart;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.server.core.config.ConfigTargetIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.resources.DefaultPropertyAdmin;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.config.GuiServiceConfiguration;
import com.sap.sdt.server.core.services.resources.ServiceResourceConstants;
import com.sap.sdt.server.corext.note.NotesManager;
import com.sap.sdt.server.corext.note.NotesService;
import com.sap.sdt.server.corext.note.NotesServiceException;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.role.Role;
import com.sap.sdt.server.corext.role.RoleManager;
import com.sap.sdt.server.corext.role.RoleService;
import com.sap.sdt.server.corext.storage.StorageManager;
import com.sap.sdt.server.corext.storage.StorageService;
import com.sap.sdt.server.corext.ws.WebstartManager;
import com.sap.sdt.server.corext.ws.WebstartService;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * GuiService represents the service of a user interface with a set of basic functions that every
 * user interface is supporting.
 * <br><br>
 * It encapsulates the following features:
 * <ul>
 *  <li> User management: clients are handled by the role manager of the service. </li>
 *  <li> UI: each client gets its own perspective created by the subclass. </li>
 *  <li> Help: online help documents can be shown at the client. </li>
 *  <li> Notes: notes can be shown at the client. </li>
 *  <li> Web Start: a Web Start manager is set up if configured. </li>
 * </ul>
 */
abstract public class GuiService extends Service
                                    implements ConfigTargetIF, GuiServiceIF,
                                               ServiceResourceConstants
{

  /** The RCS information */
  public static final String         RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/GuiService.java#1 $";   

  /////////////////
  // class fields

  // service config
  protected GuiServiceConfiguration gsCfg;
  // Util manager of Web Start
  protected WebstartManager         wM;
  // Things that are necessary at the client side to use this service
  protected ClientPart              clientPart;
  // RoleManager for this User-Mode
  protected RoleManager             roleManager;
  // Administration data from resources (user dialog names, user interface)
  protected PropertyAdminIF         pA;
  // storage manager for folders
  protected StorageManager          sM;
  // Notes manager
  protected NotesManager            nM;
  // Default resources of this service
  private static final String       RESOURCES = "com.sap.sdt.server.core.services.resources.ServiceResources";


  //---------------------------------------------------------------------------
  /**
   * Constructor.
   * @param name of the service
   */
  protected GuiService(String name)
  {
    super(name);
  }

  ////////////////////
  // public services

  //---------------------------------------------------------------------------
  /**
   * Gets the ClientPart.
   * The ClientPart contains the things a client needs to use this service,
   * e.g. the locations of the client jar files.
   * @return ClientPart the part of the client related to this service
   */
  public final ClientPart getClientPart()
  {
    return clientPart;
  }

  //---------------------------------------------------------------------------
  /**
   * Adds a particular client.
   * @param gui the client id
   * @param isAccessible gui is accessible to UIManagerIF if true,
   *        headless gui if false
   * @param version version of service provided to client
   */
  public final void addGui(ClientID gui, boolean isAccessible, VersionIF version)
  {
    // The client is registered only with the role manager; its perspective and factory are set up
    // separately by addGui(ClientInfo).
    roleManager.addClient(gui, isAccessible, version);
  }

  //---------------------------------------------------------------------------
  /**
   * Check if a client has already been added to the GUI
   * @param gui the client id
   */
  public final boolean hasGui(ClientID gui)
  {
    // Lets callers skip a second registration of the same client id.
    return roleManager.hasClient(gui);
  }

  //---------------------------------------------------------------------------
  /**
   * Removes a particular client.
   * @param gui the client id
   */
  public final void removeGui(ClientID gui)
  {
    // remove all resources associated with the dynamic GUI part
    finalizeClient(roleManager.getClient(gui));
    
    //also remove all UI components from the perspective
    roleManager.getClient(gui).getPerspective().destroyDelegate(gui);
   
    // remove permissions
    roleManager.removeClient(gui);
  }


  //---------------------------------------------------------------------------
  /**
   * Returns the version of the service.
   * This abstract method is called to log the version of the service.
   * @return VersionIF
   */
  public abstract VersionIF getVersion();

  //---------------------------------------------------------------------------
  /**
   * Creates the perspective for a client.
   * @return SDTPerspective
   * @param clientInfo info of the logged in client 
   */
  public abstract SDTPerspective createPerspective(ClientInfo clientInfo);
  
  //---------------------------------------------------------------------------
  /**
   * Returns whether online help is enabled or not.
   * @return true if help is enabled
   */
  public final boolean isHelpEnabled()
  {
    return gsCfg.isHelpEnabled();
  }
  //---------------------------------------------------------------------------
  /**
   * Returns whether this service is managed or not.
   * @return true if managed
   */
  public final boolean isManaged()
  {
    return gsCfg.isManaged();
  }
  //---------------------------------------------------------------------------
  /**
   * Returns whether observers are allowed or not.
   * @return true if observers are allowed
   */
  public final boolean allowsObservers()
  {
    return gsCfg.allowsObservers();
  }

  ////////////////////////////
  // service specific methods

  //---------------------------------------------------------------------------
  /**
   * Adds a GUI to the service for a user.
   * Initializes the factory, the perspective and the online help of the client
   * and then the client itself.
   * @param clientInfo id of the client user
   * @exception ServiceException
   */
  public final void addGui(ClientInfo clientInfo) throws ServiceException
  {
    // Init factory
    initFactory(clientInfo);
    
    // Set user specific perspective
    setPerspective(clientInfo);

    // Init online help at client
    initOnlineHelp(clientInfo);

    // Runs last, so the subclass can rely on the factory, the perspective and the help setting of
    // this client being in place.
    initClient(clientInfo);
  }

  //---------------------------------------------------------------------------
  /**
   * Changes role for a user.
   * @param clientInfo the client object of the new role
   */
  public final void changeRole(ClientInfo clientInfo)
  {
    // Store change in roleManager-data
    roleManager.changeRole(clientInfo);
  }

  //---------------------------------------------------------------------------
  /**
   * Changes password for a client user.
   * @param user the user to be changed
   * @param clientInfo the client information of the user
   */
  public final void changePassword(Role user, ClientInfo clientInfo)
  {
    roleManager.changePassword(user, clientInfo);
  }

  //---------------------------------------------------------------------------
  /**
   * Gets the property administrator.
   * @return PropertyAdminIF the property administrator
   */
  public final PropertyAdminIF getPropertyAdmin()
  {
    return pA;
  }

  //---------------------------------------------------------------------------
  /**
   * Presents the list of all actually logged-on users.
   * @return List of actual logged-on users
   */
  public final String getUserList()
  {
    // With no logged-on users the result is just the header followed by the footer.
    Map<ClientID, ClientInfo> users = roleManager.getClients();
    StringBuffer sB = new StringBuffer();

    // header
    sB.append(pA.get("USER_LIST_HEADER"));
    // entries
    for (Iterator<ClientInfo> it = users.values().iterator(); it.hasNext();)
    {
      // Each user becomes one USER_LIST_ENTRY line, built in addUser.
      addUser(sB, it.next());
    }
    // footer
    sB.append(pA.get("USER_LIST_FOOTER"));
    return sB.toString();
  }
  //---------------------------------------------------------------------------
  /**
   * Shows a document in the internet browser.
   * @param clientInfo id of the client to show the url
   * @param urlStr String representation  of the URL location
   *               to be shown in the browser
   * @param altText the alternate text
   * @exception MalformedURLException is thrown if the URL is not a valid URL
   */
  public final void showDocument(ClientInfo clientInfo, String urlStr, String altText)
        throws MalformedURLException
  {
    // The client id is taken from clientInfo; the server admin sends the document to that client.
    sA.showDocument(clientInfo.getID(), urlStr, altText);
  }

  //---------------------------------------------------------------------------
  /**
   * Shows the notes file.
   * @param clientInfo info of the client to show the note
   */
  public final void showNote(ClientInfo clientInfo)
  {
    try
    {
      // A failure is logged and shown to the client as an error popup, not passed on to the
      // caller.
      nM.showNote(clientInfo);
    }
    catch (NotesServiceException nsE)
    {
      logger.error(this.getClass(), nsE);
      // Show error message to client
      showErrorPopup(clientInfo, nsE.getMessage());
    }
  }

  //---------------------------------------------------------------------------
  /**
   * Shows the note with the specified number and language to the given client.
   * @param clientInfo info of the client to show the note
   * @param number number of the note to show
   * @param lang language of the note to show
   */
  public final void showNote(ClientInfo clientInfo, String number, char lang)
  {
    try
    {
      // As in the other overload, failures end up in a popup, so the caller sees no exception.
      nM.showNote(clientInfo, number, lang);
    }
    catch (NotesServiceException nsE)
    {
      logger.error(this.getClass(), nsE);
      // Show error message to client
      showErrorPopup(clientInfo, nsE.getMessage());
    }
  }

  //---------------------------------------------------------------------------
  /**
   * Gets the String associated to the key in the property admin.
   * If the String is equal to the key then null will be returned,
   * else the String found will be returned.
   *
   * @param key key to get the associated value out of the property admin.
   * @return is <code>null</code> if the value associated with the key could not be found, else
   *         the associated value is returned
   */
  public final String getNull(String key)
  {
    String urlStr = pA.get(key);
    // The property admin gives back the key itself when no value exists; for example a missing
    // "HELP_URL" comes back as "HELP_URL" and is turned into null here. A value that literally
    // equals its key is treated as missing too.
    if (urlStr.equals(key))
    {
      urlStr = null;
    }
    return urlStr;
  }

  //---------------------------------------------------------------------------
  /**
   * Shows the page specified by 'HELP_URL' in the resources.
   * If HELP_URL is not defined, a popup with 'HELP_NOT_AVAILABLE' will be shown.
   *
   * @param clientInfo information of the client
   */
  public final void showOnlineHelp(ClientInfo clientInfo)
  {
    // Null from getNull means HELP_URL is not defined, which the two-argument overload answers
    // with the "not available" popup.
    String urlStr = getNull("HELP_URL");

    showOnlineHelp(clientInfo, urlStr);
  }

  //---------------------------------------------------------------------------
  /**
   * Shows the given help document.
   * If the URL is empty, a popup with 'HELP_NOT_AVAILABLE' will be shown;
   * if it is invalid, an error popup with 'HELP_ERROR' will be shown.
   *
   * @param clientInfo information of the client to show the help
   * @param urlStr URL of the help document
   */
  public final void showOnlineHelp(ClientInfo clientInfo, String urlStr)
  {
    // An empty URL is handled like a missing one.
    if ((urlStr == null) || (urlStr.length() == 0))
    {
      showPopup(clientInfo, pA.get("HELP_TITLE"), pA.get("HELP_NOT_AVAILABLE"));
      return;
    }
    else
    {
      // The URL is passed as a parameter into the alternate text resource.
      String altText = pA.get("HELP_URL_ALT_TEXT", urlStr);
      try
      {
        showDocument(clientInfo, urlStr, altText);
      }
      catch (MalformedURLException murlE)
      {
        // A malformed URL is logged and reported to the client; no exception reaches the caller.
        logger.error(this.getClass(), new JavaException(murlE));
        showErrorPopup(clientInfo, pA.get("HELP_ERROR", urlStr));
        return;
      }
    }
  }
  
  //---------------------------------------------------------------------------
  /**
   * Gets information to be displayed in the "About" dialog. 
   * @param clientInfo information of the client 
   */
  public final String getAboutInfo(ClientInfo clientInfo) 
  {
    // A port of zero or less is shown as standalone mode instead of a number.
    int port = sA.getPort();
    // The order of these entries must match the parameter positions in the ABOUT_INFO resource:
    // client version, server version, port or mode, and service-specific text.
    String[] params = new String[]{    
          clientInfo.getVersion().toString(),
          sA.getVersion().toString(),
          port > 0 ? Integer.toString(port) : pA.get("ABOUT_STANDALONE_MODE"),
          getAboutInfo()
    };
    return pA.get("ABOUT_INFO", params);
  }

  

  ////////////////////
  // init and cleanup
  //

  //---------------------------------------------------------------------------
  /**
   * Initializes the service.
   *
   * @exception ServiceException
   */
  protected void init() throws ServiceException
  {
    // Must run before the log line below, which prints getVersion().
    initVersion();
    logger.info(this.getClass(), "Version of service \"" + key.getName() + "\" is " + getVersion());
    // gsCfg must already be set before init; initClientPart and initWebstartManager read it.
    initClientPart();
    initRoleManager();
    // wM stays null when Web Start is switched off in the configuration.
    initWebstartManager();
    // Also calls the subclass addResources, so subclass resources are present before any popup or
    // user list reads pA.
    initPropertyAdmin();
    initStorageService();
    initNotesService();
  }

  //---------------------------------------------------------------------------
  /**
   * Cleans up the service.
   */
  protected void cleanup()
  {
    // After this, methods that use these fields must not be called until init runs again.
    clientPart  = null;
    roleManager = null;
    wM          = null;
    pA          = null;
    sM          = null;
    nM          = null;
  }

  //---------------------------------------------------------------------------
  /**
   * Initializes a newly added client.
   * This has to be implemented by each subclass.
   * @param clientInfo information of the client 
   */
  protected abstract void initClient(ClientInfo clientInfo) throws ServiceException;
  //---------------------------------------------------------------------------
  /**
   * Cleans up all objects related to this client. 
   * Called if the client is removed.
   * This has to be implemented by each subclass.
   * @param clientInfo information of the client 
   */
  protected abstract void finalizeClient(ClientInfo clientInfo);
  //---------------------------------------------------------------------------
  /**
   * Adds GUI resources to the property admin during initialization.
   * This has to be implemented by each subclass.
   */
  protected abstract void addResources() throws ServiceException;
  //---------------------------------------------------------------------------
  /**
   * Initializes the version of this service.
   * This has to be implemented by each subclass.
   * @exception ServiceException
   */
  protected abstract void initVersion() throws ServiceException;
  
  /**
   * Returns service specific information for the "About" dialog.
   * @return String containing informations to be added to the about info
   */
  protected abstract String getAboutInfo();
 

  ////////////
  // helpers
  //

  //---------------------------------------------------------------------------
  /**
   * Shows an error-popup to the user.
   * @param clientInfo information of the client 
   * @param text the text to be shown in the popup
   */
  final protected void showErrorPopup(ClientInfo clientInfo, String text)
  {
    // Use SDT basics for user dialog
    SDTMessageBox mB = new SDTMessageBox();
    mB.setMessageText(text);
    mB.setMessageType(SDTMessageBoxIF.MessageType.ERROR);
    // The error type is set on the box, and the title comes from the ERROR_TITLE resource.
    showPopup(clientInfo, pA.get("ERROR_TITLE"), mB, true);
  }
  //---------------------------------------------------------------------------
  /**
   * Show a popup to a certain user.
   * @param clientInfo information of the client 
   * @param title title for the message box displayed
   * @param text text to be shown in the popup
   */
  final protected void showPopup(ClientInfo clientInfo, String title, String text)
  {
    // Popups from this overload are always modal.
    this.showPopup(clientInfo, title, text, true);
  }
  //---------------------------------------------------------------------------
  /**
   * Show a popup to a certain user.
   * @param clientInfo information of the client 
   * @param title title for the message box displayed
   * @param text text to be shown in the popup
   * @param modal will the popup be modal or not
   */
  final protected void showPopup(ClientInfo clientInfo, String title, String text, boolean modal)
  {
    // Use SDT basics for user dialog
    SDTMessageBox mB = new SDTMessageBox();
    mB.setMessageText(text);
    showPopup(clientInfo, title, mB, modal);
  }
  //---------------------------------------------------------------------------
  /**
   * Show a popup to a certain user.
   * @param clientInfo information of the client 
   * @param title title for the message box displayed
   * @param mB message box to be shown in the popup
   * @param modal will the popup be modal or not
   */
  private void showPopup(ClientInfo clientInfo, String title, SDTMessageBox mB, boolean modal)
  {
    // Use custom close button
    SDTButton button = new SDTButton();
    
    // The caption is a fixed string, not a resource, with 'c' as its mnemonic.
    button.setCaption("Close",'c');
    mB.addButton(button);
    
    // Init the dialog
    SDTDialog popup = new SDTDialog();
    popup.setTitle(title);
    popup.setModal(modal);
    popup.setContent(mB);
    
    // Close button of message box will close the dialog
    popup.setDefaultButton(button);
    // The same button is both the default button and a close source, so activating it closes the
    // dialog.
    popup.addCloseActionSource(button);
    
    // Show the dialog
    clientInfo.getPerspective().showDialog(popup);    
  }

  //---------------------------------------------------------------------------
  /**
   * Initializes the client Part (jar-file locations, ...).
   */
  private void initClientPart() throws ServiceException
  {
    clientPart = new ClientPart();

    // Retrieve the client Jar files defined in the configuration of this service.
    File[] files = gsCfg.getClientJars();
    // First create two sets of URLs
    //  fileUrls  pointing to client jar files in local FS
    //  httpUrls  pointing to client jar files to be downloaded via HTTP.
    URL[] fileUrls = new URL[files.length];
    // Both arrays are parallel: index i in each refers to the same jar, once as a local file URL
    // and once as an HTTP URL.
    URL[] httpUrls = new URL[files.length];
    try
    {
      for (int i = 0; i < files.length; i++)
      {
        // One bad file aborts the whole step; clientPart is already assigned then, but without any
        // URLs set.
        fileUrls[i] = files[i].toURL();
        httpUrls[i] = sA.getHttpManager().getURL(files[i]);
      }
    }
    catch (MalformedURLException murlE)
    {
      throw new ServiceException(new JavaException(murlE));
    }
    clientPart.setFileUrls(fileUrls);
    clientPart.setHttpUrls(httpUrls);
  }
  //---------------------------------------------------------------------------
  /**
   * Initializes the Role-Manager.
   */
  private void initRoleManager()
  {
    // The role manager is obtained per service instance, so each GUI service keeps its own
    // clients.
    roleManager = RoleService.getInstance().getRoleManager(this);
  }

  //---------------------------------------------------------------------------
  /**
   * Initializes the Web-Start manager.
   */
  private void initWebstartManager()
  {
    // With Web Start off, none of the Web Start configuration values are read.
    if (!gsCfg.isWebstartOn())
    {
      return;
    }

    // create Web-Start-Manager
    wM = WebstartService.getInstance().getWebstartManager(this);

    // initialize values
    wM.setTitle(gsCfg.getWsTitle());
    wM.setDescription(gsCfg.getWsDescription());
    wM.setIcon(gsCfg.getWsIcon());
    wM.setJnlpFile(gsCfg.getJnlpFile());

    // Runs after all values are set, so init sees the title, description, icon and JNLP file.
    wM.init();
  }

  //---------------------------------------------------------------------------
  /**
   * Creates and initializes the property administrator.
   * This also adds all resources for this service
   * @exception ServiceException if the resources are missing
   */
  private void initPropertyAdmin() throws ServiceException
  {
    try
    {
      // Loads the default resources with this service's class loader, so resources packaged with
      // the subclass can be found.
      pA = new DefaultPropertyAdmin(RESOURCES, this.getClass().getClassLoader());
      // Add resources shown on user interface to property admin
      addResources();
    }
    catch (MissingResourceException mrE)
    {
      // A missing bundle, whether the defaults or ones added by addResources, stops service start
      // with a ServiceException.
      throw new ServiceException(new JavaException(mrE));
    }
  }

  //---------------------------------------------------------------------------
  /**
   * Initializes the storage service.
   */
  private void initStorageService()
  {
    sM = StorageService.getInstance().getStorageManager(this);
  }

  //---------------------------------------------------------------------------
  /**
   * Initializes the notes service.
   */
  private void initNotesService()
  {
    nM = NotesService.getInstance().getNotesManager();
  }

  //---------------------------------------------------------------------------
  /**
   * Adds information about the user to the stringBuffer.
   * @param sB String buffer to add information about the user
   * @param user user to be added to the string buffer
   */
  private void addUser(StringBuffer sB, ClientInfo user)
  {
    // The order of these values must match the placeholders in USER_LIST_ENTRY: user, phone, role.
    String[] params = new String[3];

    params[0] = user.getUser();
    params[1] = user.getPhone();
    params[2] = user.getRole().toString();
    sB.append(pA.get("USER_LIST_ENTRY", params));
  }

  //---------------------------------------------------------------------------
  /**
   * Initializes the factory configuration of the served client.
   * If no factory interface is defined, nothing is changed.
   * @param clientInfo information of the client 
   * @throws ServiceException if factory could not be added
   */
  private void initFactory(ClientInfo clientInfo) throws ServiceException
  {
    Class<?> pdf = null;
    String iface = clientPart.getFactoryInterface();

    // Without a factory interface, nothing is loaded or registered for this client.
    if (iface != null)
    {
      try
      {
        // The interface is loaded through the service's class loader, so it must be visible from
        // there.
        pdf = this.getClass().getClassLoader().loadClass(iface);
        sA.addFactory(pdf, clientInfo.getID());
      }
      catch (ServerException sE)
      {
        logger.error(this.getClass(), sE);
        throw new ServiceException(sE);
      }
      catch (ClassNotFoundException cnfE)
      {
        JavaException jE = new JavaException(cnfE);
        logger.error(this.getClass(), jE);
        throw new ServiceException(jE);
      }
    }
  }

  //---------------------------------------------------------------------------
  /**
   * Sets the perspective as user perspective to this user.
   * @param clientInfo info of the client 
   */
  private void setPerspective(ClientInfo clientInfo)
  {
    // The subclass builds the perspective; it is stored in clientInfo before the frame shows it,
    // so later popups through clientInfo reach the same perspective.
    SDTPerspective cP = createPerspective(clientInfo);
    
    clientInfo.setPerspective(cP);

    // Set the perspective at the frame of the current client.
    sA.getFrame(clientInfo.getID()).setPerspective(cP);
  }
  //---------------------------------------------------------------------------
  /**
   * Initializes the online help at client.
   * @param clientInfo info of the client 
   */
  private void initOnlineHelp(ClientInfo clientInfo)
  {
    ClientAdminIF cA = sA.getClientAdmin(clientInfo.getID());

    // Passes the service's help setting to the admin of this one client.
    cA.setHelpEnabled(gsCfg.isHelpEnabled());
  }

}
