package com.sap.sdt.server.corext.role;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionIF;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * A class giving information about a client. There is one instance of this class
 * per GUI client.
 * 
 * 
 */
public final class ClientInfo
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/role/ClientInfo.java#1 $";

	/**
	 * Creates a client info for a given client ID. The client is not
	 * accessible until {@link #setAccessible(boolean)} is called.
	 * 
	 * @param v_clientID
	 *            - The client's ID
	 * @param v_guiService
	 *            - The GUI service
	 * @param v_version
	 *            - The client version
	 */
	ClientInfo(ClientID v_clientID, GuiService v_guiService, VersionIF v_version)
	{
		super();
		id = v_clientID;
		service = v_guiService;
		version = v_version;
		// Starts empty. RoleManager registers itself right after construction, before any role is
		// set.
		roleObservers = new Vector<RoleObserverIF>();
		// The tracer comes from the GUI service, so a null service fails here. The service field
		// is assigned first for that reason.
		trc = service.getTracer();
	}

	/**
	 * Returns the client's ID
	 * 
	 * @return The ID
	 */
	public ClientID getID()
	{
		return id;
	}

	/**
	 * Returns the client's GUI service
	 * 
	 * @return A GUI service
	 */
	public GuiService getService()
	{
		return service;
	}

	/**
	 * Returns the client version
	 * 
	 * @return The version
	 */
	public VersionIF getVersion()
	{
		return version;
	}

	/**
	 * Returns the user for this client.
	 * 
	 * @return The user's name. May be <code>null</code>.
	 */
	public String getUser()
	{
		return user;
	}

	/**
	 * Sets the user for this client.
	 * 
	 * @param v_user
	 *            - The user to set
	 */
	public void setUser(String v_user)
	{
		user = v_user;
	}

	/**
	 * Returns the phone number for this client.
	 * 
	 * @return the phone number. May be <code>null</code>.
	 */
	public String getPhone()
	{
		return phone;
	}

	/**
	 * Sets a new phone number for this client.
	 * 
	 * @param v_phone
	 *            - The number to set
	 */
	public void setPhone(String v_phone)
	{
		phone = v_phone;
	}

	/**
	 * Returns a client's role
	 * 
	 * @return The client's role
	 */
	public synchronized Role getRole()
	{
		return role;
	}

	/**
	 * Sets the client's role
	 * 
	 * @param v_role
	 *            - The Role to be given to the client
	 */
	public synchronized void setRole(Role v_role)
	{
		trc.entering(getClass(), "setRole", new Object[] { v_role }); //$NON-NLS-1$
		// Roles are compared by identity. Setting the current role again notifies no observer,
		// which ends the callback chain when RoleManager demotes a client.
		if (role == v_role){
			trc.debug(getClass(), "Nothing to do.");
			trc.exiting(getClass());
			return;
		}
		trc.debug(getClass(), "Setting role " + v_role + " on client " + this);
		// The role is stored before observers run, so an observer calling getRole() sees the new
		// value.
		role = v_role;
		Iterator<RoleObserverIF> it = roleObservers.iterator();
		// Observers run on the caller's thread while this client's lock is held. An observer must
		// not add or remove role observers on this client from inside roleChanged, or the running
		// iterator fails.
		while (it.hasNext()){
			RoleObserverIF roleObserver = it.next();
			roleObserver.roleChanged(this);
		}
		trc.exiting(getClass());
	}

	/**
	 * Sets the client's accessibility.
	 * 
	 * @param v_isAccessible
	 *            - Flag for the client's accessibility. If <code>true</code> the
	 *            client can interact with the server.
	 */
	public synchronized void setAccessible(boolean v_isAccessible)
	{
		// A new client starts inaccessible because of the field initializer, until this is called.
		isAccessible = v_isAccessible;
	}

	/**
	 * Determines if this client is accessible.
	 * 
	 * @return <code>true</code> if the client is accessible.
	 */
	public synchronized boolean isAccessible()
	{
		return isAccessible;
	}

	/**
	 * Determines if this client has the administrator role
	 * 
	 * @return <code>true</code> it the client has the administrator role
	 */
	public synchronized boolean isAdmin()
	{
		// A client whose role is still null is not an administrator.
		return role == Role.ADMINISTRATOR;
	}

	/**
	 * Adds a role observer to this client
	 * 
	 * @param v_roleObserver -
	 *            The observer
	 */
	public synchronized void addRoleObserver(RoleObserverIF v_roleObserver)
	{
		roleObservers.add(v_roleObserver);
	}

	/**
	 * Removes an observer from this client
	 * 
	 * @param v_roleObserver -
	 *            The observer to be removed
	 */
	public synchronized void removeRoleObserver(RoleObserverIF v_roleObserver)
	{
		roleObservers.remove(v_roleObserver);
	}

	/**
	 * Returns the client's perspective
	 * 
	 * @return The client's perspective
	 */
	public SDTPerspective getPerspective()
	{
		return perspective;
	}

	/**
	 * Sets the client's perspective
	 * 
	 * @param perspective -
	 *            The perspective to set
	 */
	public void setPerspective(SDTPerspective perspective)
	{
		this.perspective = perspective;
	}

	/* The client's ID */
	private ClientID id;

	/* The client's GUI service */
	private GuiService service;

	/* The client's version */
	private VersionIF version;

	/* The user working with this client */
	private String user;

	/* Phone number for this user */
	private String phone;

	/* The client's role */
	private Role role;

	/* Flag, if this client is accessible */
	private boolean isAccessible = false;

	/* The client's perspective */
	private SDTPerspective perspective;

	/* Observers for the client's role */
	private List<RoleObserverIF> roleObservers;

	/* Tracer on this level */
	private TracerIF trc;
}
