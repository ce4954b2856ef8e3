package com.sap.sdt.server.corext;

import com.sap.sdt.server.corext.role.ClientInfo;

/**
 * Defines the interface of the observer object.
 */
public interface BuiltinObserverIF {

  /**
   * Notifies the observer about an internal event.
   * @param manager the manager issuing the notification.
   * @param clientInfo the client the notification refers to.
   */
  void notify(BuiltinManager manager, ClientInfo clientInfo);

}
