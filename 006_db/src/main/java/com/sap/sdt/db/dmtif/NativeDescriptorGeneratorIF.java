package com.sap.sdt.db.dmtif;

/**
 * <p>This descriptor generator creates a descriptor for a native SQL connection.
 * <br>There is no portability with this connection.</p>
 * <p><b>Example:</b></p>
 * <pre>
 * {@code
 * // create the generator, descriptor name is "MySchema"
 * NativeDescriptorGeneratorIF nativeGen 
 *     = DmtDescriptorAdmin.getNativeDescriptorGenerator ("MySchema");
 *
 * // set the parameters
 * nativeGen.setUser          ("$this user$");
 * nativeGen.setPassword      ("$this passwd$");
 * nativeGen.setSchemaName    ("$that schema$");
 * nativeGen.setConnectionUrl ("$the connection url$");
 * nativeGen.setDriverClass   ("$the driver class name$");
 * // write the descriptor to a file
 * nativeGen.write ("testDmtDescriptors.xml");
 * }
 * </pre>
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
public interface NativeDescriptorGeneratorIF extends DescriptorGeneratorIF {
    //------------------------------------------------------------------------
    static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/NativeDescriptorGeneratorIF.java#1 $";
    //------------------------------------------------------------------------

    //------------------------------------------------------------------------
    // methods
    //------------------------------------------------------------------------
    /**
     * The user used for accessing the database. e.g. "schema"
     * <br>Mandatory.
     * @param  user user name
     */
    void setUser (String user);
    
    /**
     * The password used for accessing the database.
     * <br>Mandatory.
     * @param  password password
     */
    void setPassword (String password);
    
    /**
     * The schema name used for accessing the database
     * <br>Mandatory.
     * @param  schemaName -
     */
    void setSchemaName (String schemaName);
    
    /**
     * The driver specific URL for connecting to the database. 
     * <br>Mandatory.
     * @param  connectionUrl -
     */
    void setConnectionUrl (String connectionUrl);
    
    /**
     * The driver class name in order to use the driver.
     * <br>Mandatory.
     * @param  driverClass -
     */
    void setDriverClass (String driverClass);
    
    /**
     * The identifier of the database platform.
     * <br>Mandatory.
     * @param  platformId -
     */
    void setPlatformId (String platformId);
}
