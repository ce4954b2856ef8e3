package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.value.Password;

import java.util.HashMap;
import java.util.Map;

/**
 * The representation of a user account.
 */
public class UserAccount 
       extends AbstractDataModelElement
       implements UserAccountIF
{

    /** Account user name. */
    private String userName;
    
    /** Account password. */
    private Password password;
 


    /** 
     * Constructor.
     * @param userName  the user name
     * @param newPassword  the password
     */
    public UserAccount( String userName, String newPassword )
    {
        this();
        this.userName = userName;
        // A null password stays null rather than being wrapped, matching setPasswordObj(String).
        this.password = (newPassword==null) //$JL-NULL_PARAM$
                        ? null 
                        : new Password(newPassword);
    }
    

    /**
     * Return the user name.
     * @return the user name
     */
    public String getUserName()
    {
        return userName;
    } 
    
    
    /**
     * Return the password object.
     * @return the password object
     */
    public Password getPasswordObj()
    {
        return password;
    }


    /**
     * Return the password (string representation).
     * @return the password (string representation)
     */
    public String getPassword()
    {
        // Returns null when no password is set; the constructors and both setters allow it to stay null.
        return (password == null) ? null : password.toString();
    }


    /**
     * Set the password.
     * @param newPassword the password
     * @throws NotValidAttributeException if the password is not valid
     */
    public void setPasswordObj( String newPassword ) 
        throws NotValidAttributeException
    {
        if( newPassword == null ) //$JL-NULL_PARAM$
        {
            password = null;
        }
        else
        {
            // Delegates so that both setters end in the same assignment.
            setPasswordObj( new Password( newPassword ) );
        }
    }

    
    /**
     * Set the password.
     * @param newPassword the password
     * @throws NotValidAttributeException if the password is not valid
     */
    public void setPasswordObj( Password newPassword ) 
        throws NotValidAttributeException
    {
        password = newPassword;
    }

    
    /**
     * Set the user name.
     * 
     * @param userName the user name to set
     * @throws NotValidAttributeException
     */
    public void setUserName(String userName) 
        throws NotValidAttributeException
    {
        this.userName = userName;
    }


    /**
     * Return all properties for this domain object, mapping each property
     * name to its attribute name.
     * 
     * @return a map of properties
     */
    protected Map getPropertyPairs()
    {
        // Keys are the interface constants and values are attribute names; "passwordObj" refers to
        // the getPasswordObj/setPasswordObj pair, which carries the Password object rather than
        // the plain string from getPassword.
        Map properties = new HashMap();
        properties.put(USERNAME, "userName");
        properties.put(PASSWORD, "passwordObj");
        return properties;
    }

    /**
     * Leaves both user name and password null.
     */
    public UserAccount()
    {
    }
}
