/*
 * Holds the migration settings for one run: source and target directories, usages, products,
 * components, profile, table and application pairs, renamed components, instance profiles,
 * warnings, migration controller info, admin user, server address and database schemas. Most
 * members are plain getters and setters that store and return the caller's array or object without
 * copying. Table pairs are kept inside two PairElementsMap objects, so the pair setters and
 * getters and the map getters all work on the same storage. The add methods grow their arrays by
 * one slot per call, and the schema getters fall back to names built from systemSID when nothing
 * was set.
 */
package com.sap.sdt.jmt.model;

import com.sap.sdt.jmt.mc.JMTInstanceProfileIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * JMT Model implementation
 * 
 */
public class RootJMTElement extends AbstractDataModelElement implements
		RootJMTElementIF {
	/**
	 * Used as given and wrapped in a new SdtFile on each call to getSourceInstanceDirAsFile.
	 */
	private String sourceInstanceDir;

	private String sourceGlobalDir;

	/**
	 * The usage and product arrays start as null, unlike the component and pair arrays below, so
	 * callers must check them before iterating.
	 */
	private String[] sourceUsages;

	private String[] targetUsages;

	private String[] sourceProducts;

	private String[] targetProducts;

	/**
	 * The component, pair and renamed-component arrays start empty rather than null, so their
	 * getters return an array that can be looped over until a setter stores null.
	 */
	private JMTComponentIF[] sourceComponents = new JMTComponentIF[0];

	private JMTComponentIF[] targetComponents = new JMTComponentIF[0];

	private String dataSourceName;

	private PairElementIF[] sourceProfilePairs = new PairElementIF[0];

	private PairElementIF[] targetProfilePairs = new PairElementIF[0];

	private RenamedComponentIF[] renamedComponents = new RenamedComponentIF[0];
	
	/**
	 * Exposed as ApplicationParamPairs: the accessors and the property map use that name, not this
	 * field's name.
	 */
	private PairElementIF[] applicationParams = new PairElementIF[0];

	private String standardCentralInstanceID;
	
	private String shadowCentralInstanceID;

	private String jspmMode;

	/**
	 * Starts with capacity 0; setSourceTablePairs swaps in the caller's array, and
	 * getSourceTableMap hands out this same object, so lookups through the map see pairs set
	 * through either route.
	 */
	private PairElementsMapIF sourceTableMap = new PairElementsMap(0);

	private PairElementsMapIF targetTableMap = new PairElementsMap(0);

	private String usageTemplate;
	
	/**
	 * Starts false and changes only through setABAPPresented.
	 */
	private boolean abapPresented;
	
	/**
	 * Set to an empty array by the constructor rather than here; migrationInfo is handled the same
	 * way.
	 */
	private MigrationWarningIF[] migrationWarnings;
	
	private UserAccountIF adminUser;
	
	/**
	 * Starts empty; addInstanceProfile also copes with null in case setInstancesProfiles stores
	 * null.
	 */
	private JMTInstanceProfileIF[] instancesProfiles = new JMTInstanceProfileIF[0];

	private String serverHost;

	private String serverP4Port;
	
	private MigrationControllerInfoIF[] migrationInfo;
	
	private String sourceDBSchema;
	
	private String targetDBSchema;
	
	private String systemSID;
	
	/**
	 * Schema generation parameter for schema creation
	 */
	public static final String SAP_PEFIX = "SAP";

	/**
	 * Schema generation parameter for schema creation
	 */
	public static final String DB_SCHEMA_NAME_SUFFIX = "SH";
	
	/**
	 * Default constructor
	 */
	public RootJMTElement() {
		// Gives the constructor-initialised fields non-null starting values, so their getters
		// return empty arrays and empty strings instead of null on a fresh element.
		migrationWarnings = new MigrationWarningIF[0];
		migrationInfo = new MigrationControllerInfoIF[0];
		abapPresented = false;
		// Default account created with no arguments; initAdminUserAccount and setAdminUser later
		// replace the whole object.
		adminUser = new UserAccount();
		jspmMode = "";
		// With an empty systemSID the default schemas come out as "SAPDB" and "SAPSH" until a SID
		// is set.
		systemSID = "";
		targetDBSchema = "";
		sourceDBSchema = "";
	}
	
	/**
	 * Set admin user
	 * @param adminUser
	 */
	public void setAdminUser(UserAccountIF adminUser) {
		// Stores the reference itself, so later changes made through the caller's object show up
		// here; null is accepted and then returned by getAdminUser.
		this.adminUser = adminUser;
	}

	public String getJSPMMode() {
		return jspmMode;
	}

	public void setJSPMMode(String jspmMode) {
		this.jspmMode = jspmMode;
	}

	/**
	 * is ABAP presented in distribution
	 * @return
	 */
	public boolean isABAPPresented() {
		return abapPresented;
	}
	
	/**
	 * Returns admin user
	 * @return
	 */
	public UserAccountIF getAdminUser() {
		return adminUser;
	}
	
	/**
	 * Set is ABAP presented
	 * @param abapPresented
	 * @return 
	 */
	public boolean setABAPPresented(boolean abapPresented) {
		// Returns the value just passed in, not the previous one.
		this.abapPresented = abapPresented;
		return abapPresented;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceInstanceDirAsFile()
	 */
	public SdtFile getSourceInstanceDirAsFile() {
		// A null directory gives null instead of a file object, and each call builds a new
		// SdtFile.
		return (sourceInstanceDir == null) ? null : new SdtFile(sourceInstanceDir);
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceInstanceDir()
	 */
	public String getSourceInstanceDir() {
		return sourceInstanceDir;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceGlobalDirAsFile()
	 */
	public SdtFile getSourceGlobalDirAsFile() {
		// Same null rule as the instance directory: no directory set means no file object.
		return sourceGlobalDir == null ? null : new SdtFile(sourceGlobalDir);
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceGlobalDir()
	 */
	public String getSourceGlobalDir() {
		return sourceGlobalDir;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setSourceInstanceDir(java.lang.String)
	 */
	public void setSourceInstanceDir(String sourceInstanceDir) {
		this.sourceInstanceDir = sourceInstanceDir;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setSourceGlobalDir(java.lang.String)
	 */
	public void setSourceGlobalDir(String sourceGlobalDir) {
		this.sourceGlobalDir = sourceGlobalDir;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceUsages()
	 */
	public String[] getSourceUsages() {
		return sourceUsages;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setSourceUsages(java.lang.String[])
	 */
	public void setSourceUsages(String[] sourceUsages) {
		this.sourceUsages = sourceUsages;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getTargetUsages()
	 */	
	public String[] getTargetUsages() {
		return targetUsages;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setTargetUsages(java.lang.String[])
	 */		
	public void setTargetUsages(String[] targetUsages) {
		this.targetUsages = targetUsages;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getUsageTemplate()
	 */		
	public String getUsageTemplate() {
		return usageTemplate;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setUsageTemplate(java.lang.String)
	 */		
	public void setUsageTemplate(String usageTemplate) {
		this.usageTemplate = usageTemplate;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceProducts()
	 */
	public String[] getSourceProducts() {
		return sourceProducts;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setSourceProducts(java.lang.String[])
	 */
	public void setSourceProducts(String[] sourceProducts) {
		this.sourceProducts = sourceProducts;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getTargetProducts()
	 */
	public String[] getTargetProducts() {
		return targetProducts;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setTargetProducts(java.lang.String[])
	 */
	public void setTargetProducts(String[] targetProducts) {
		this.targetProducts = targetProducts;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceComponents()
	 */
	public JMTComponentIF[] getSourceComponents() {
		return sourceComponents;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setTargetComponents(com.sap.sdt.jmt.model.JMTComponentIF[])
	 */
	public void setTargetComponents(JMTComponentIF[] components) {
		// Stores the caller's array itself; later changes the caller makes to its elements show up
		// here.
		this.targetComponents = components;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getTargetComponents()
	 */
	public JMTComponentIF[] getTargetComponents() {
		return targetComponents;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setSourceComponents(com.sap.sdt.jmt.model.JMTComponentIF[])
	 */
	public void setSourceComponents(JMTComponentIF[] components) {
		this.sourceComponents = components;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getDataSourceName()
	 */
	public String getDataSourceName() {
		return dataSourceName;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setDataSourceName(java.lang.String)
	 */
	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getRenamedComponents()
	 */
	public RenamedComponentIF[] getRenamedComponents() {
		return renamedComponents;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setRenamedComponents(com.sap.sdt.jmt.model.RenamedComponentIF[])
	 */
	public void setRenamedComponents(RenamedComponentIF[] renamedComponents) {
		this.renamedComponents = renamedComponents;
	}
	
	/**
	 * @return Returns the profilePairs.
	 */
	public PairElementIF[] getSourceProfilePairs() {
		return sourceProfilePairs;
	}

	/**
	 * @param profilePairs The profilePairs to set.
	 */
	public void setSourceProfilePairs(PairElementIF[] profilePairs) {
		this.sourceProfilePairs = profilePairs;
	}
	
	/**
	 * @return Returns the profilePairs.
	 */
	public PairElementIF[] getTargetProfilePairs() {
		return targetProfilePairs;
	}

	/**
	 * @param profilePairs The profilePairs to set.
	 */
	public void setTargetProfilePairs(PairElementIF[] profilePairs) {
		this.targetProfilePairs = profilePairs;
	}
	
	/**
	 * Get the application params list
	 * @return the application params
	 */
	public PairElementIF[] getApplicationParamPairs() {
		return applicationParams;
	}

	/**
	 * Set the application param list 
	 * @param applicationPairs
	 */	
	public void setApplicationParamPairs(PairElementIF[] applicationPairs) {
		this.applicationParams = applicationPairs;
	}
	
	/**
	 * @return Returns the standardCentralInstanceID.
	 */
	public String getStandardCentralInstanceID() {
		return standardCentralInstanceID;
	}

	/**
	 * @param centralInstanceID The standardCentralInstanceID to set.
	 */
	public void setStandardCentralInstanceID(String centralInstanceID) {
		this.standardCentralInstanceID = centralInstanceID;
	}
	
	/**
	 * @return Returns the shadowCentralInstanceID.
	 */
	public String getShadowCentralInstanceID() {
		return shadowCentralInstanceID;
	}

	/**
	 * @param centralInstanceID The shadowCentralInstanceID to set.
	 */
	public void setShadowCentralInstanceID(String centralInstanceID) {
		this.shadowCentralInstanceID = centralInstanceID;
	}

	/**
	 * @return Map
	 */
	protected Map getPropertyPairs() {
		// Maps each property name constant to the accessor-style name of the matching getter and
		// setter, for example ABAP_PRESENTED to "ABAPPresented" for isABAPPresented and
		// setABAPPresented. The table entries point at the pair accessors that delegate to the two
		// table maps.
		Map properties = new HashMap();

		properties.put(SOURCE_INSTANCE_DIR, "sourceInstanceDir");
		properties.put(SOURCE_GLOBAL_DIR, "sourceGlobalDir");
		properties.put(SOURCE_USAGES, "sourceUsages");
		properties.put(TARGET_USAGES, "targetUsages");
		properties.put(SOURCE_PRODUCTS, "sourceProducts");
		properties.put(TARGET_PRODUCTS, "targetProducts");
		properties.put(SOURCE_COMPONENTS, "sourceComponents");
		properties.put(TARGET_COMPONENTS, "targetComponents");
		properties.put(DATA_SOURCE_NAME, "dataSourceName");
		properties.put(RENAMED_COMPONENTS, "renamedComponents");
		properties.put(SOURCE_PROFILE_PAIRS, "sourceProfilePairs");
		properties.put(TARGET_PROFILE_PAIRS, "targetProfilePairs");
		properties.put(APPLICATION_PARAM_PAIRS, "applicationParamPairs");
		properties.put(STANDARD_CENTRAL_INSTANCE_ID, "standardCentralInstanceID");
		properties.put(SHADOW_CENTRAL_INSTANCE_ID, "shadowCentralInstanceID");
		// These literals equal SOURCE_TABLE_PAIRS and TARGET_TABLE_PAIRS from the interface.
		properties.put("SourceTablePairs", "sourceTablePairs");
		properties.put("TargetTablePairs", "targetTablePairs");
		properties.put(USAGE_TEMPLATES, "usageTemplate");
		properties.put(INSTANCES_PROFILES, "instancesProfiles");
		properties.put(ABAP_PRESENTED, "ABAPPresented");
		properties.put(MIGRATION_WARNINGS, "MigrationWarnings");
		properties.put(ADMIN_USER, "AdminUser");
		properties.put(SERVER_HOST, "ServerHost");
		properties.put(SERVER_P4_PORT, "ServerP4Port");
		properties.put(MITRATION_INFO, "MigrationControllerInfo");
		properties.put(JSPM_MODE, "JSPMMode");
		properties.put(TARGET_DB_SCHEMA, "targetDBSchema");
		properties.put(SOURCE_DB_SCHEMA, "sourceDBSchema");
		properties.put(SYSTEM_SID, "systemSID");
		return properties;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceTablePairs()
	 */
	public PairElementIF[] getSourceTablePairs() {
		// Returns the map's internal array itself; after setSourceTablePairs this is the very
		// array that was passed in.
		return sourceTableMap.getElements();
	}

	/**
	 * @param tablePairs
	 *            The tablePairs to set.
	 */
	public void setSourceTablePairs(PairElementIF[] tablePairs) {
		// PairElementsMap.setElements reads the array's length, so passing null throws
		// NullPointerException; after the call, size and capacity both equal the array length.
		sourceTableMap.setElements(tablePairs);
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getTargetTablePairs()
	 */
	public PairElementIF[] getTargetTablePairs() {
		return targetTableMap.getElements();
	}

	/**
	 * @param tablePairs
	 *            The tablePairs to set.
	 */
	public void setTargetTablePairs(PairElementIF[] tablePairs) {
		targetTableMap.setElements(tablePairs);
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getSourceTableMap()
	 */
	public PairElementsMapIF getSourceTableMap() {
		return sourceTableMap;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getTargetTableMap()
	 */
	public PairElementsMapIF getTargetTableMap() {
		return targetTableMap;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getInstancesProfiles()
	 */	
	public JMTInstanceProfileIF[] getInstancesProfiles() {
		return instancesProfiles;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setInstancesProfiles(com.sap.sdt.jmt.mc.JMTInstanceProfileIF[])
	 */	
	public void setInstancesProfiles(JMTInstanceProfileIF[] profiles) {
		instancesProfiles = profiles;
	}
	
	/**
	 * Add instance profile
	 * @param instanceProfile
	 */
	public void addInstanceProfile(JMTInstanceProfileIF instanceProfile) {
		// Grows the array by exactly one per call, copying every existing entry, so adding n
		// profiles one at a time costs about n*n/2 element copies in total.
		int length = 0;
		if (instancesProfiles == null) {
			// Handles a null array left by setInstancesProfiles(null) by starting a one-slot
			// array.
			instancesProfiles = new JMTInstanceProfileIF[1];
			length = 1;
		} else {
			//increase array
			length = instancesProfiles.length + 1;
			// Example: with 2 profiles the new array has length 3, indexes 0 and 1 are copied, and
			// the new profile goes to index 2.
			JMTInstanceProfileIF[] destInstances = new JMTInstanceProfileIF[length];
			System.arraycopy(instancesProfiles, 0, destInstances, 0,
					length - 1);
			instancesProfiles = destInstances;
		}
		// The new entry always lands in the last slot; null is stored like any other value.
		instancesProfiles[length - 1] = instanceProfile;		
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getMigrationWarnings()
	 */
	public MigrationWarningIF[] getMigrationWarnings() {
		return migrationWarnings;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setMigrationWarnings(com.sap.sdt.jmt.model.MigrationWarningIF[])
	 */	
	public void setMigrationWarnings(MigrationWarningIF[] migrationWarnings) {
		this.migrationWarnings = migrationWarnings;
	}
	
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getMigrationControllerInfo()
	 */	
	public MigrationControllerInfoIF[] getMigrationControllerInfo() {
		return migrationInfo;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#setMigrationControllerInfo(com.sap.sdt.jmt.model.MigrationControllerInfoIF[])
	 */	
	public void setMigrationControllerInfo(MigrationControllerInfoIF[] mgrInfo) {
		this.migrationInfo = mgrInfo;
	}	

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#addMigrationControllerInfo(com.sap.sdt.jmt.model.MigrationControllerInfoIF)
	 */
	public void addMigrationControllerInfo(MigrationControllerInfoIF mgrInfo) {
		// Same grow-by-one copy as addInstanceProfile, applied to the controller info array.
		int length = 0;
		if (migrationInfo == null) {
			migrationInfo = new MigrationControllerInfoIF[1];
			length = 1;
		} else {
			//increase array
			length = migrationInfo.length + 1;
			MigrationControllerInfoIF[] destMigrationInfo = new MigrationControllerInfoIF[length];
			System.arraycopy(migrationInfo, 0, destMigrationInfo, 0,
					length - 1);
			migrationInfo = destMigrationInfo;
		}
		migrationInfo[length - 1] = mgrInfo;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getMigrationControllerInfo(java.lang.String, java.lang.String, java.lang.String)
	 */	
	public MigrationControllerInfoIF getMigrationControllerInfo(String mcName, String mcType, String sdaName) {
		// Needs migrationInfo to be non-null; the for-each throws NullPointerException if
		// setMigrationControllerInfo stored null.
		for (MigrationControllerInfoIF migInfo : migrationInfo) {
			// Returns the first entry whose name, type and SDA name all match, so duplicates after
			// it are never found. equals is called on the stored values, so an entry with a null
			// name, type or SDA name throws before the comparison finishes.
			if (migInfo.getMcName().equals(mcName) && 
				migInfo.getMcType().equals(mcType) &&
				migInfo.getMcSdaName().equals(sdaName)) {
					return migInfo;
			}
		}
		// No entry matched, including the case of an empty array.
		return null;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#addRenamedComponent(com.sap.sdt.jmt.model.RenamedComponentIF)
	 */
	public void addRenamedComponent(RenamedComponentIF renamedComponent) {
		// Same grow-by-one copy as the other add methods; a null array from
		// setRenamedComponents(null) is replaced by a one-slot array.
		int length = 0;
		if (renamedComponents == null) {
			renamedComponents = new RenamedComponentIF[1];
			length = 1;
		} else {
			//increase array
			length = renamedComponents.length + 1;
			RenamedComponentIF[] destComponents = new RenamedComponentIF[length];
			System.arraycopy(renamedComponents, 0, destComponents, 0,
					length - 1);
			renamedComponents = destComponents;
		}
		renamedComponents[length - 1] = renamedComponent;
	}
		
	
	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getServerHost()
	 */
	public String getServerHost() {
		return serverHost;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RootJMTElementIF#getServerP4Port()
	 */
	public String getServerP4Port() {
		return serverP4Port;
	}
	
	/**
	 * Set server host
	 * @param serverHost
	 */
	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	/**
	 * Set server p4 port
	 * @param serverP4Port
	 */
	public void setServerP4Port(String serverP4Port) {
		this.serverP4Port = serverP4Port;
	}

	/**
	 * Create the admin user account with the given credentials
	 * @param user
	 * @param password
	 */
	public void initAdminUserAccount(String user, String password) {
		// Builds a new account object rather than updating the current one, so references to the
		// old account obtained from getAdminUser are not changed.
		adminUser = new UserAccount(user, password);
	}
	
	public String getSourceDBSchema() {
		// Null or empty both count as not set and lead to the default schema name.
		if (sourceDBSchema != null && sourceDBSchema.length() > 0)
			return sourceDBSchema;
		else
			return getDefaultSourceDBSchema();
	}


	private String getDefaultSourceDBSchema() {
		// Example: systemSID "ABC" gives "SAPABCDB". A null systemSID from setSystemSID(null)
		// would produce "SAPnullDB" through string concatenation.
		return SAP_PEFIX + systemSID + "DB"; 
	}

	public String getTargetDBSchema() {
		// Same rule as the source schema: only a non-empty stored name overrides the default.
		if (targetDBSchema != null && targetDBSchema.length() > 0)
			return targetDBSchema;
		else
			return getDefaultTargetDBSchema();
	}

	private String getDefaultTargetDBSchema() {
		// Example: systemSID "ABC" gives "SAPABCSH", built from the SAP prefix, the SID and the SH
		// suffix.
		return SAP_PEFIX + systemSID + DB_SCHEMA_NAME_SUFFIX; 
	}
	
	public void setSourceDBSchema(String sourceDBSchema) {
		// Storing "" or null sends getSourceDBSchema back to the SID-based default.
		this.sourceDBSchema = sourceDBSchema;
	}

	public void setTargetDBSchema(String targetDBSchema) {
		this.targetDBSchema = targetDBSchema;
	}

	/**
	 * @return Returns the systemSID.
	 */
	public String getSystemSID() {
		return systemSID;
	}

	/**
	 * @param systemSID The systemSID to set.
	 */
	public void setSystemSID(String systemSID) {
		// Changing the SID also changes the default schema names returned for any schema not set
		// explicitly.
		this.systemSID = systemSID;
	}
	
}
