package com.sap.sdt.server.corext.role;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.security.Password;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * The role manager coordinates all activities around roles. It keeps track of
 * all running clients and their roles. Each client has exactly one role. At any
 * time there can be only one client with the administrator role.
 * 
 * The role manager decides which client will be the administrator client
 * and which screen a client gets after logging on.
 * 
 *
 */
public class RoleManager extends BuiltinManager implements RoleObserverIF,
        RoleResourceConstants
{

	/** Creates a role manager for a GUI service */
	RoleManager(RoleService rS, GuiService guiService)
	{
		super(rS, guiService.getLogger(), guiService.getTracer());
		gS = guiService;
		sA = SDTServerAdmin.getInstance();
		// The storage manager must be set before the passwords are read, because readPassword uses
		// sM.
		sM = StorageService.getInstance().getStorageManager(guiService);
		// A stored password takes precedence over the service's. The service gives null when it is
		// not started.
		adminPwd = obtainAdminPassword();
		observerPwd = obtainObserverPassword();
		clients = new HashMap<ClientID, ClientInfo>();
	}


	/**
	 * Observer method about a role changes on a client recognized by the
	 * observer.
	 * 
	 * If the client becomes administrator, the previous administrator will
	 * become observer.
	 * 
	 * @param clientInfo -
	 *            The client info where the role is changed.
	 */
	public void roleChanged(ClientInfo clientInfo)
	{

		tracer.entering(getClass(), "roleChanged", new Object[] { clientInfo }); //$NON-NLS-1$

		if (clientInfo.getRole() == Role.ADMINISTRATOR)
		{
			if (admin != null)
			{
				tracer.debug(getClass(), "Notifying {0}", admin);
				// Demoting the old administrator calls back into this method for that client. The
				// call takes the branch below and clears admin. The assignment that follows then
				// installs the new client, so these two steps must keep this order.
				admin.setRole(Role.OBSERVER);	
			}		
			tracer.debug(getClass(), "Administrator set to {0}", clientInfo);
			admin = clientInfo;
		}
		else if (clientInfo == admin)
		{
			// Reached when the current administrator moves to another role, including the nested
			// demotion above.
			tracer.debug(getClass(), "Administrator set to null");
			admin = null;
		}
		else {
			tracer.debug(getClass(),"Nothing to do.");	
		}

		tracer.exiting(getClass());

	}

	/**
	 * Adds a client with a given ID.
	 * 
	 * @param v_clientID
	 *            - The new client's ID
	 * @param v_isAccessible
	 *            - Flag for the client's accessibility
	 * @param v_version
	 *            - The new client's version
	 */
	public void addClient(ClientID v_clientID, boolean v_isAccessible,
	                      VersionIF v_version)
	{

		tracer.entering(getClass(), "addClient", new Object[] { v_clientID, v_isAccessible, v_version }); //$NON-NLS-1$
		logger.info(getClass(),
				"Logging on new client with ID {0} (Version {1})",new Object[] {v_clientID,v_version});

		ClientInfo clientInfo = new ClientInfo(v_clientID, gS, v_version);
		clientInfo.setAccessible(v_isAccessible);
		// Registered before any role is set, so the setRole(ADMINISTRATOR) in createSingleClient
		// updates admin.
		clientInfo.addRoleObserver(this);

		// GUI service not started: refuse. Role service not started, or GUI unmanaged:
		// single-client mode. Otherwise: managed login.
		if (gS.isStarted()) {
			if ((!service.isStarted()) || (!gS.isManaged())) {
				createSingleClient(clientInfo);
			} else {
				createManagedClient(clientInfo);
			}
		} else {
			String msg = pA.get("Refuse.REASON_NOT_STARTED",
					gS.getKey().getName());
			RefuserScreen refuserScreen = new RefuserScreen(this, clientInfo,
					msg);
			clientInfo.setPerspective(refuserScreen);
			// The perspective is stored on the client first and then pushed to the frame
			// registered for this ID. A refused client is never put into clients.
			sA.getFrame(clientInfo.getID()).setPerspective(clientInfo.getPerspective());
		}

		tracer.exiting(getClass());

	}

	/**
	 * Adds a client.
	 * 
	 * @param v_client -
	 *            The client.
	 */
	public void addClient(ClientInfo v_client)
	{

		// Throwable is caught so any failure while registering the GUI becomes a refuser screen
		// instead of propagating.
		try
		{
			gS.addGui(v_client);
		}
		catch (Throwable tE)
		{
			String reason = tE.getMessage();
			// A null or empty exception message is shown as the unknown-reason text.
			reason = reason == null || reason.length() == 0 ? pA
			        .get("Refuse.REASON_UNKNOWN") : reason;
			String msg = pA.get("Refuse.REASON_ERROR", new String[] {
			        gS.getKey().getName(), reason });
			RefuserScreen refuserScreen = new RefuserScreen(this, v_client, msg);
			v_client.setPerspective(refuserScreen);
			sA.getFrame(v_client.getID()).setPerspective(v_client.getPerspective());
		}

	}

	/**
	 * Removes the client with a given ID.
	 * 
	 * @param v_clientID -
	 *            The old client's ID
	 */
	public void removeClient(ClientID v_clientID)
	{

		tracer.entering(getClass(), "removeClient", new Object[] { v_clientID }); //$NON-NLS-1$
		logger.info(getClass(), "Logging off client with ID {0}.", v_clientID);
		// Clears admin directly without setRole, so no observer is notified. For an unknown ID
		// getClient gives null, which matches only when there is no administrator.
		if (getClient(v_clientID) == admin)
		{
			admin = null;
		}
		clients.remove(v_clientID);

		tracer.exiting(getClass());

	}

	/**
	 * Returns 'true' if there is a client with a given ID
	 * 
	 * @param v_clientID -
	 *            The client's ID
	 * @return 'true' if there is a client with that ID, 'false' otherwise
	 */
	public boolean hasClient(ClientID v_clientID)
	{

		return clients.containsKey(v_clientID);

	}

	/**
	 * Returns the ClientInfo for a given ID
	 * 
	 * @param v_clientID -
	 *            The client's ID
	 */
	public ClientInfo getClient(ClientID v_clientID)
	{

		return clients.get(v_clientID);

	}

	/**
	 * 
	 * @return The Map of <code>ClientInfo</code> objects
	 */
	public Map<ClientID, ClientInfo> getClients()
	{

		// Returns the live map. Changes made by callers change the manager's client list.
		return clients;

	}

	/**
	 * 
	 * @return The client info with the administrator role. May be
	 *         <code>null</code> if there is no administrator
	 */
	public ClientInfo getAdmin()
	{

		return admin;

	}

	/**
	 * Sets a new role to a client. This is called from a user of the client. It
	 * shows a login screen to change the client's role.
	 * 
	 * @param v_clientInfo -
	 *            The client to change.
	 */
	public void changeRole(ClientInfo v_clientInfo)
	{

		// Without a started role service no login screen is shown.
		if(!service.isStarted()) {showNotStarted(v_clientInfo); return;}
		LoginScreen loginScreen =  new LoginScreen(this,v_clientInfo);
		loginScreen.showChangeRole();

	}

	/**
	 * Sets a new password.
	 * 
	 * @param v_role -
	 *            The role for which the password should be changed
	 * @param v_clientInfo -
	 *            The client that should set the new password.
	 */
	public void changePassword(Role v_role, ClientInfo v_clientInfo)
	{

		if(!service.isStarted()) {showNotStarted(v_clientInfo); return;}
		LoginScreen loginScreen =  new LoginScreen(this,v_clientInfo);
		loginScreen.showChangePwd(v_role);

	}

	/**
	 * Sets a new password for a role.
	 * 
	 * @param v_role -
	 *            The role for which the password should be set
	 * @param v_pwd -
	 *            The new password
	 * 
	 */
	public void setPassword(Role v_role, char[] v_pwd)
	{

		// Only the administrator and observer roles have passwords. Any other role throws.
		if (v_role == Role.ADMINISTRATOR)
		{
			setAdminPasswd(new Password(v_pwd));
		}
		else if (v_role == Role.OBSERVER)
		{
			setObserverPasswd(new Password(v_pwd));
		}
		else
		{
			throw new IllegalArgumentException("illegal role " + v_role); //$NON-NLS-1$
		}

	}

	/**
	 * Checks if a role's password is correct.
	 * 
	 * @param v_role -
	 *            The role
	 * @param v_pwd -
	 *            The password to check
	 * @return <code>true</code> if the password is correct. <code>false</code>
	 *         else
	 */
	public boolean checkPassword(Role v_role, Password v_pwd)
	{

		// Equality of Password objects decides. An unsupported role throws
		// IllegalArgumentException from getPassword.
		return getPassword(v_role).equals(v_pwd);

	}

	/*
	 * Creates a client in a managed environment
	 */
	private void createManagedClient(ClientInfo v_clientInfo)
	{

		boolean allowsObservers = gS.allowsObservers();
		// Without observer support, any existing client causes the newcomer to be refused. With
		// it, every client gets the login screen.
		if (!allowsObservers && clients.size() > 0)
		{
			showRefuserScreen(v_clientInfo);
		}
		else
		{
			LoginScreen loginScreen =  new LoginScreen(this,v_clientInfo);
			loginScreen.showLogin(allowsObservers);
		}
	}

	/*
	 * Creates an unmanaged client which is not allowed concurrent users.
	 */
	private void createSingleClient(ClientInfo v_clientInfo)
	{

		// there is a second client -> refuse
		if (clients.size() > 0)
		{
			showRefuserScreen(v_clientInfo);
		}
		// there is no second client -> configure
		else
		{
			// Put into the map before the role is set. setRole fires roleChanged, which makes this
			// client the administrator before its GUI is added.
			clients.put(v_clientInfo.getID(), v_clientInfo);
			v_clientInfo.setRole(Role.ADMINISTRATOR);
			addClient(v_clientInfo);
		}

	}

	/*
	 * Shows the refuser screen for a client
	 */
	private void showRefuserScreen(ClientInfo v_clientInfo)
	{

		// Precondition: clients is non-empty, which both callers check. HashMap order is
		// unspecified, so with several clients any one of them may be named.
		ClientInfo first = (ClientInfo) clients.values().iterator().next();
		String user = first.getUser();
		String phone = first.getPhone();
		// A null or empty user or phone is shown as the not-maintained text.
		user = user == null || user.length() == 0 ? pA
		        .get("Refuse.NOT_MAINTAINED") : user;
		phone = phone == null || phone.length() == 0 ? pA
		        .get("Refuse.NOT_MAINTAINED") : phone;
		String msg = pA.get("Refuse.REASON_SINGLE_CLIENT", new String[] {
		        gS.getKey().getName(), user, phone });
		RefuserScreen refuserScreen = new RefuserScreen(this, v_clientInfo, msg);
		v_clientInfo.setPerspective(refuserScreen);
		sA.getFrame(v_clientInfo.getID()).setPerspective(v_clientInfo.getPerspective());

	}

	/*
	 * Sets a new administrator password
	 */
	private void setAdminPasswd(Password v_adminPwd)
	{

		// Memory is updated first. If encryption or storage fails, the failure is only logged, and
		// the new password applies to this manager without being persisted.
		adminPwd = v_adminPwd;

		try
		{
			String pwd = (sA.getSecurityAdmin().getCrypter()).encrypt(v_adminPwd
			        .toString());
			// Uses update on the existing key, whereas RoleService.init uses insert.
			sM.update(STORAGE_KEY_ADMIN, pwd);
		}
		catch (CrypterException cE)
		{
			gS.getLogger().error(this.getClass(), cE);
			gS.getLogger().error(this.getClass(),
					"Admin password could not be stored."); //$NON-NLS-1$
		}
		catch (StorageException sE)
		{
			gS.getLogger().error(this.getClass(), sE);
			gS.getLogger().error(this.getClass(),
					"Admin password could not be stored."); //$NON-NLS-1$
		}

	}

	/*
	 * Sets a new observer password
	 */
	private void setObserverPasswd(Password v_observerPwd)
	{

		observerPwd = v_observerPwd;

		try
		{
			String pwd = (sA.getSecurityAdmin().getCrypter())
			        .encrypt(v_observerPwd.toString());
			sM.update(STORAGE_KEY_OBSERVER, pwd);
		}
		catch (CrypterException cE)
		{
			gS.getLogger().error(this.getClass(), cE);
			gS.getLogger().error(this.getClass(),
					"Observer password could not be stored."); //$NON-NLS-1$
		}
		catch (StorageException sE)
		{
			gS.getLogger().error(this.getClass(), sE);
			gS.getLogger().error(this.getClass(),
					"Observer password could not be stored."); //$NON-NLS-1$
		}

	}

	/*
	 * Obtains the admin password from the storage, or from the service
	 * if none is stored
	 */
	private Password obtainAdminPassword()
	{

		Password pwd = null;

		pwd = readPassword(STORAGE_KEY_ADMIN);
		if (pwd == null)
		{
			pwd = getService().getPassword(Role.ADMINISTRATOR);
		}
		return pwd;

	}

	/*
	 * Obtains the observer password from the storage, or from the service
	 * if none is stored
	 */
	private Password obtainObserverPassword()
	{

		Password pwd = null;

		pwd = readPassword(STORAGE_KEY_OBSERVER);
		if (pwd == null)
		{
			pwd = getService().getPassword(Role.OBSERVER);
		}
		return pwd;

	}

	/*
	 * Reads a password with a given key from the storage.
	 */
	private Password readPassword(String v_key)
	{

		try
		{
			String src = (String) sM.get(v_key);
			if (src == null)
			{
				return null;
			}
			else
			{
				return new Password(sA.getSecurityAdmin().getCrypter().decrypt(
				        src).toCharArray());
			}
		}
		catch (CrypterException cE)
		{
			sA.getLogger().error(this.getClass(), cE);
			sA.getLogger().error(this.getClass(),
					"Password for {0} could not be read.", v_key); //$NON-NLS-1$
			// A value that cannot be decrypted counts as missing, so the caller falls back to the
			// service's password.
			return null;
		}

	}

	/*
	 * Returns the password for a given role
	 */
	private Password getPassword(Role v_role)
	{

		if (v_role == Role.ADMINISTRATOR)
		{
			return adminPwd;
		}
		else if (v_role == Role.OBSERVER)
		{
			return observerPwd;
		}
		else
		{
			throw new IllegalArgumentException("Illegal role " + v_role); //$NON-NLS-1$
		}

	}

	/*
	 * Returns the extension's service as a <code>RoleService</code>
	 */
	private RoleService getService()
	{

		// The constructor passes a RoleService to the superclass, so this cast holds.
		return (RoleService) service;

	}

	/* Reference to the admin instance */
	private SDTServerAdmin sA = null;

	/* Reference to the GUI service */
	private GuiService gS = null;

	/* Reference to the storage manager */
	private StorageManager sM = null;

	/* Map of all running clients */
	private Map<ClientID, ClientInfo> clients = null;

	/* Reference to the client running as an administrator */
	private ClientInfo admin = null;

	/* The current administrator and observer passwords */
	private Password adminPwd = null;

	private Password observerPwd = null;

	/* Storage key for the administrator password */
	private static final String STORAGE_KEY_ADMIN = "Admin"; //$NON-NLS-1$

	/* Storage key for the observer password */
	private static final String STORAGE_KEY_OBSERVER = "Observer"; //$NON-NLS-1$

}
