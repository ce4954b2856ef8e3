package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * <p>This descriptor generator is to create a descriptor for open sql connection.
 * <b>General structure of the descriptor:</b></p>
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
public class OpenSqlDescriptorGenerator extends AbstractDescriptorGenerator 
implements OpenSqlDescriptorGeneratorIF { 
    //------------------------------------------------------------------------
	public static final String RCSINFO =
	 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/OpenSqlDescriptorGenerator.java#1 $";
	//------------------------------------------------------------------------
	
	/**
	 * the system id
	 */
	private String systemId = null;
	/**
	 * Every call also resets the default data source. setSID("OCE") makes the default
	 * "jdbc/pool/OCE", and setSID(null) makes it "jdbc/pool/null".
	 */
	public void setSID (String _sid) {
		systemId = _sid;
        setDataSourceDefault(_sid);
	}
	public String getSID () {
		return systemId;
	}
    
	/**
	 * the driver jar files
	 */
	private File[] driverJarFiles = null;
	public void setDriverJarFiles (File[] _driverJarFiles) {
		this.driverJarFiles = _driverJarFiles;
	}
    public void setDriverJarFiles (String[] _driverLocations) {
        this.driverJarFiles = ClassPathHelper.toFileArray(_driverLocations);
    }
	public File[] getDriverJarFiles () {
		return driverJarFiles;
	}
    
    /**
     * the string which is prefix of the default data source
     */
    protected static String DATA_SOURCE_STARTER = "jdbc/pool/";
    /**
     * the default data source depending on the sid
     */
    private String dataSourceDefault = null;
    /**
     * initialize the default datasource depending on the sid
     * @param sid
     */
    protected void setDataSourceDefault(String sid) {
        // String concatenation turns a null sid into the text "null" instead of leaving the
        // default null.
        dataSourceDefault = DATA_SOURCE_STARTER + sid;
    }
    private String dataSource = null;
    /**
     * setter for attribute
     */
    public void setDataSource(String _dataSource) {
        this.dataSource = _dataSource;
    }
    /**
     * getter for attribute
     */
    public String getDataSource() {
        // An explicit data source always wins over the SID-based default, whichever setter was
        // called first.
        if (dataSource != null)
            return dataSource;
        return dataSourceDefault;
    }
    
    /**
     * the intermediate path from ${system.install.root} to the sec stores
     */
    protected static String SECURITY_DIR = "SYS/global/security";
    /**
     * the intermediate path from the security directory to the properties and key
     */
    protected static String DATA_DIR     = "data";
    /**
     * the intermediate path from the security directory to the libs for
     * the secure store
     */
    protected static String LIB_DIR      = "lib";
    /**
     * the property file of the secure store
     */
    protected static String SECSTORE_PROPERTIES = "SecStore.properties";
    /**
     * the key file of the secure store
     */
    protected static String SECSTORE_KEY        = "SecStore.key";
    /**
     * the default for the secure store file
     */
    private String secStoreFilePathDefault = null;
    /**
     * the secure store file
     */
    private String secStoreFilePath = null;
    /**
     * setter for property
     */
    public void setSecStoreFile(String _secStoreFilePath) {
        this.secStoreFilePath = _secStoreFilePath;
    }
    /**
     * getter for property
     */
    public String getSecStoreFile(){
        if (secStoreFilePath != null)
            return secStoreFilePath;
        return secStoreFilePathDefault;
    }

    /**
     * the default for the key file
     */
    private String secStoreKeyFilePathDefault = null;
    /**
     * the secure store key file
     */
    private String secStoreKeyFilePath = null;
    /**
     * setter for property
     */
    public void setSecStoreKeyFile(String _secStoreKeyFilePath){
        secStoreKeyFilePath = _secStoreKeyFilePath;
    }
    /**
     * getter for property
     */
    public String getSecStoreKeyFile(){
        if (secStoreKeyFilePath != null)
            return secStoreKeyFilePath;
        return secStoreKeyFilePathDefault;
    }

    /**
     * the default for the secure store libs
     */
    private String secStoreLibDefault = null;
    /**
     * the secure store libs
     */
    private String secStoreLib = null;
    /**
     * setter for property
     */
    public void setSecStoreLib(String _secStoreLib) {
        secStoreLib = _secStoreLib;
    }
    /**
     * getter for property
     */
    public String getSecStoreLib() {
        if (secStoreLib != null)
            return secStoreLib;
        return secStoreLibDefault;
    }
    
    /**
     * the directory that contains the security lib, the secure
     * store and the secure store key files
     */
    private String installDir = null;
    /**
     * set the defaults of the parameters above:
     * SecStoreProperties, SecStoreKeyFile and SecStoreLibraryFiles
     * @param _installDir the installation directory
     */
    public void setDefaultSecStore(String _installDir) {
    	// Only fills in defaults; explicitly set paths still take precedence in the getters.
    	// Example: "/inst" gives "/inst/SYS/global/security/data/SecStore.properties",
    	// ".../data/SecStore.key" and "/inst/SYS/global/security/lib". A relative directory is
    	// resolved against the current working directory by getAbsolutePath.
    	installDir = _installDir;
        // there is a fixed location where this infos are stored
        File dirSec = new File(_installDir , SECURITY_DIR);
        File dirDat = new File(dirSec ,DATA_DIR);
        
        secStoreFilePathDefault      = new File(dirDat, SECSTORE_PROPERTIES).getAbsolutePath();
        secStoreKeyFilePathDefault   = new File(dirDat, SECSTORE_KEY).getAbsolutePath();
        secStoreLibDefault           = new File(dirSec, LIB_DIR).getAbsolutePath();
    }

    //------------------------------------------------------------------------
	// AbstractDescriptorGenerator implementation
	//------------------------------------------------------------------------
	@Override
	protected String getRootTagName () { return "OpenSQL"; }
	
	/**
	 * Adds all specific elements which form part of the
	 * inheriting descriptor and checks that all parameters are given.
	 * @param xElem
	 * @throws IncompleteDescriptorException
	 */
    @Override
    protected void addChildElements(XMLElementIF xElem)
      throws IncompleteDescriptorException {
    	// All elements are added to xElem before the completeness check. When the exception is
    	// thrown, xElem already holds the partial child list.
    	XMLElementIF subElem = null;

    	// -------------------- write all -------------------------------------
    	// write descriptor type specific tags
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("SystemId");
        subElem.setContent (getSID());
        xElem.add (subElem);
    	
        File[] driverJarFiles = getDriverJarFiles();
        // An empty array writes no DriverLocation element and is not reported as missing. Only
        // null is treated as missing.
        if (driverJarFiles != null) {
            for (int i=0; i<driverJarFiles.length; i++) {
                subElem = XMLAdmin.createXMLElement();
                subElem.setName("DriverLocation");
                // Relative jar paths are resolved against the working directory at the time the
                // descriptor is written, not when they were set.
                subElem.setContent (driverJarFiles[i].getAbsolutePath());
                xElem.add (subElem);
            }
        }
        
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("DataSource");
        subElem.setContent (getDataSource());
        xElem.add(subElem);
        
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("SecStoreFile");
        subElem.setContent(getSecStoreFile());
        xElem.add(subElem);
        
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("SecStoreKeyFile");
        subElem.setContent(getSecStoreKeyFile());
        xElem.add(subElem);
        
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("SecStoreLib");
        subElem.setContent(getSecStoreLib());
        xElem.add(subElem);
        
        // ------------------- incomplete information given ? ---------------
        String missing = "";
        // Collects the names of unset parameters in element order. Example: SID and jars unset
        // gives "SystemId,DriverLocation,". The trailing comma is then cut.
        if (getSID() == null) missing += "SystemId,";
        if (getDriverJarFiles() == null) missing += "DriverLocation,"; 
        // Once setSID has been called, the data source default is never null, so this entry only
        // appears if no SID was ever set and no data source was given.
        if (getDataSource() == null) missing += "DataSource,";
        if (getSecStoreFile() == null) missing += "SecStoreFile,";
        if (getSecStoreKeyFile() == null) missing += "SecStoreKeyFile,";
        // No trailing comma here because this is the last entry. The endsWith check removes the
        // comma left by any earlier entry when this one is set.
        if (getSecStoreLib() == null) missing += "SecStoreLib";
        if (missing.endsWith(",")) 
            missing = missing.substring(0,missing.length()-1);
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
    	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "SystemId", getSID());
    	File[] driverJarFiles = getDriverJarFiles();
        if (driverJarFiles != null) {
            for (int i=0; i<driverJarFiles.length; i++) {
            	// Logs the File object itself, i.e. the path as it was given, not the absolute
            	// path written to the descriptor.
            	log.info (getClass(), MsgIdConstants.MDMTIF_0003, "DriverLocation",    driverJarFiles[i]);
            }
        }
        log.info (getClass(), MsgIdConstants.MDMTIF_0003, "DataSource",   getDataSource());
        log.info (getClass(), MsgIdConstants.MDMTIF_0003, "SecStoreFile",   getSecStoreFile());
        log.info (getClass(), MsgIdConstants.MDMTIF_0003, "SecStoreKeyFile",   getSecStoreKeyFile());
        log.info (getClass(), MsgIdConstants.MDMTIF_0003, "SecStoreLib",   getSecStoreLib());
    }	

}
