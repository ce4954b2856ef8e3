/*
 * Holds the state of one connected client: its ID, GUI service, version, user, phone, perspective,
 * role and an accessibility flag. setRole does nothing when the same Role object is set again;
 * otherwise it notifies each registered RoleObserverIF while holding this object's lock. The role,
 * the accessibility flag and the observer list are read and written under that lock, but the user,
 * phone and perspective are not.
 */
package com.sap.sdt.server.corext.role;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionIF;

import java.util.List;
import java.util.Vector;

public final class ClientInfo
{
  ClientInfo(ClientID id, GuiService service, VersionIF version)
  {
    this.id = id;
    this.service = service;
    this.version = version;
    roleObservers = new Vector<RoleObserverIF>();
    // The tracer is taken from the service, so the service passed in must not be null.
    trc = service.getTracer();
  }

  public ClientID getID()
  {
    return id;
  }

  public String getHostName()
  {
    return id.getHostName();
  }

  public GuiService getService()
  {
    return service;
  }

  public VersionIF getVersion()
  {
    return version;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public String getPhone()
  {
    return phone;
  }

  public void setPhone(String phone)
  {
    this.phone = phone;
  }

  public synchronized Role getRole()
  {
    return role;
  }

  public synchronized void setRole(Role role)
  {
    trc.entering(getClass(), "setRole", new Object[]{ role });

    // Role has only its two shared constants, so a reference comparison is enough, and setting the
    // current role again notifies no one.
    if (this.role == role)
    {
      trc.debug(getClass(), "Nothing to do.");
      trc.exiting(getClass());
      return;
    }

    trc.debug(getClass(), "Setting role " + role + " on client " + this);
    this.role = role;

    // Notify all observers that the role has changed
    for (RoleObserverIF roleObserver: roleObservers)
    {
      // Observers are called while the lock is held, so they must not add or remove observers on
      // this client during the callback.
      roleObserver.roleChanged(this);
    }
    trc.exiting(getClass());
  }

  public synchronized void setRoleChangedMode(boolean isEnabled)
  {
    trc.debug(getClass(), "Setting role change mode" + isEnabled + " on client " + this);

    for (RoleObserverIF roleObserver: roleObservers)
    {
      // The flag is passed to every current observer but not stored, so an observer registered
      // later never receives it.
      roleObserver.roleChangedEnabled(isEnabled);
    }
  }

  public synchronized void setAccessible(boolean isAccessible)
  {
    this.isAccessible = isAccessible;
  }

  public synchronized boolean isAccessible()
  {
    return isAccessible;
  }

  /**
   * Tells whether the client has the administrator role.
   *
   * @return true if the role is administrator
   */
  public synchronized boolean isAdmin()
  {
    // Returns false both for a null role and for OBSERVER.
    return role == Role.ADMINISTRATOR;
  }

  public synchronized void addRoleObserver(RoleObserverIF roleObserver)
  {
    roleObservers.add(roleObserver);
  }

  public synchronized void removeRoleObserver(RoleObserverIF roleObserver)
  {
    roleObservers.remove(roleObserver);
  }

  public SDTPerspective getPerspective()
  {
    return perspective;
  }

  public void setPerspective(SDTPerspective perspective)
  {
    this.perspective = perspective;
  }

  // Instance variables
  private ClientID id;
  private GuiService service;
  private VersionIF version;
  private String user;
  private String phone;
  private Role role;
  /**
   * Stays false until setAccessible is called.
   */
  private boolean isAccessible = false;
  private SDTPerspective perspective;
  private List<RoleObserverIF> roleObservers;
  private TracerIF trc;
  // RCS ids
  public static final String RCSINFO
    = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/role/ClientInfo.java#1 $";
}
