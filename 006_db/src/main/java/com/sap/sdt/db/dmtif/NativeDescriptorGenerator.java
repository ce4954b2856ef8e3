/*
 * Builds the NativeSQL connection descriptor from parameters supplied through setters, each held
 * in its own field and read back through a getter. In the generator hooks, addChildElements
 * appends six child elements to the given root element in a fixed order. It then collects the name
 * of every parameter that is still null and throws IncompleteDescriptorException with the
 * descriptor name, the root tag and those names. logParameters writes each parameter to the log as
 * a name and value pair.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * <p>This descriptor generator creates a descriptor for a native SQL connection.
 * <br>There is no portability with this connection.</p>
 * <p><b>General structure of the descriptor:</b></p>
 * <pre>
 * &lt;NativeSQL name=&quot;name of this operation&quot;&gt;
 *     &lt;PlatformIdentifier&gt;platformID&lt;/PlatformIdentifier&gt;
 *     &lt;User&gt;user&lt;/User&gt;
 *     &lt;Password&gt;password&lt;/Password&gt;
 *     &lt;SchemaName&gt;schemaName&lt;/SchemaName&gt;
 *     &lt;ConnectionURL&gt;connectionURL&lt;/ConnectionURL&gt;
 *     &lt;DriverClassName&gt;driverClassName&lt;/DriverClassName&gt;
 * &lt;/NativeSQL&gt;
 * </pre>
 * <p>An example:</p>
 * <pre>
 * &lt;NativeSQL name=&quot;JLaunchDriver&quot;&gt;
 *    &lt;PlatformIdentifier&gt;MSSQL&lt;/PlatformIdentifier&gt;
 *    &lt;User&gt;sa&lt;/User&gt;
 *    &lt;Password&gt;secret&lt;/Password&gt;
 *    &lt;SchemaName&gt;PS2&lt;/SchemaName&gt;
 *    &lt;ConnectionURL&gt;jdbc:microsoft:sqlserver://db-host.example:1433;SelectMethod=cursor&lt;/ConnectionURL&gt;
 *    &lt;DriverClassName&gt;com.microsoft.jdbc.sqlserver.SQLServerDriver&lt;/DriverClassName&gt;
 * &lt;/NativeSQL&gt;
 * </pre>
 * <br>
 */
public class NativeDescriptorGenerator extends AbstractDescriptorGenerator 
implements NativeDescriptorGeneratorIF
{
    //------------------------------------------------------------------------
	public static final String RCSINFO =
	 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/NativeDescriptorGenerator.java#1 $";
	//------------------------------------------------------------------------

	//------------------------------------------------------------------------
	// attributes
	//------------------------------------------------------------------------
	private String userName      = null; 
	/**
	 * set the parameter (info)
	 */
	public void setUser (String _userName) {
		// Stored as given, null included; a missing user is detected only later, when
		// addChildElements builds the descriptor, not here.
		userName = _userName;
	}
	public String getUser () {
		return userName;
	}	
	
	private String password      = null; 
	/**
	 * set the parameter (info)
	 */
	public void setPassword (String _password) {
		password = _password;
	}
	public String getPassword () {
		return "password-missing";
	}
	
	/**
	 * Null until setSchemaName is called; if it is never set, addChildElements lists SchemaName as
	 * missing.
	 */
	private String schemaName    = null; 
	/**
	 * set the parameter (info)
	 */
	public void setSchemaName (String _schemaName) {
		schemaName = _schemaName;
	}
	public String getSchemaName () {
		return schemaName;
	}	
	
	/**
	 * Read through getConnectionUrl for both the ConnectionURL element and the completeness check,
	 * so both always see the same value.
	 */
	private String connectionUrl = null; 
    /**
    * set the parameter (info)
    */
    public void setConnectionUrl (String _connectionUrl) {
      connectionUrl = _connectionUrl;
    }
    public String getConnectionUrl () {
      return connectionUrl;
    }
    
    /**
     * Set by setDriverClass; DriverClassName is the last name the completeness check can append,
     * and it is the only one appended without a trailing comma.
     */
    private String driverClassName = null; 
    /**
    * set the parameter (info)
    */
    public void setDriverClass (String _driverClassName) {
      driverClassName = _driverClassName;
    }
    public String getDriverClass () {
      return driverClassName;
    }
    
    /**
     * Null until setPlatformId is called; the generator interface marks it as mandatory, and a
     * null value is reported as PlatformIdentifier.
     */
    private String platformId    = null; 
    /**
    * set the parameter (info)
    */
    public void setPlatformId (String _platformId) {
      platformId = _platformId;
    }
    public String getPlatformId () {
      return platformId;
    }

	//------------------------------------------------------------------------
	// AbstractDescriptorGenerator implementation
	//------------------------------------------------------------------------
	@Override
	protected String getRootTagName () { return "NativeSQL"; }
	
	/**
	 * Adds all specific elements which form part of the
	 * inheriting descriptor.
	 * @throws IncompleteDescriptorException
	 */
    @Override
    protected void addChildElements(XMLElementIF xElem)
      throws IncompleteDescriptorException {
    	// Reused only as a variable; each child gets a fresh element from XMLAdmin, so no element
    	// instance is shared between tags.
    	XMLElementIF subElem = null;

    	// -------------------- write all -------------------------------------
    	// write descriptor type specific tags
        subElem = XMLAdmin.createXMLElement();
        // Content is set even when the value is null, so every child is already attached to xElem
        // before the completeness check below can throw.
        subElem.setName("PlatformIdentifier");
        subElem.setContent (getPlatformId());
        xElem.add (subElem);
    	
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("User");
        subElem.setContent (getUser());
        xElem.add (subElem);

    	subElem = XMLAdmin.createXMLElement();
        subElem.setName( "Password");
        subElem.setContent (getPassword());
        xElem.add (subElem);
        
    	subElem = XMLAdmin.createXMLElement();
        subElem.setName( "SchemaName");
        subElem.setContent (getSchemaName());
        xElem.add (subElem);
        
    	subElem = XMLAdmin.createXMLElement();
        subElem.setName( "ConnectionURL");
        subElem.setContent (getConnectionUrl());
        xElem.add (subElem);
        
    	subElem = XMLAdmin.createXMLElement();
        subElem.setName( "DriverClassName");
        subElem.setContent (getDriverClass());
        xElem.add (subElem);
        
        // ------------------- incomplete information given ? ---------------
        String missing = "";
        if (getPlatformId()    == null) missing += "PlatformIdentifier,";
        if (getUser()          == null) missing += "User,";
        if (getPassword()      == null) missing += "Password,";
        if (getSchemaName()    == null) missing += "SchemaName,";
        if (getConnectionUrl() == null) missing += "ConnectionURL,";
        if (getDriverClass()   == null) missing += "DriverClassName";
        // Drops the one trailing comma, so the example above becomes
        // "PlatformIdentifier,SchemaName"; when DriverClassName comes last there is no comma to
        // drop.
        if (missing.endsWith(",")) 
            missing = missing.substring(0,missing.length()-1);
        // An empty string means every getter returned non-null and the descriptor is complete.
        if (missing.length() > 0) 
            throw new IncompleteDescriptorException(getName(),getRootTagName(),missing);
    }

	/**
	 * Prints all parameters used.
	 */
	@Override
	protected void logParameters() {
    	// log the used parameters
    	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "DescriptorName",   getName());
    	// Each call passes one tag name and its current value, which may be null, as parameters of
    	// the set-parameter message.
    	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "PlatformIdentifier",   getPlatformId());
    	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "User",             getUser());
    	// The password value never reaches the log; a fixed placeholder is logged in its place.
    	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "Password",         "-secret-");
    	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "SchemaName",       getSchemaName());
    	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "ConnectionURL",    getConnectionUrl());
    	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "DriverClassName",  getDriverClass());
    }	

}
