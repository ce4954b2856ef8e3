package com.sap.sdt.server.corext.role;

/**
 * 
 * Observers for the client's role must implement this
 * interface to get notified about role changes.
 * 
 * 
 */
public interface RoleObserverIF
{

   /**
    * Observer method about a role changes on a client recognized
    * by the observer.
    * 
    * @param v_clientInfo - The client info where the role is changed.
    */
   public void roleChanged( ClientInfo v_clientInfo );

}
