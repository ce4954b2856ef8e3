package com.sap.sdt.db.dmtif;

import java.io.File;

/**
 * <p>This descriptor generator is to create a descriptor for open sql connection.
 * <p><b>Example:</b></p>
 * <pre>
 * {@code
 * // create the generator, descriptor name is "MySchema"
 * OpenSqlDescriptorGeneratorIF openSqlGen 
 *     = DmtDescriptorAdmin.getOpenSqlDescriptorGenerator ("MySchema");
 *
 * // set the parameters
 * openSqlGen.setSID          ("$this system id$");
 * openSqlGen.setDriverJarFiles(
 *     new File[] { new File("MyDriverJarFile.jar"), new File("DriverJarFile2.jar")}
 * );
 * // set the datasource like:
 * // openSqlGen.setDataSource("DataSource1");
 * openSqlGen.setDefaultSecStore ("InstallDir");
 * // write the descriptor to a file
 * openSqlGen.write ("testDmtDescriptors.xml");
 * }
 * </pre>
 * <p><b>General structure of the descriptor:</b></p>
 * <pre>
 * &lt;OpenSQL name=&quot;name of this operation&quot;&gt;
 *     &lt;SystemId&gt;aSID&lt;/SystemId&gt;
 *     &lt;DriverLocation&gt;url1&lt;/DriverLocation&gt;
 *             ...
 *     &lt;DriverLocation&gt;urlN&lt;/DriverLocation&gt;
 *     &lt;DataSource&gt;aDataSource&lt;/DataSource&gt;
 *     &lt;SecStoreFile&gt;aSecStoreFile&lt;/SecStoreFile&gt;
 *     &lt;SecStoreKeyFile&gt;aSecStoreKeyFile&lt;/SecStoreKeyFile&gt;
 *     &lt;SecStoreLib&gt;aSecStoreLib&lt;/SecStoreLib&gt;
 * &lt;/OpenSQL&gt;
 * </pre>
 * <p>The datasource has a default setting which depends on the system id: 
 * &quot;jdbc/pool/SID&quot;
 * <br>Also all the other parameter Secstorefile, SecStorkeyFile and Secstorelib
 * <br>can be inferred from the installation directory like 
 * <table>
 *  <tr>
 *   <td>SecStoreFile</td><td><pre>${system.install.root}/SYS/global/security/data/SecStore.properties</pre>
 *  <tr>
 *   <td>SecStoreKeyFile</td><td><pre>${system.install.root}/SYS/global/security/data/SecStore.key</pre>
 *  <tr>
 *   <td>SecStoreLib</td><td><pre>${system.install.root}/SYS/global/security/lib</pre>
 * </table>
 * <b>e.g.:</b>
 * <pre>
 * &lt;OpenSQL name=&quot;OpenSQLDriver&quot;&gt;
 *     &lt;SystemId&gt;OCE&lt;/SystemId&gt;
 *     &lt;DriverLocation&gt;/home/user1/tmp/opensql/sapj2ee.jar&lt;/DriverLocation&gt;
 *     &lt;DriverLocation&gt;/home/user1/tmp/opensql/sapj2eemd.jar&lt;/DriverLocation&gt;
 *     &lt;DataSource&gt;jdbc/pool/OCE&lt;/DataSource&gt;
 *     &lt;SecStoreFile&gt;/home/user1/ocestore/SecStore.properties&lt;/SecStoreFile&gt;
 *     &lt;SecStoreKeyFile&gt;/home/user1/ocestore/SecStore.key&lt;/SecStoreKeyFile&gt;
 *     &lt;SecStoreLib&gt;/home/user1/ocestore/lib&lt;/SecStoreLib&gt;
 * &lt;/OpenSQL&gt;
 * </pre>
 * <br>
 */
public interface OpenSqlDescriptorGeneratorIF extends DescriptorGeneratorIF {
    //------------------------------------------------------------------------
    static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/OpenSqlDescriptorGeneratorIF.java#1 $";
    //------------------------------------------------------------------------

    //------------------------------------------------------------------------
    // methods
    //------------------------------------------------------------------------
    /**
     * mandatory
     * Specifies the system ID.
     * @param sid System ID
     */
    public void setSID (String sid);
    
    /**
     * mandatory
     * The driver location is a list of jars that contain the connection
     * driver ("getDriverJarFiles").
     * @param driverUrls all jars that contain the driver
     */
    public void setDriverJarFiles (File[] driverUrls);
    
    /**
     * As above but file name strings are given
     */
    public void setDriverJarFiles (String[] driverLocations);
    
    /**
     * The datasource is the name of a datasource that is registered in 
     * the jndi
     * and contains connections to the database
     * e.g.: "jdbc/pool/MyID"
     * <br>Defaults to "jdbc/pool/" followed by the system id.
     * @param dataSource the datasource name
     */
    public void setDataSource (String dataSource);
    
    /**
     * This method is a convenience method to set the secure store parameter
     * automatically. 
	 * This method sets the defaults of
	 * <ul>
	 *   <li>"SecStoreFile" 
	 *   to <code>&lt;INSTALL-DIR&gt;/SYS/global/security/data/SecStore.properties</code>
	 *   <li>"SecStoreKeyFile"
	 *   to <code>&lt;INSTALL-DIR&gt;/SYS/global/security/data/SecStore.key</code>
	 *   <li>"SecStoreLib"
	 *   to <code>&lt;INSTALL-DIR&gt;/SYS/global/security/lib</code>,
	 * </ul>
     */
    public void setDefaultSecStore (String installationRootDirectory);

    /**
     * Specifies the absolute path to the SecStore.properties file
     * to which the corresponding key file is related.
     * @param secStoreFilePath the file path
     */
    public void setSecStoreFile (String secStoreFilePath);

    /**
     * Specifies the absolute path to the related secure storage key file.
     * @param secStoreKeyFilePath the file path
     */
    public void setSecStoreKeyFile (String secStoreKeyFilePath);

    /**
     * Specifies the directory which contains the library files required
     * to access the secure storage.
     * @param secStoreLib the file path
     */
    public void setSecStoreLib (String secStoreLib);
}
