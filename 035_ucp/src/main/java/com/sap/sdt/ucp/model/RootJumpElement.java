/*
 * Holds the root settings of a jump data model: file systems, OS info, database and ER codes,
 * upgrade strategy, user and test modes, EPS and inbox directories, product, procedure and
 * location values. Most members are plain getters and setters over private fields. A few getters
 * fall back to defaults while a field is unset, and the knows... methods report whether a value
 * was set. getPropertyPairs and getDescendantPairs pair each key constant of RootJumpElementIF
 * with the name of the property that carries it, and the second map extends the first. Upgrade
 * strategy is one field written through several setters that overwrite each other.
 */
package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.ucp.info.NoSuchStrategyException;
import com.sap.sdt.ucp.info.Strategy;
import com.sap.sdt.ucp.info.UserMode;
import com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSInfoIF;

import java.util.HashMap;
import java.util.Map;

public class RootJumpElement extends AbstractDataModelElement
implements RootJumpElementIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/RootJumpElement.java#1 $";
	/**
	 * Default table list name, set by the constructor, so knowsTableListName stays true until a
	 * caller passes null to setTableListName.
	 */
	public final static String TABLE_LIST_NAME_DEFAULT = "TableLists.xml";
	/**
	 * Child names joined onto parent directories by getInboxDirectoryDefaults: this one under the
	 * jump file system's main directory, EPS_INBOX_DIRECTORY_NAME under the EPS root directory.
	 */
	public final static String INBOX_DIRECTORY_NAME = "epsinbox";
	public final static String EPS_INBOX_DIRECTORY_NAME = "in";
	private CDFileSystemIF cdFileSystem = null;
	private SystemPropertiesIF systemProperties = null;
	/**
	 * Boxed so that null can mean not set; getTestMode then answers from getTestModeDefaults, and
	 * knowsTestMode reports false.
	 */
	private Boolean testMode;
	private UserMode userMode;
	/**
	 * Starts as DOWNTIME_MINIMIZED, so knowsUpgradeStrategy is true from construction and only
	 * setUpgradeStrategy(null) makes it false. Both setUpgradeStrategy overloads and the two
	 * boolean minimized setters all write this one field.
	 */
	private Strategy upgradeStrategy = Strategy.DOWNTIME_MINIMIZED;
	private OsInfoElementIF osInfoElement;
	/**
	 * Null until setDBCode is called; getDBCode then answers DBCode.MAX.
	 */
	private DBCode dBCode;
	private ERCode eRCode;
	/**
	 * Read by both getFileSystem and getJumpFileSystem, and by getInboxDirectoryDefaults for its
	 * fallback path.
	 */
	private JumpFileSystemIF jumpFileSystem;
	private String tableListName;
    private String okCancel = "#Continue"; 
    private SdtFile inboxDirectory;
    private SdtFile epsRootDirectory;
    private String mainVersion = "2.1.13";
    private String tempVariable = "" ;
    private SdtFile jloadFileLocation;
    /**
     * The setter keeps the caller's array itself, so later changes to its slots through either
     * reference are seen by both sides.
     */
    private String[] busyInstanceNumbers = null;
    private SdtFile stackXmlLocation = null;
    private String upgradeProductName = "";
    private String upgradeProductVersion = "";
    private boolean deploymentBased                 = false;
	/**
	 * The procedure strings start empty rather than null, so callers can read them without a null
	 * check; jceFilesLocation starts null.
	 */
	private String procedureName                    = "";
	private String procedureFullName                = "";
	private String procedureGuide                   = "";
	private String procedureNoun                    = "";
	private String procedureVerb                    = "";
	private String procedureAdjective               = "";
	private String jceFilesLocation                 = null;

	/**
	 * Fills only tableListName and systemProperties; the SystemProperties instance reads JVM
	 * properties on each call, so it needs no later setup. Other fields keep their declared
	 * initial values.
	 */
	public RootJumpElement() {
		super();
		tableListName = TABLE_LIST_NAME_DEFAULT; 
        systemProperties = new SystemProperties();
	}
	
	public String getTableListName() {
		return tableListName;
	}
	public boolean knowsTableListName() {
		return (tableListName != null);
	}
	public void setTableListName(String tableListName) {
		this.tableListName = tableListName;
	}
	public CDFileSystemIF getCdFileSystem() {
		return cdFileSystem;
	}
    public void setCdFileSystem(CDFileSystemIF cdFSys) {
        cdFileSystem = cdFSys;
    }
	public SystemPropertiesIF getSystemProperties() {
			return systemProperties;
	}

    public void setSystemProperties(SystemPropertiesIF sysProp) {
        systemProperties = sysProp;
    }

	public Boolean getTestMode() {
		// Falls back only while testMode is null; once set, even to Boolean false, the stored
		// object is returned.
		if (testMode == null) return getTestModeDefaults();
		return testMode;
	}
	/**
	 * Protected so a subclass can supply another default; here it builds a fresh Boolean false on
	 * each call.
	 */
	protected Boolean getTestModeDefaults() {
		return new Boolean(false);
	}
    public boolean knowsTestMode() {
        return (testMode != null);
    }

    public void setTestMode(Boolean testMode) {
        this.testMode = testMode;
    }
	public UserMode getUserMode() {
		return userMode;
	}
    public boolean knowsUserMode() {
        return (userMode != null);
    }
    public void setUserMode(UserMode userMode) {
        this.userMode = userMode;
    }
	public Strategy getUpgradeStrategy() {
		return upgradeStrategy;
	}
    public boolean knowsUpgradeStrategy() {
        return (upgradeStrategy !=null);
    }
    public void setUpgradeStrategy(Strategy strategy) {
        upgradeStrategy = strategy;
    }

  public void setUpgradeStrategy(String strategy) throws NoSuchStrategyException {
    // If Strategy.parseStrategy throws NoSuchStrategyException, the assignment never runs and the
    // previous strategy stays in place.
    upgradeStrategy = Strategy.parseStrategy(strategy);
  }

  public OSInfoIF getOSInfo() throws NoSuchOsNameException {
    // Dereferences osInfoElement directly, so it throws NullPointerException while no element is
    // set; check knowsOSInfo first.
    return osInfoElement.getOsInfo();
  }

  public boolean knowsOSInfo() throws NoSuchOsNameException {
    // The null check short-circuits before getOsInfo runs, but when an element exists its
    // getOsInfo can still throw NoSuchOsNameException out of this test.
    return (osInfoElement != null && osInfoElement.getOsInfo() != null);
  }

  public void setOSInfo(OSInfoIF osInfo) {
    // Wraps the raw OS info in a new OsInfoElement, replacing any element given earlier through
    // setOsInfoElement.
    osInfoElement = new OsInfoElement(osInfo);
  }


    /**
     * Returns the osInfoElement.
     */
    public OsInfoElementIF getOsInfoElement() {
        return osInfoElement;
    }

    /**
     * Sets the osInfoElement.
     * @param elementIF The osInfoElement to set
     */
    public void setOsInfoElement(OsInfoElementIF elementIF) {
        this.osInfoElement = elementIF;
    }

	public JumpFileSystemIF getFileSystem() {
		return jumpFileSystem;
	}
	public DBCode getDBCode() {
  		// An unset code reads as getDBCodeDefaults, which is DBCode.MAX; passing null to setDBCode
  		// restores that fallback.
  		if (dBCode == null) return getDBCodeDefaults();
  		else return dBCode;
	}
	protected DBCode getDBCodeDefaults() {
		return DBCode.MAX;
	}
    public void setDBCode(DBCode db) {
      dBCode = db;
    }
    public ERCode getERCode() {
        return eRCode;
    }
    public void setERCode(ERCode er) {
        eRCode = er;
    }
    public JumpFileSystemIF getJumpFileSystem() {
        return jumpFileSystem;
    }
    public void setJumpFileSystem(JumpFileSystemIF system) {
        jumpFileSystem = system;
    }

	public String getOkCancel() {
		return okCancel;
	}

	public void setOkCancel(String string) {
		okCancel = string;
	}

    
      public SdtFile getEpsRootDirectory() {
        return epsRootDirectory;
      }
      public void setEpsRootDirectory(SdtFile epsRootDirectory) {
        this.epsRootDirectory =  epsRootDirectory;
      }

    public SdtFile getInboxDirectory() {
      // An explicit directory from setInboxDirectory wins. Otherwise the default is computed anew
      // on each call, so the answer can change as directories appear on disk.
      if (inboxDirectory == null)
        return getInboxDirectoryDefaults();
      else 
        return inboxDirectory;
    }
    public SdtFile getInboxDirectoryDefaults() {
      // Tries the EPS root first and returns its EPS_INBOX_DIRECTORY_NAME child when the root is
      // set and that child exists. Otherwise, if a jump file system is present, it returns the
      // INBOX_DIRECTORY_NAME child of its main directory without checking that it exists. With
      // neither, it returns null. For example, an EPS root lacking the child falls through to the
      // main-directory path.
      if (( getEpsRootDirectory() != null) && ( ( new SdtFile(getEpsRootDirectory(), EPS_INBOX_DIRECTORY_NAME )).exists() ))
        return new SdtFile(getEpsRootDirectory(), EPS_INBOX_DIRECTORY_NAME );
      else
        if ( getFileSystem() != null) { 
          return new SdtFile( getFileSystem().getMainDir(), INBOX_DIRECTORY_NAME);
        } else 
          return null;
    }    

	public void setInboxDirectory(SdtFile inboxDirectory) {
		this.inboxDirectory = inboxDirectory;
	}

	public String getMainVersion() {
		return mainVersion;
	}

	public void setMainVersion(String mainVersion) {
		this.mainVersion = mainVersion;
	}

    /**
     * Starts as the empty string and is listed only in getDescendantPairs, under TEMP_VARIABLE.
     */
    public void setTempVariable(String tempVariable)
      { this.tempVariable = tempVariable; }
    public String getTempVariable()
      { return tempVariable; }

	/**
     *  jload location
	 * @return jloadFileLocation
	 */
	public SdtFile getJloadFileLocation() {
		return jloadFileLocation;
	}

	/**
     *  jload location
	 * @param jloadFileLocation
	 */
	public void setJloadFileLocation(SdtFile jloadFileLocation) {
		this.jloadFileLocation = jloadFileLocation;
	}

  public void setUpgradeProductName( String name )
    {
      this.upgradeProductName = name;
    }
  
  public String getUpgradeProductName()
    {
      return upgradeProductName;
    }
  
  public void setUpgradeProductVersion( String version )
    {
      this.upgradeProductVersion = version;
    }
  
  public String getUpgradeProductVersion()
    {
      return upgradeProductVersion;
    }


	/**
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	protected Map getPropertyPairs() {
		// Builds a new map on each call, pairing each key constant with the name of the field of
		// this class that holds its value.
		Map properties = new HashMap();
		properties.put(CD_FILE_SYSTEM, "cdFileSystem");
		properties.put(USER_MODE, "userMode");
		properties.put(STRATEGY, "upgradeStrategy");
		properties.put(OS, "osInfoElement");
        properties.put(DB_CODE, "dBCode");
        properties.put(ER_CODE, "eRCode");
		properties.put(TEST_MODE, "testMode");
		properties.put(INBOX_DIRECTORY,"inboxDirectory");
		properties.put(EPS_ROOT_DIRECTORY, "epsRootDirectory");
		properties.put(JLOAD_FILE_LOCATIO, "jloadFileLocation");
        properties.put(BUSY_INSTANCE_NUMBERS, "busyInstanceNumbers");
        properties.put(UPGRADE_PRODUCT_NAME, "upgradeProductName");
        properties.put(UPGRADE_PRODUCT_VERSION, "upgradeProductVersion");
        properties.put(STACK_XML_LOCATION, "stackXmlLocation");
        properties.put( DEPLOYMENT_BASED,   "deploymentBased");
        properties.put( PROCEDURE_NAME,     "procedureName");
        properties.put( PROCEDURE_FULL_NAME,"procedureFullName");
        properties.put( PROCEDURE_GUIDE ,   "procedureGuide");
        properties.put( PROCEDURE_NOUN,     "procedureNoun");
        properties.put( PROCEDURE_VERB,     "procedureVerb");
        properties.put( PROCEDURE_ADJECTIVE,"procedureAdjective");
        properties.put( JCE_FILES_LOCATION, "jceFilesLocation");
		return properties;
	}
	protected Map getDescendantPairs() {
		// Starts from a copy of getPropertyPairs and adds keys that appear only here, so an entry
		// added to getPropertyPairs also reaches this map.
		Map properties = new HashMap();
		properties.putAll(getPropertyPairs());
		properties.put(JUMP,"jumpFileSystem");
		properties.put(SYSTEM_PROPERTIES, "systemProperties");
		properties.put(OK_CANCEL, "okCancel");
		properties.put(MAIN_VERSION, "mainVersion");
		properties.put(TEMP_VARIABLE, "tempVariable");
		// Neither resourceMinimized nor downtimeMinimized is a field: these names are served by
		// the is/set pairs below, which read and write upgradeStrategy.
		properties.put(RESOURSE_MINIMIZED, "resourceMinimized");
		properties.put(DOWNTIME_MINIMIZED, "downtimeMinimized");
		return properties;
	}
	
	
   /**
     *  true if STRATEGY is RESOURCE_MINIMIZED
     */
    public boolean isResourceMinimized() {
          // Compares by identity against the constant, so it is false for null and for any
          // strategy other than RESOURCE_MINIMIZED.
          return (upgradeStrategy == Strategy.RESOURCE_MINIMIZED );
    }
    public void setResourceMinimized(boolean resourceMinimized) {
        // True stores RESOURCE_MINIMIZED and false stores DOWNTIME_MINIMIZED, so
        // setResourceMinimized(false) has the same effect as setDowntimeMinimized(true).
        if ( resourceMinimized )
            upgradeStrategy = Strategy.RESOURCE_MINIMIZED;
        else
        	upgradeStrategy = Strategy.DOWNTIME_MINIMIZED;
    }
    /**
     * caso DOWNTIME_MINIMIZED, set STRATEGY to DOWNTIME_MINIMIZED
     * @param downtimeMinimized
     */ 
    public void setDowntimeMinimized(boolean downtimeMinimized) {
        // Mirror of setResourceMinimized: false selects RESOURCE_MINIMIZED, so the last call among
        // these setters and setUpgradeStrategy decides the strategy.
        if ( downtimeMinimized )
            upgradeStrategy = Strategy.DOWNTIME_MINIMIZED;
        else
        	upgradeStrategy = Strategy.RESOURCE_MINIMIZED;
    } 
    public boolean isDowntimeMinimized() {
        // With a null strategy both isDowntimeMinimized and isResourceMinimized are false.
        return (upgradeStrategy == Strategy.DOWNTIME_MINIMIZED );
    } 
      
    /**
     * @param busyInstanceNumbers The busyInstanceNumbers to set.
     */
    public void setBusyInstanceNumbers(String[] busyInstanceNumbers) {
        this.busyInstanceNumbers = busyInstanceNumbers;
    }
    /**
     * @return Returns the busyInstanceNumbers.
     */
    public String[] getBusyInstanceNumbers() {
        return busyInstanceNumbers;
    }

	public SdtFile getStackXmlLocation() {
		return stackXmlLocation;
	}

	public void setStackXmlLocation(SdtFile stackXmlLocation) {
		this.stackXmlLocation = stackXmlLocation;
	}


	public boolean isDeploymentBased() {
		return deploymentBased;
	}

	public void setDeploymentBased(boolean deploymentBased) {
		this.deploymentBased = deploymentBased;
	}
	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	public String getProcedureFullName() {
		return procedureFullName;
	}

	public void setProcedureFullName(String procedureFullName) {
		this.procedureFullName = procedureFullName;
	}

	public String getProcedureGuide() {
		return procedureGuide;
	}

	public void setProcedureGuide(String procedureGuide) {
		this.procedureGuide = procedureGuide;
	}

	public String getProcedureNoun() {
		return procedureNoun;
	}

	public void setProcedureNoun(String procedureNoun) {
		this.procedureNoun = procedureNoun;
	}

	public String getProcedureVerb() {
		return procedureVerb;
	}

	public void setProcedureVerb(String procedureVerb) {
		this.procedureVerb = procedureVerb;
	}

	public String getProcedureAdjective() {
		return procedureAdjective;
	}

	public void setProcedureAdjective(String procedureAdjective) {
		this.procedureAdjective = procedureAdjective;
	}

    public String getJceFilesLocation() {
        return jceFilesLocation;
    }
    
    public void setJceFilesLocation( String jceFilesLocation ) {
        this.jceFilesLocation = jceFilesLocation;
    }
}
