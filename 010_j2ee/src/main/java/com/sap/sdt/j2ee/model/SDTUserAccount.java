package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.value.Password;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents the application user account
 */
public class SDTUserAccount extends AbstractDataModelElement implements SDTUserAccountIF, DataModelTraceIF {
  
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTUserAccount.java#1 $";
  
  private String userName;
  private Password password;
  
  public SDTUserAccount() {
    super();
  }
  
  /**
   * Constructor
   * @param userName String user name
   * @param newPassword String password
   */
  public SDTUserAccount(String userName, String newPassword) {
    this();
    this.userName = userName;
    // A null password stays null rather than being wrapped in a Password.
    this.password = (newPassword == null )? null : new Password(newPassword);
  }
  
  public String getUserName() {
    return userName;
  }
  
  public Password getPassword() {
    return password;
  }

  /**
   * Sets the user password
   * @param newPassword String user password
   * @throws NotValidAttributeException
   */
  public void setPassword(String newPassword) 
                    throws NotValidAttributeException {
    // The null path clears the field directly and skips checkAttribute.
    if(newPassword == null) {
      password = null;
    } else {
      setPassword(new Password(newPassword));  
    }
  }

  /**
   * Sets the user password
   * @param newPassword Password user password
   * @throws NotValidAttributeException
   */
  public void setPassword(Password newPassword)
                    throws NotValidAttributeException {
    checkAttribute(PASSWORD, this.password);
    this.password = newPassword;
  }

  /**
   * Sets the user name
   * @param userName String user name
   * @throws NotValidAttributeException
   */
  public void setUserName(String userName) 
                    throws NotValidAttributeException {
    checkAttribute(USERNAME, userName);
    this.userName = userName;
  }
  
  /**
   * Accepts every value, so the setters of this class never throw. Subclasses may override it to
   * reject values.
   */
  public void checkAttribute(String attributeName, Object value) 
               throws NotValidAttributeException {
  }

  public boolean checkRelations() {
    return true;
  }

  /**
   * Checks if input user lagin and password are equal as current
   * @param oUser
   */
  public boolean equals(Object oUser) {
    boolean result = false;
    if((oUser != null) && (oUser instanceof SDTUserAccountIF)) {
      SDTUserAccountIF user = (SDTUserAccountIF)oUser;
      // Names match when equal or both null, and passwords likewise through Password.equals. Any
      // SDTUserAccountIF can compare equal, not just this class.
      if(((getUserName() != null) && (getUserName().equals(user.getUserName())))
      || ((getUserName() == null) && (user.getUserName() == null))){
        if(((getPassword() != null) && (getPassword().equals(user.getPassword())))
          || ((getPassword() == null) && (user.getPassword() == null))){
          result = true;
        }
      }
    }
    return result;
  }
  
  public int hashCode() {
    // Uses the same two fields as equals. With both null, the result is 31 * 961 = 29791.
    int hash = 31 * 31 + ((userName == null) ? 0 : userName.hashCode());
    hash = 31 * hash + ((password == null) ? 0 : password.hashCode());
    return hash;
  }

  protected Map getPropertyPairs() {
    Map properties = new HashMap();
    properties.put(USERNAME, "userName");
    properties.put(PASSWORD, "password");
    return properties;
  }  
  
}
