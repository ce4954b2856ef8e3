package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.util.value.Password;

/**
 * Represents the application user account
 */
public interface SDTUserAccountIF extends DataModelElementIF {
  
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTUserAccountIF.java#1 $";
  
  /**
   * Property keys that SDTUserAccount maps to its userName and password fields and passes to
   * checkAttribute.
   */
  public static final String USERNAME="UserName";
  public static final String PASSWORD="Password";
  
  /**
   * Returns user name
   * @return String user name
   */
  public String getUserName();
  
  /**
   * Returns user password
   * @return Password user's password
   */
  public Password getPassword();
  
}
