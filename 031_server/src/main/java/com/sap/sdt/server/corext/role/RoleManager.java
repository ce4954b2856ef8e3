/*
 * Manages the clients of one gui service: it decides whether each connecting client is refused,
 * logged on automatically or shown a login screen, and keeps at most one client referenced as
 * administrator. It also keeps the administrator and observer passwords in memory and writes them
 * encrypted to the storage manager. It persists failed login attempts per role and host, and the
 * user, phone and role of logged clients per client id. A new client enters through
 * addClient(ClientID, ...), which registers this manager as the client's role observer. Later role
 * changes therefore arrive in roleChanged, which updates the admin reference and the persisted
 * client record; removeClient undoes both.
 */
package com.sap.sdt.server.corext.role;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.role.controls.LoginScreen;
import com.sap.sdt.server.corext.role.controls.RefuserScreen;
import com.sap.sdt.server.corext.role.resources.RoleResourceConstants;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.server.corext.storage.StorageManager;
import com.sap.sdt.server.corext.storage.StorageService;
import com.sap.sdt.util.security.CrypterException;
import com.sap.sdt.util.vers.VersionIF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the tool to control all roles: administrator/observer.
 */
public class RoleManager extends BuiltinManager implements RoleObserverIF, RoleResourceConstants {
  /**
   * Storage keys. Admin and Observer hold encrypted password strings. Attempts holds a map from
   * "/" + role + "/" + host to AttemptInfo. Clients holds a map from the client id string to
   * LoggedClient.
   */
  private static final String STORAGE_KEY_ADMIN = "Admin";
  private static final String STORAGE_KEY_OBSERVER = "Observer";
  private static final String STORAGE_KEY_ATTEMPTS = "Attempts";
  private static final String STORAGE_KEY_CLIENTS = "Clients";

  /**
   * storageManager must be assigned before the two password reads below, which use it. A password
   * that is not stored leaves its field null, which isInitialized reports as false.
   */
  RoleManager(RoleService inService, GuiService inGuiService) {
    super(inService, inGuiService.getLogger(), inGuiService.getTracer());
    guiService = inGuiService;
    serverAdmin = SDTServerAdmin.getInstance();
    storageManager = StorageService.getInstance().getStorageManager(guiService);
    adminPwd = obtainAdminPassword();
    observerPwd = obtainObserverPassword();
    clients = new HashMap<ClientID, ClientInfo>();
  }

/**
 * Called for clients that registered this manager as role observer in addClient. Granting the
 * administrator role demotes the previously referenced administrator to observer before the field
 * is reassigned, so only one client is kept as admin.
 */
@Override
 public void roleChanged(ClientInfo inClientInfo) {
    tracer.entering(getClass(),"roleChanged",new Object[]{inClientInfo});
      if (inClientInfo.getRole() == Role.ADMINISTRATOR) {
        if (admin != null) {
          tracer.debug(getClass(),"Notifying {0}",admin);
          admin.setRole(Role.OBSERVER);
        }
        tracer.debug(getClass(),"Administrator set to {0}",inClientInfo);
        admin = inClientInfo;
      }
      else {
        // Leaving the administrator role clears the reference only when this client was the admin;
        // any other change is only persisted below.
        if (inClientInfo == admin) {
          tracer.debug(getClass(),"Administrator set to null");
          admin = null;
        }
        else {
          tracer.debug(getClass(),"Nothing to do.");
        }
      }
      // Runs in every branch, so the stored Clients map follows the latest role of this client.
      updateLoggedClients(inClientInfo);
    tracer.exiting(getClass());
  }

/**
 * Simply forwards the new flag to setRoleChangeEnabled.
 */
@Override
 public void roleChangedEnabled(boolean inChangeEnabled) {
    setRoleChangeEnabled(inChangeEnabled);
  }
  
  /**
   * Adds a new client as managed or single client, or refuses it if the
   * gui service is not started.
   * @param inClientID id to register client.
   * @param inAccessible accessible mode
   * @param inVersion version of the client
   */
  public void addClient(ClientID inClientID, boolean inAccessible, VersionIF inVersion) {
    // The new client is not put into the clients map here; only the managed auto-logon and
    // single-client paths do that.
    tracer.entering(getClass(),"addClient",new Object[]{inClientID,inAccessible,inVersion});
      logger.info(getClass(),"Logging on new client with ID {0} (Version {1})",new Object[]{inClientID,inVersion});
      
      // create state object
      ClientInfo clientInfo = new ClientInfo(inClientID,guiService,inVersion);
      clientInfo.setAccessible(inAccessible);
      // Registering as observer is what routes later setRole calls on this client into
      // roleChanged.
      clientInfo.addRoleObserver(this);
      
      // create managed or single clients
      if(guiService.isStarted()) {
        // Managed mode needs both this role service and the gui service running in managed mode;
        // otherwise the client is treated as the only client of a single gui service.
        if(service.isStarted() && guiService.isManaged()) {
          createManagedClient(clientInfo);
        } else {
          createSingleClient(clientInfo);
        }
      } else {
        // A stopped gui service refuses every client; the refusal text names the gui service and
        // is shown in the client's own frame.
        String msg = pA.get("Refuse.REASON_NOT_STARTED",guiService.getKey().getName());
        clientInfo.setPerspective(new RefuserScreen(this,clientInfo,msg));
        serverAdmin.getFrame(clientInfo.getID()).setPerspective(clientInfo.getPerspective());
      }
    tracer.exiting(getClass());
  }

 /**
  * Hands a registered client to the gui service.
  */
 public void addClient(ClientInfo inClientInfo) {
    // Any Throwable, including errors, is turned into a refuser screen, and the client stays in
    // the clients map. A null or empty exception message is replaced by the unknown-reason text.
    try {
      guiService.addGui(inClientInfo);
    }
    catch(Throwable th) {
      String[] params = new String[2];
      String str = th.getMessage();
      params[0] = guiService.getKey().getName();
      params[1] = str != null && str.length() != 0 ? str : pA.get("Refuse.REASON_UNKNOWN");
      String msg = pA.get("Refuse.REASON_ERROR",params);
      inClientInfo.setPerspective(new RefuserScreen(this,inClientInfo,msg));
      serverAdmin.getFrame(inClientInfo.getID()).setPerspective(inClientInfo.getPerspective());
    }
  }

  /**
   * Deletes the specified client from the internal list and the persisted client list.
   * @param inClientID id of the client to delete
   */
  public void removeClient(ClientID inClientID) {
    // The admin is compared by reference. An unknown id yields null, which matches only when there
    // is no admin, so the result is unchanged.
    tracer.entering(getClass(),"removeClient",new Object[]{inClientID});
      logger.info(getClass(),"Logging off client with ID {0}.",inClientID);
      // deletes admin
      if (getClient(inClientID) == admin) {
        admin = null;
      }

      // delete listener
      clients.remove(inClientID);
      // Removing the persisted entry means the same id gets the login screen again instead of
      // automatic logon on its next connection.
      clearLoggedClient(inClientID);
    tracer.exiting(getClass());
  }

  /**
   * Returns true, if the passed client is registered.
   * @param inClientID id to check
   * @return true=in the list
   */
  public boolean hasClient(ClientID inClientID) {
    return clients.containsKey(inClientID);
  }

  /**
   * Returns the client with given id.
   * @param inClientID id to search for
   * @return the requested client
   */
  public ClientInfo getClient(ClientID inClientID) {
    return clients.get(inClientID);
  }

  /**
   * Returns the client list.
   * @return the client list
   */
  public Map<ClientID, ClientInfo> getClients() {
    // Returns the live map, so changes made by callers change the registered clients.
    return clients;
  }

  /**
   * Returns the administrator of the system.
   * @return the administrator or null
   */
  public ClientInfo getAdmin() {
    return admin;
  }

  /**
   * Returns true, if the role change mode is enabled.
   * @return role change mode flag
   */
  public boolean isRoleChangeEnabled() {
    return roleChangeEnabled;
  }

  /**
   * Sets the role change flag.
   * @param inEnabled true=role switching is possible and vice versa
   */
  public void setRoleChangeEnabled(boolean inEnabled) {
    roleChangeEnabled = inEnabled;
  }

  /**
   * Returns true, if the admin was initialized.
   * @return initialization flag
   */
  public boolean isAdminInitialized() {
    return adminInitialized;
  }

  /**
   * Sets the admin initialization flag.
   * @param isInitialized true=admin is initialized
   */
  public void setAdminInitialized(boolean isInitialized) {
    adminInitialized = isInitialized;
  }

 public boolean isInitialized() {
    // True only when both passwords were read from storage or set since then; cleanup makes it
    // false again.
    return adminPwd != null && observerPwd != null;
  }

 public void cleanup() {
    // Only the in-memory copies are dropped; the encrypted values in storage stay.
    adminPwd = null;
    observerPwd = null;
  }

  /**
   * Log on a new client with role chooser.
   * @param inClientInfo state object
   */
  public void changeRole(ClientInfo inClientInfo) {
	  // While the role service is not started, the client gets the not-started notice instead of
	  // the login screen.
	  if(!service.isStarted()) {
		  showNotStarted(inClientInfo);
		  return;
	  }
    new LoginScreen(this,inClientInfo).showChangeRole();
  }

  /**
   * Log on a new client with password changer.
   * @param inRole role to change
   * @param inClientInfo state object
   */
  public void changePassword(Role inRole, ClientInfo inClientInfo) {
	  if(!service.isStarted()) {
		  showNotStarted(inClientInfo);
		  return;
	  }
    new LoginScreen(this,inClientInfo).showChangePwd(inRole);
  }

  /**
   * Sets the password for passed role.
   * @param inRole role to set password
   * @param inNewPassword new password
   */
  public void setPassword(Role inRole, String inNewPassword) {
    // Only the administrator and observer roles have passwords; any other role is rejected with
    // IllegalArgumentException.
    if (inRole == Role.ADMINISTRATOR) {
      setAdminPasswd(inNewPassword);
    }
    else if (inRole == Role.OBSERVER) {
      setObserverPasswd(inNewPassword);
    }
    else {
      throw new IllegalArgumentException("illegal role " + inRole);
    }
  }

  /**
   * Checks if both inserted passwords are equal and, if so, sets them as
   * administrator and observer password.
   * @param inFirstPassword first inserted password
   * @param inSecondPassword second inserted password
   * @return error or null=successfull initialyzed
   */
  public String checkInitialPassword(String inFirstPassword,String inSecondPassword) {
    // On a mismatch the localized error text is returned and nothing is stored. On a match both
    // roles get the same password, for example "x" for admin and observer.
    if (!inFirstPassword.equals(inSecondPassword)) {
      return pA.get("Password.ERROR_EQUAL");
    }
    setAdminPasswd(inFirstPassword);
    setObserverPasswd(inFirstPassword);
    return null;
  }

  /**
   * Checks if the inserted password is the same as the right one.
   * @param inRole role to check
   * @param inPassword inserted password
   * @return true=pwd is ok, false=error
   */
  public boolean checkPassword(Role inRole, String inPassword) {
    // Compares with the in-memory password by exact, case-sensitive equals.
    return getPassword(inRole).equals(inPassword);
  }

  /**
   * Enables/disables the role change mode.
   * @param inRoleChangedMode true=role can changed
   */
  public void setRoleChangedMode(boolean inRoleChangedMode) {
    // Has an effect only when the gui service allows observers; the flag is then pushed to every
    // registered client.
    if (guiService.allowsObservers()) {
      Collection<ClientInfo> col = getClients().values();
      Iterator<ClientInfo> it = col.iterator();
      while (it.hasNext()) {
        ClientInfo clientInfo = it.next();
        clientInfo.setRoleChangedMode(inRoleChangedMode);
      }
    }
  }
  
  /**
   * Updates the list of failed login attempts
   * @param inClientInfo   info about client 
   * @param inUser         name of failed login user
   * @param inRole         role (ADMIN, OBSERVER) 
   * @param inTimeStamp    current time stamp
   */
  public void updateAttempts(ClientInfo inClientInfo, String inUser, Role inRole, long inTimeStamp){
    // An entry counts failures for one role from one host, not for one user name.
    try {
      String hostName = inClientInfo.getHostName();
      // For example, role ADMINISTRATOR and host pc1 give the key "/ADMINISTRATOR/pc1", assuming
      // the role prints as its name.
      String key = "/" + inRole.toString() + "/" + hostName;
      // There are four cases. No stored map creates one with a fresh entry. An unknown key adds a
      // fresh entry. A locked entry is reset once its lock has expired. An unlocked entry has its
      // count increased.
      Object o = storageManager.get(STORAGE_KEY_ATTEMPTS);
      if(o != null  && o instanceof Map) {     
        Map<String,AttemptInfo> map = (Map<String,AttemptInfo>)o;
        if(map.containsKey(key)) {
          AttemptInfo attemptInfo = map.get(key);
            if(attemptInfo.isLock()){
              // Elapsed time is taken in whole minutes by integer division. With
              // User.ATTEMPTS_TIME_LOCK = 5, 330000 ms gives 5, which is not greater than 5, so
              // the lock stays. 360000 ms gives 6 and resets the entry.
              long timeStamp = attemptInfo.getTimeStamp();
              // check if time lock is expired 
              if( (inTimeStamp - timeStamp) / (60 * 1000) > Long.parseLong(pA.get("User.ATTEMPTS_TIME_LOCK"))) {
                // a new list of attempts with one attempt for new user will be created  
                map.put(key, new AttemptInfo(inUser, inRole.toString(), hostName, 0, Integer.parseInt(pA.get("User.ATTEMPTS_COUNT_INIT")) ) );
                // update list 
                storageManager.update(STORAGE_KEY_ATTEMPTS, map);
              }
            }
            else {
              // With User.ATTEMPTS_COUNT_MAX = 3, a count of 1 becomes 2 and is stored. A count of
              // 2 becomes 3, equals the maximum and locks the entry. A count of 0 or of 3 or more
              // is not counted.
              int attempts = attemptInfo.getAttempts();
              // check if count of attempts has exceeded 
              if( attempts > 0 && attempts < Integer.parseInt(pA.get("User.ATTEMPTS_COUNT_MAX")) ){
                // update attempt count 
                attempts++; 
                // The map is changed in place and then written back with update, so the stored
                // object reflects the new count.
                attemptInfo.setAttempts( attempts );  
                // check if for given attemptInfo count of attempts have reached maximum 
                if( attempts == Integer.parseInt(pA.get("User.ATTEMPTS_COUNT_MAX")) ){
                  // The lock time is taken from the system clock rather than from inTimeStamp;
                  // both lock checks measure from it.
                  attemptInfo.setLock(true);
                  attemptInfo.setTimeStamp(System.currentTimeMillis());
                }
                // update list 
                storageManager.update(STORAGE_KEY_ATTEMPTS, map);
              }else{
                // Reached when the count is zero or already at or above the maximum; nothing is
                // stored in that case.
                guiService.getLogger().error(getClass(),"The count of incorrect login attempts exceeds the maximum allowed number.");
              }
            }
        }else{ 
          // in this case a new attemptInfo will be created and inserted into the map 
          map.put(key, new AttemptInfo( inUser, inRole.toString(), hostName, 0, Integer.parseInt(pA.get("User.ATTEMPTS_COUNT_INIT")) ) );
          // update list 
          storageManager.update(STORAGE_KEY_ATTEMPTS, map);
        }
        
      }else{
        // in this case a new list will created  
        Map<String,AttemptInfo> map = new HashMap<String,AttemptInfo>();
        // The first stored map goes in with insert; every later change of the Attempts key uses
        // update.
        map.put(key, new AttemptInfo( inUser, inRole.toString(), hostName, 0, Integer.parseInt(pA.get("User.ATTEMPTS_COUNT_INIT")) ) );
        // insert into list 
        storageManager.insert(STORAGE_KEY_ATTEMPTS, map);
      }
    }  catch (StorageException sE) {
      // A storage failure is only logged, and the caller is not told the attempt was lost.
      guiService.getLogger().error(getClass(),sE);
      guiService.getLogger().error(getClass(),"The count of incorrect login attempts could not be stored.");
    }
  }
  
  /**
   * Check if a login user is locked based on the count 
   * of failed login attempts 
   * @param inClientInfo   info about client
   * @param inRole         role (ADMIN, OBSERVER)
   * @param inTimeStamp    current time stamp
   * @return               true     when the current user is locked 
   *                       false    no lock exists 
   */ 
  public boolean isUserLocked( ClientInfo inClientInfo, Role inRole, long inTimeStamp){
    // Returns true only while a lock is younger than the lock time; a missing map, missing key or
    // unlocked entry all give false.
    try {
      String hostName = inClientInfo.getHostName();
      String key = "/" + inRole.toString() + "/" + hostName;
      Object o = storageManager.get(STORAGE_KEY_ATTEMPTS);
      if(o != null  && o instanceof Map) {     
        Map<String,AttemptInfo> map = (Map<String,AttemptInfo>)o;
        if(map.containsKey(key)){
          AttemptInfo attemptInfo = map.get(key);
          // check if user is locked 
          if(attemptInfo.isLock()){
            long timeStamp = attemptInfo.getTimeStamp();
            // check if time lock is over 
            if( (inTimeStamp - timeStamp) / (60 * 1000) <= Long.parseLong(pA.get("User.ATTEMPTS_TIME_LOCK"))) {
              return true;
            }
            else{
              // remove this login attemptInfo 
              map.remove(key);
              // and update storage 
              storageManager.update(STORAGE_KEY_ATTEMPTS, map);
              // An expired lock removes the whole entry, so the next failure starts a fresh count
              // through updateAttempts.
              return false;
            }
          }
          else{
            return false;
          }
        }
      } 
      return false;
    } catch (StorageException sE) {
      guiService.getLogger().error(getClass(),sE);
      guiService.getLogger().error(getClass(),"The count of incorrect login attempts could not be stored.");
      // A storage failure while clearing an expired lock is reported as not locked.
      return false; 
    }
  }

  /**
   * Returns the list of failed attempts
   * @return  List<AttemptInfo>
   */
  public List<AttemptInfo> getFailedAttempts(){
    
    // One element per role and host key, in the iteration order of the stored map; the list is
    // empty when nothing is stored.
    List<AttemptInfo> list = new ArrayList<AttemptInfo>();
    
    Object o = storageManager.get(STORAGE_KEY_ATTEMPTS);
    if(o != null  && o instanceof Map) {     
      Map<String,AttemptInfo> map = (Map<String,AttemptInfo>)o;
      for(Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
        Object ko = it.next(); 
        list.add(map.get(ko));        
      }
    }
    return list;
  }
  
  /**
   * Writes user, phone and role into the storage
   * @param inClientInfo  info about client
   */
  public void updateLoggedClients(ClientInfo inClientInfo){
    try {
      LoggedClient loggedClient = null;
      // The Clients map maps the client id string to a LoggedClient holding user, phone and role.
      Object o = storageManager.get(STORAGE_KEY_CLIENTS);
      String clientId = inClientInfo.getID().toString();
      String user  = inClientInfo.getUser();
      String phone = inClientInfo.getPhone();
      Role role =    inClientInfo.getRole();
      String roleStr = role.toString();      
      if(o != null  && o instanceof Map) {     
        Map<String,LoggedClient> map = (Map<String,LoggedClient>)o;
        // check if exists a clientId entry 
        if(!map.containsKey(clientId)){
          // create a LoggedClient instance 
          map.put(clientId, new LoggedClient(user, phone, roleStr));
          // insert changes into storage 
          storageManager.update(STORAGE_KEY_CLIENTS, map); 
        }
        else {
          // get loggedClient from map 
          if(map.get(clientId) != null) {
            // The record is rewritten only when the role differs, compared by reference. A changed
            // user or phone with the same role is not persisted.
            loggedClient = map.get(clientId);
            // update storage only if the role change 
            if(role != loggedClient.getRole()){
              // set phone and/or role 
              loggedClient.setUser(user);
              loggedClient.setPhone(phone);
              loggedClient.setRole(role);
              // insert changes into storage 
              storageManager.update(STORAGE_KEY_CLIENTS, map); 
            }
          }
        }
      }else{
        // in this case a new list will created  
        Map<String,LoggedClient> map = new HashMap<String,LoggedClient>();
        // The first stored map goes in with insert; later changes use update.
        map.put(clientId, new LoggedClient(user, phone, roleStr));
        // insert into list 
        storageManager.insert(STORAGE_KEY_CLIENTS, map); 
      }
    } catch (StorageException sE) {
      guiService.getLogger().error(getClass(),sE);
      guiService.getLogger().error(getClass(),"Logged client ids could not be stored.");
    }
  }
  
  /**
   * Creates a manged client.
   * @param inClientInfo state object
   */
  private void createManagedClient(ClientInfo inClientInfo) {
    // Without observer support a managed gui service takes one client; any further client is
    // refused while the map is not empty.
    boolean allowsObservers = guiService.allowsObservers();
    // no observers allowed here and already one client running?
    if (!allowsObservers && clients.size() > 0) {
      showRefuserScreen(inClientInfo);
    }
    else {
      // try to logon automatically
      String clientId = inClientInfo.getID().toString();
      // A client id still present in the persisted Clients map skips the login screen, for example
      // after a reconnect without removeClient.
      if(isClientLogged(clientId)){
        // logged client needs no new login 
        clients.put(inClientInfo.getID(),inClientInfo);
        // The stored user, phone and role are copied into the same object before it is handed to
        // the gui service.
        inClientInfo = getLoggedClient(inClientInfo);
        addClient(inClientInfo);   
      }else{
        // init login screen
        LoginScreen loginScreen = new LoginScreen(this,inClientInfo);
        // On this path the client is not added to the clients map here.
        loginScreen.showLogin(allowsObservers);  
      }
    }
  }

  /**
   * Creates a client on a single gui service.
   * @param inClientInfo state object
   */
  private void createSingleClient(ClientInfo inClientInfo) {
    // already someone loged on?
    if (clients.size() > 0) {
      // A single gui service takes exactly one client; everyone else is refused with a message
      // naming the current client.
      showRefuserScreen(inClientInfo);
    }
    else {
      clients.put(inClientInfo.getID(),inClientInfo);
      // The only client always becomes administrator.
      inClientInfo.setRole(Role.ADMINISTRATOR);
      addClient(inClientInfo);
    }
  }
  
  private void showRefuserScreen(ClientInfo inClientInfo) {
    // Precondition: clients is not empty, which both callers check. The message describes
    // whichever client the map iterates first.
    ClientInfo ci = clients.values().iterator().next();
    String user = ci.getUser();
    String phone = ci.getPhone();
    // A missing phone is replaced by the not-maintained text. A missing user switches to the short
    // message that names only the gui service.
    phone = phone != null && phone.length() != 0 ? phone : pA.get("Refuse.NOT_MAINTAINED");
    String msg = null;
    if(user != null && user.length() != 0) {
      String[] params = new String[]{guiService.getKey().getName(),user,phone};
      msg = pA.get("Refuse.REASON_SINGLE_CLIENT",params);
    } else {
      String[] params = new String[]{guiService.getKey().getName()};
      msg = pA.get("Refuse.REASON_SINGLE_CLIENT_SHORT",params);
    }
    inClientInfo.setPerspective(new RefuserScreen(this,inClientInfo,msg));
    serverAdmin.getFrame(inClientInfo.getID()).setPerspective(inClientInfo.getPerspective());
  }

  /**
   * Sets password of administrator.
   * @param inNewPasswd new password
   */
  private void setAdminPasswd(String inNewPasswd) {
    // The in-memory password changes first, so logins in this session use it even if encryption or
    // storage fails. Such a failure is only logged, and after a restart the previously stored
    // value is read.
    adminPwd = inNewPasswd;
    try {
      // Only the encrypted form is written to storage; the plain password stays in memory.
      String crypt = serverAdmin.getSecurityAdmin().getCrypter().encrypt(inNewPasswd);
      storageManager.update(STORAGE_KEY_ADMIN,crypt);
    }
    catch(CrypterException cE) {
      guiService.getLogger().error(getClass(),cE);
      guiService.getLogger().error(getClass(),"Admin password could not be stored.");
    }
    catch (StorageException sE) {
      guiService.getLogger().error(getClass(),sE);
      guiService.getLogger().error(getClass(),"Admin password could not be stored.");
    }
  }

  /**
   * Sets the password of observer.
   * @param inNewPasswd new password
   */
  private void setObserverPasswd(String inNewPasswd) {
    observerPwd = inNewPasswd;
    try {
      String crypt = serverAdmin.getSecurityAdmin().getCrypter().encrypt(inNewPasswd);
      storageManager.update(STORAGE_KEY_OBSERVER,crypt);
    }    
    catch(CrypterException cE) {
      guiService.getLogger().error(getClass(),cE);
      guiService.getLogger().error(getClass(),"Observer password could not be stored.");
    }
    catch (StorageException sE) {
      guiService.getLogger().error(getClass(),sE);
      guiService.getLogger().error(getClass(),"Observer password could not be stored.");
    }
  }
  
  /**
   * Returns the password for administator.
   * @return admin password
   */
  private String obtainAdminPassword() {
    return readPassword(STORAGE_KEY_ADMIN);
  }

  /**
   * Returns the password for observer.
   * @return observer password
   */
  private String obtainObserverPassword() {
    return readPassword(STORAGE_KEY_OBSERVER);
  }
  
  /**
   * Reads a password via key
   * @param inKey key to read
   * @return password
   */
  private String readPassword(String inKey) {
    String pwd = null;
    try {
      // A key with no stored value yields null, which leaves the password uninitialized.
      pwd = (String)storageManager.get(inKey);
      if(pwd != null) {
        pwd = serverAdmin.getSecurityAdmin().getCrypter().decrypt(pwd);
      }
    }
    catch(CrypterException cE) {
      serverAdmin.getLogger().error(getClass(),cE);
      serverAdmin.getLogger().error(getClass(),"Password for {0} could not be read.",inKey);
    }
    return pwd;
  }

  /**
   * Returns the password of passed role.
   * @param inRole role to set password
   * @return the requested password or null
   */
  private String getPassword(Role inRole) {
    // Returns null for a role whose password was never loaded or set, or was cleared by cleanup.
    if (inRole == Role.ADMINISTRATOR) {
      return adminPwd;
    }
    if (inRole == Role.OBSERVER) {
      return observerPwd;
    }
    throw new IllegalArgumentException("Illegal role " + inRole);
  }
  
  /**
   * Returns true, if clientId exists within storage, false otherwise  
   * @return boolean true|false
   */
  private boolean isClientLogged(String inClientId){
    // True only for an entry with a non-null value; a present key mapped to null counts as not
    // logged.
    boolean isLogged = false;
    Object o = storageManager.get(STORAGE_KEY_CLIENTS);
    if(o != null  && o instanceof Map) {     
      Map<String,LoggedClient> map = (Map<String,LoggedClient>)o;
      if(map.containsKey(inClientId)) {
        if(map.get(inClientId) != null) { 
          isLogged = true;
        }
      }
    }    
    return isLogged;
  }
  
  /**
   * Set user, phone and role from storage to inClientInfo
   * @param inClientInfo   info about client
   * @return               info about client filled up with stored login information 
   */
  private ClientInfo getLoggedClient(ClientInfo inClientInfo){
    // get the stored LoggedClient instance 
    LoggedClient loggedClient = null; 
    // get the clientId
    String clientId = inClientInfo.getID().toString(); 
    // The client is filled in place and the same object is returned. Missing data is only logged,
    // leaving user, phone and role as they were.
    Object o = storageManager.get(STORAGE_KEY_CLIENTS);
    if(o != null  && o instanceof Map) {     
      Map<String,LoggedClient> map = (Map<String,LoggedClient>)o;
      if(map.containsKey(clientId) && map.get(clientId) != null) {
          loggedClient = map.get(clientId);
          // assign stored login information into inClientInfo
          inClientInfo.setUser(loggedClient.getUser());
          inClientInfo.setPhone(loggedClient.getPhone());
          inClientInfo.setRole(loggedClient.getRole()); 
      }else{
          serverAdmin.getLogger().error(getClass(),"ClientId {0} could not be found in the storage.", clientId);
      }
    }else{
      serverAdmin.getLogger().error(getClass(),"There are no persisted logged clients in the storage.");
    }
    return inClientInfo;
  }
  
  /**
   * Deltes logged client form persisted client list
   * @param inClientID id of the client to delete
   */
  private void clearLoggedClient(ClientID inClientID) {
    // Storage is written only when the id was actually present.
    String clientId = inClientID.toString();
    try {
      Object o = storageManager.get(STORAGE_KEY_CLIENTS);
      if(o != null  && o instanceof Map) {     
        Map<String,LoggedClient> map = (Map<String,LoggedClient>)o;
        if(map.containsKey(clientId)){
          // delte client info
          map.remove(clientId);
          // update storage 
          storageManager.update(STORAGE_KEY_CLIENTS, map);
        }
      }      
    } catch (StorageException sE) {
      guiService.getLogger().error(getClass(),sE);
      guiService.getLogger().error(getClass(),"Logged client {0} could not be deleted.",clientId);
    }      
  }
  
  /** SDTServerAdmin */
  private SDTServerAdmin serverAdmin = null;

  /** GUI service */
  private GuiService guiService = null;

  /** StorageManager */
  private StorageManager storageManager = null;

  /** list of clients */
  private Map<ClientID, ClientInfo> clients = null;

  /** administator */
  private ClientInfo admin = null;

  /** password for administator */
  private String adminPwd = null;

  /** password for observer */
  private String observerPwd = null;

  /** role change flag */
  private boolean roleChangeEnabled = true;

  /** intialization flag */
  private boolean adminInitialized = false;

}
