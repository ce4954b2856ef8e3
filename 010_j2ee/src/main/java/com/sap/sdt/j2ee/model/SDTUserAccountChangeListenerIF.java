package com.sap.sdt.j2ee.model;

/**
 * The listener interface for receiving user account changes.
 */

public interface SDTUserAccountChangeListenerIF {
  
  /**
   * Only the callback below is declared. Old and new values are passed as strings, not as account
   * objects.
   */
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTUserAccountChangeListenerIF.java#1 $";
  
  /**
   * Invoked when a user account changes
   * @param userName String user name
   * @param oldValue user account before changes
   * @param newValue User account after changes 
   */
  public void userAccountChanged(String userName, String oldValue, String newValue );

}
