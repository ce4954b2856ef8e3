package com.sap.sdt.jmt.model;

import com.sap.sdt.jmt.mc.JMTInstanceProfileIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Data model interface
 * 
 */
public interface RootJMTElementIF extends DataModelElementIF {
	/**
	 * Property names used as keys in RootJMTElement.getPropertyPairs. Changing a value changes the
	 * name under which that field is mapped.
	 */
	public static final String SOURCE_INSTANCE_DIR = "SourceInstanceDir";

	/**
	 * Null is allowed here; the AsFile getters then return null instead of a file.
	 */
	public static final String SOURCE_GLOBAL_DIR = "SourceGlobalDir";

	/**
	 * Usages and products are plain arrays with no default, so their getters return null until
	 * set.
	 */
	public static final String SOURCE_USAGES = "SourceUsages";

	public static final String TARGET_USAGES = "TargetUsages";

	/**
	 * The text is singular, and so is the accessor pair get/setUsageTemplate it maps to.
	 */
	public static final String USAGE_TEMPLATES = "UsageTemplate";
	
	public static final String SOURCE_PRODUCTS = "SourceProducts";

	public static final String TARGET_PRODUCTS = "TargetProducts";

	/**
	 * Component lists. The implementation starts both as empty arrays, never null.
	 */
	public static final String SOURCE_COMPONENTS = "SourceComponents";

	public static final String TARGET_COMPONENTS = "TargetComponents";

	/**It is used to name field for column with source table pairs*/
	public static final String SOURCE_TABLE_PAIRS = "SourceTablePairs";

	/**It is used to name field for column with target table pairs*/
	public static final String TARGET_TABLE_PAIRS = "TargetTablePairs";

	/**
	 * The implementation leaves this null until set.
	 */
	public static final String DATA_SOURCE_NAME = "DataSourceName";

	/**
	 * Entries are RenamedComponentIF. The implementation also grows this list one entry at a time
	 * through addRenamedComponent.
	 */
	public static final String RENAMED_COMPONENTS = "RenamedComponents";

	/** Source Profile pairs */
	public static final String SOURCE_PROFILE_PAIRS = "SourceProfilePairs";

	/** Target Profile pairs */
	public static final String TARGET_PROFILE_PAIRS = "TargetProfilePairs";
	
	/** Name for application param pairs */
	public static final String APPLICATION_PARAM_PAIRS = "ApplicationParamPairs";

	/** Name for standard central instance id */
	public static final String STANDARD_CENTRAL_INSTANCE_ID = "StandardCentralInstanceID";

	/** Name for shadow central instance id */
	public static final String SHADOW_CENTRAL_INSTANCE_ID = "ShadowCentralInstanceID";

	/** It is used to name field for column with instances profiles */
	public static final String INSTANCES_PROFILES = "InstancesProfiles";
	
	/**It is used to name field for is ABAP presented in distribution */
	public static final String ABAP_PRESENTED = "ABAPPresented";

	/**It is used to name field for migration warning */
	public static final String MIGRATION_WARNINGS = "MigrationWarning";

	/**It is used to admin user */
	public static final String ADMIN_USER = "AdminUser";
	
	/** It is used to store server host */
	public static final String SERVER_HOST = "ServerHost";
	
	/** It is used to store p4 port */
	public static final String SERVER_P4_PORT = "ServerP4Port";
	
	/** It is used to store migration controller info */
	public static final String MITRATION_INFO = "MigrationControllerInfo";
	
	/** It is used to store jspm mode */
	public static final String JSPM_MODE = "JSPMMode";
	
	/**
	 * The stored value may be empty. getTargetDBSchema then returns "SAP" + SystemSID + "SH"
	 * instead.
	 */
	public static final String TARGET_DB_SCHEMA = "TargetDBSchema";

	/**
	 * Null or empty falls back to "SAP" + SystemSID + "DB" on read.
	 */
	public static final String SOURCE_DB_SCHEMA = "SourceDBSchema";

	/**
	 * Feeds both default schema names, so changing it changes any schema not set explicitly.
	 */
	public static final String SYSTEM_SID = "SystemSID";
	
	/**
	 * Intended values for getJSPMMode and setJSPMMode according to their docs. The implementation
	 * stores any string and starts with "".
	 */
	public static final String JSPM_MODE_CHECK = "check";
	
	public static final String JSPM_MODE_EXECUTE = "execute";
		
	/**
	 * JSPM mode getter
	 * @return measured in check or execute
	 */
	public String getJSPMMode();

	/**
	 * JSPM mode setter
	 * @param modeType check or execute
	 */
	public void setJSPMMode(String modeType);

	/**
	 * Source instance getter
	 * @return the instance directory as file
	 */
	public SdtFile getSourceInstanceDirAsFile();

	/**
	 * Set the source instance source
	 * @param dir The dir to set
	 */
	public void setSourceInstanceDir(String dir);

	/**
	 * Source instance directory getter
	 * @return the instance directory
	 */
	public String getSourceInstanceDir();

	/**
	 * Source global directory getter
	 * @return the global directory as file
	 */
	public SdtFile getSourceGlobalDirAsFile();

	/**
	 * Set the source global dir
	 * @param dir The dir to set
	 */
	public void setSourceGlobalDir(String dir);
	
	/**
	 * Source global directory getter
	 * @return the global directory
	 */
	public String getSourceGlobalDir();
		
	/** 
	 * Source usages getter 
	 * @return the instance usages
	 */
	public String[] getSourceUsages();
		
	/**
	 * Set the source usages
	 * 
	 * @param sourceUsages The sourceUsages to set.
	 */
	public void setSourceUsages(String[] sourceUsages);
	
	/**
	 * Get the usage template
	 * @return the usage template
	 */
	public String getUsageTemplate();
	
	/** 
	 * Setter of usage template
	 * @param usageTemplate
	 */
	public void setUsageTemplate(String usageTemplate);

	/**
	 * Source target usages getter 
	 * @return the instance usages
	 */
	public String[] getTargetUsages();
	
	
	/**
	 * Set the target usages
	 * 
	 * @param targetUsages The targetUsages to set.
	 */
	public void setTargetUsages(String[] targetUsages);
	
	/** 
	 * Source products getter 
	 * @return the instance products
	 */	
	public String[] getSourceProducts();

	/**
	 * Set the source products
	 * 
	 * @param sourceProducts The sourceProducts to set.
	 */
	public void setSourceProducts(String[] sourceProducts);
	
	/** 
	 * Target products getter 
	 * @return the instance products
	 */	
	public String[] getTargetProducts();

	/**
	 * Set the target products
	 * 
	 * @param targetProducts The targetProducts to set.
	 */
	public void setTargetProducts(String[] targetProducts);

	/**
	 * Get the source components
	 * 
	 * @return The sourceComponents
	 */
	public JMTComponentIF[] getSourceComponents();

	/**
	 * Set the source components
	 * 
	 * @param components
	 */
	public void setSourceComponents(JMTComponentIF[] components);
	
	/**
	 * Get the target components
	 * 
	 * @return The targetComponents
	 */
	public JMTComponentIF[] getTargetComponents();

	/**
	 * Set the target components
	 * 
	 * @param components
	 */
	public void setTargetComponents(JMTComponentIF[] components);
	
	/**
	 * Gets the Data Source Name.
	 * 
	 * @return The dataSourceName
	 */
	public String getDataSourceName();

	/**
	 * Sets the Data Source Name.
	 * 
	 * @param dataSourceName
	 *            The dataSourceName to set.
	 */
	public void setDataSourceName(String dataSourceName);
	
	/**
	 * Gets the list of renamed components
	 * 
	 * @return  an array of renamed components 
	 * @see     RenamedComponent#RenamedComponent 
	 */
	public RenamedComponentIF[] getRenamedComponents();
	
	/**
	 * Set renamed components
	 * 
	 * @param renamedComponents
	 */
	public void setRenamedComponents(RenamedComponentIF[] renamedComponents);
	
	/**
	 * Add a renamed component
	 * 
	 * @param renamedComponent
	 */
	public void addRenamedComponent(RenamedComponentIF renamedComponent);
	
	
	/**
	 * @return Returns the sourceProfilePairs.
	 */
	public PairElementIF[] getSourceProfilePairs();

	/**
	 * @param profilePairs
	 *            The profilePairs to set.
	 */
	public void setSourceProfilePairs(PairElementIF[] profilePairs);

	/**
	 * @return Returns the targetProfilePairs.
	 */	
	public PairElementIF[] getTargetProfilePairs();

	/**
	 * @param profilePairs
	 *            The profilePairs to set. 
	 */
	public void setTargetProfilePairs(PairElementIF[] profilePairs);

	/**
	 * Get the application param list 
	 * @return application param list
	 */
	public PairElementIF[] getApplicationParamPairs();
	
	/**
	 * Set the application param list 
	 * @param applicationPairs
	 */
	public void setApplicationParamPairs(PairElementIF[] applicationPairs);
	
	/**
	 * @return Returns the standardCentralInstanceID.
	 */
	public String getStandardCentralInstanceID();

	/**
	 * @param centralInstanceID
	 *            The centralInstanceID to set.
	 */
	public void setStandardCentralInstanceID(String centralInstanceID);

	/**
	 * @return Returns the shadowCentralInstanceID.
	 */
	public String getShadowCentralInstanceID();
	
	/**
	 * @param centralInstanceID
	 *            The centralInstanceID to set.
	 */
	public void setShadowCentralInstanceID(String centralInstanceID);

	/**
	 * Gets the table pairs
	 * 
	 * @return The tablePairs
	 */
	public PairElementIF[] getSourceTablePairs();

	/**
	 * Sets the table map
	 * 
	 * @param tablePairs
	 *            The tablePairs to set.
	 */
	public void setSourceTablePairs(PairElementIF[] tablePairs);

	/**
	 * Gets the table pairs
	 * 
	 * @return The tablePairs
	 */
	public PairElementIF[] getTargetTablePairs();

	/**
	 * Sets the table map
	 * 
	 * @param tablePairs
	 *            The tablePairs to set.
	 */
	public void setTargetTablePairs(PairElementIF[] tablePairs);

	/**
	 * @return Returns the tableMap.
	 */
	public PairElementsMapIF getSourceTableMap();

	/**
	 * @return Returns the tableMap.
	 */
	public PairElementsMapIF getTargetTableMap();
	
	/**
	 * Get the instance profiles
	 * @return instance profiles
	 */
	public JMTInstanceProfileIF[] getInstancesProfiles();
	
	/**
	 * Set instance profiles
	 * @param profiles
	 */
	public void setInstancesProfiles(JMTInstanceProfileIF[] profiles);
	
	/**
	 * Add instance profile
	 * @param instanceProfile
	 */
	public void addInstanceProfile(JMTInstanceProfileIF instanceProfile);
	
	/**
	 * is ABAP presented in distribution
	 * @return
	 */
	public boolean isABAPPresented();
	
	/**
	 * Set is ABAP presented
	 * @param abapPresented
	 * @return
	 */
	public boolean setABAPPresented(boolean abapPresented);
	
	/**
	 * Returns list of migration warnings
	 * @return
	 */
	public MigrationWarningIF[] getMigrationWarnings();
	
	/**
	 * Set migration warnings
	 * @param migrationWarnings
	 */
	public void setMigrationWarnings(MigrationWarningIF[] migrationWarnings);

	/**
	 * Returns list of migration controller info
	 * @return
	 */
	public MigrationControllerInfoIF[] getMigrationControllerInfo();
	
	/**
	 * Returns the migration controller info matching name, type and SDA name
	 * @return the matching info or null
	 */
	public MigrationControllerInfoIF getMigrationControllerInfo(String mcName, String mcType, String sdaName);
	
	/**
	 * Set migration controller info
	 * @param migrationControllerInfo
	 */
	public void setMigrationControllerInfo(MigrationControllerInfoIF[] migrationControllerInfo);
	
	/**
	 * Add migration controller info
	 * @param mgrInfo
	 */
	public void addMigrationControllerInfo(MigrationControllerInfoIF mgrInfo);

	/**
	 * Returns admin user
	 * @return
	 */
	public UserAccountIF getAdminUser();
		
	/** 
	 * Returns server p4 port
	 * @return
	 */	
	public String getServerP4Port();
	
	/** 
	 * Returns server host
	 * @return
	 */	
	public String getServerHost();	

	/**
	 * Get source DB schema name
	 * @return
	 */
	public String getSourceDBSchema();
	
	/**
	 * Get target DB schema name
	 * @return
	 */
	public String getTargetDBSchema();
}
