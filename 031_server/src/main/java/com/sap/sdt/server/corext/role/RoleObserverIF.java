package com.sap.sdt.server.corext.role;

/**
 * This is the observer for administrator role.
 */
public interface RoleObserverIF {

  /**
   * The role of this client was changed.
   * @param inClientInfo the client to observe
   */
  public void roleChanged(ClientInfo inClientInfo);

  /**
   * The selection of role change was changed.
   * @param inChangeMode true=role change is enabled
   */
  public void roleChangedEnabled(boolean inChangeMode);

}
