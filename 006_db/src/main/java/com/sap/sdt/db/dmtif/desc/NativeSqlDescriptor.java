/*
 * Descriptor that adds a user, password, connection URL and driver class name to the common
 * fields. serializeBody appends one element for each of these, deserializeBody accepts exactly
 * those four element names, and check adds a null test for each after the base checks.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

public class NativeSqlDescriptor extends AbstractDescriptor implements NativeSqlDescriptorIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/NativeSqlDescriptor.java#1 $";
    
    /**
     * All four stay null unless they are set by the factory or read from XML, and check rejects
     * the descriptor if any of them is null.
     */
    private String user;
    private String password;
    private String connectionURL;
    private String driverClassName;

    protected NativeSqlDescriptor(String name) {
        super(name);
    }
    
    protected NativeSqlDescriptor(XMLElementIF rootElem) throws WrongSyntaxException {
        super(rootElem);
    }
    
    /**
     * Writes the four elements in a fixed order, after the common elements.
     */
    protected XMLElementIF serializeBody(XMLElementIF descElem) {
        
        XMLElementIF subElem;
        
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("User");
        subElem.setContent(getUser());
        descElem.add(subElem);

        subElem = XMLAdmin.createXMLElement();
        subElem.setName("Password");
        subElem.setContent(getPassword());
        descElem.add(subElem);

        subElem = XMLAdmin.createXMLElement();
        subElem.setName("ConnectionURL");
        subElem.setContent(getConnectionURL());
        descElem.add(subElem);

        subElem = XMLAdmin.createXMLElement();
        subElem.setName("DriverClassName");
        subElem.setContent(getDriverClassName());
        descElem.add(subElem);
        
        return descElem;
    }
    
    /**
     * Called once for each element the base class does not handle. A repeated element overwrites
     * the earlier value, and an unknown name such as "Host" throws WrongSyntaxException listing
     * the four accepted names.
     */
    protected void deserializeBody(XMLElementIF descElem)
        throws WrongSyntaxException {
        String tokenFound = descElem.getName();
        if ("User".equals(tokenFound))
            setUser(descElem.getContentTrimmed());
        else if ("Password".equals(tokenFound))
            setPassword(descElem.getContentTrimmed());
        else if ("ConnectionURL".equals(tokenFound))
            setConnectionURL(descElem.getContentTrimmed());
        else if ("DriverClassName".equals(tokenFound))
            setDriverClassName(descElem.getContentTrimmed());
        else {
            String tokenExpected = "User,Password,ConnectionURL,DriverClassName";
            throw new WrongSyntaxException(tokenExpected, tokenFound);
        }
    }
    
    /**
     * Must match the child element name that DescriptorFactory.getDescriptor maps to this class.
     */
    public String getType() {
        return "NativeSQL";
    }
    
    /**
     * Base checks run first, so a missing name is reported before a missing user; the four fields
     * are tested only for null, not for content.
     */
    public void check() throws InvalidDescriptorException {
        super.check();
        if (getUser() == null)
            throw new InvalidDescriptorException("user");
        if (getPassword() == null)
            throw new InvalidDescriptorException("password");
        if (getConnectionURL() == null)
            throw new InvalidDescriptorException("connectionURL");
        if (getDriverClassName() == null)
            throw new InvalidDescriptorException("driverClassName");
    }
    
    public String getUser() {
        return user;
    }
    /**
     * The setters are protected, so outside this package and its subclasses the descriptor is
     * read-only.
     */
    protected void setUser(String user) {
        this.user = user;
    }
    public String getPassword() {
        return password;
    }
    protected void setPassword(String password) {
        this.password = password;
    }
    public String getConnectionURL() {
        return connectionURL;
    }
    protected void setConnectionURL(String connectionURL) {
        this.connectionURL = connectionURL;
    }
    public String getDriverClassName() {
        return driverClassName;
    }
    protected void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }

}
