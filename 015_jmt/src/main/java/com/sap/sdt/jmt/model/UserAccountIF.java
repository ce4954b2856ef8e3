package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * The representation of an user account.
 */
public interface UserAccountIF 
    extends DataModelElementIF
{
    final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/model/UserAccountIF.java#1 $";

    /**
     * Property names that UserAccount.getPropertyPairs maps to its attribute names "userName" and
     * "passwordObj".
     */
    public final static String USERNAME = "UserName";
    public final static String PASSWORD = "PasswordObj";
    
    /**
     * Return the user name.
     * @return the user name
     */
    public String getUserName();
    
    
    /**
     * Return the password. 
     * @return the password
     */
    public String getPassword();      
}
