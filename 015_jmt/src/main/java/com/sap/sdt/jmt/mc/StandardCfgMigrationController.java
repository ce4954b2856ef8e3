package com.sap.sdt.jmt.mc;

import com.sap.localization.LocalizableTextFormatter;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.util.SFUtils;
import com.sap.sdt.jmt.util.SFUtilsImpl;
import com.sap.sdt.jmt.version.J2EEEngineVersion;
import com.sap.sdt.serviceframework.api.CommonFactory;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * The StandardCfgMigrationController should be used always unless specified otherwise.
 * it provide the base functionality for Engine Cfg Migration using standard tools from the Services Framework: 
 * the factory framework to migrate Managers. 
 * Typically, each line in the migration.properties to be processed by the standard controllers of the Migration Tool 
 * corresponds to a component of the source (J2EE Engine version 6.30 or 7.00) 
 * that has a manager registered in ManagerFactory, and also has a persisted file to keep its 
 * runtime information.
 */
public class StandardCfgMigrationController implements EngineCfgMigrationController {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/StandardCfgMigrationController.java#1 $";

	// name of this controller
	private static final String STANDARD_CFG_CONTROLLER_NAME = "StandardCfgMigrationController";
	
	// property prefixes and properties supported by the standard configuration controller
    private static final String EXCLUDE_PREFIX = "exclude.";
    /**
     * The keys ending in a dot are prefixes collected through MigrationToolUtils.getProperties;
     * the others are read as single exact keys.
     */
    private static final String COMPONENT_NAME = "component.name";
    private static final String COMPONENT_NEWNAME = "component.newname";
    private static final String VERSION = "version";
    private static final String CSN_COMPONENT = "csn.component";
    private static final String SERVER_MIGRATE = "server.migrate";
    private static final String DESCRIPTOR_FILE_ENTRY = "descriptor.";
    private static final String PERSISTENT_FILE_ENTRY = "persistent.";
    private static final String IS_SERVICE = "isService";
    private static final String CALCULATED_PREFIX = "calculated.";
    
    // the migration.properties values for various controllers
    protected String componentName = null;
    protected String componentNewName = null;
    protected String csnComponent = null;
    protected String version = null;
    protected String isService = null;
    /**
     * These arrays stay null when no key with the matching prefix exists; the migrate loops treat
     * null as nothing to copy.
     */
    protected String persistentFileEntryName[] = null;
    protected String descriptorFileEntryName[] = null;
    protected Properties  persistentFileEntries = null;
    protected Properties  descriptorFileEntries = null;
    protected boolean migrateServer = false;
    
    //exclusive set for the migration for components for the standard migrator.
    protected Set exclusiveSet = null;
    
    //set of custom defined properties by the calculated.0.xx pattern
    protected Set calculatedSet = null;
    
    // migration context and its fields
    private MigrationContext context = null;
    private Category category = null;
    private Location location = null;
    
	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.MigrationController#initialize(java.util.Properties)
	 */
	public void initialize(Properties properties) throws MigrationException {
        // Only the values of exclude.* keys are kept, so two keys with the same value give one set
        // entry; with no such key the set stays null and null is passed on to the copy calls.
        Properties tmpProps =  MigrationToolUtils.getProperties(properties, EXCLUDE_PREFIX);
        if(!tmpProps.isEmpty()){
        	 exclusiveSet = new HashSet();
        	 //get those exclusive properties as simple string.
        	 for (Iterator iter = tmpProps.keySet().iterator(); iter.hasNext(); ) {
     			String key = (String)iter.next();
     			String value = (String)tmpProps.get(key);
     			exclusiveSet.add(value);
     		 }
        }
        
        // Built the same way as the exclude set: values only, null when no calculated.* key is
        // present.
        tmpProps =  MigrationToolUtils.getProperties(properties, CALCULATED_PREFIX);
        if(!tmpProps.isEmpty()){
        	 calculatedSet = new HashSet();
        	 //get those calculated properties as simple string.
        	 for (Iterator iter = tmpProps.keySet().iterator(); iter.hasNext(); ) {
     			String key = (String)iter.next();
     			String value = (String)tmpProps.get(key);
     			calculatedSet.add(value);
     		 }
        }
        
       
        // The prefix scans above have already run, but an empty property set is still rejected
        // with id_026.
        if (!properties.isEmpty()) {
            // isService must be present because migrateEngineCfg dereferences it; initialize must
            // therefore run before any migration call.
            isService =  MigrationToolUtils.getRequiredString(properties, IS_SERVICE);
			componentName =  MigrationToolUtils.getRequiredString(properties,COMPONENT_NAME);
			version =  MigrationToolUtils.getProperty(properties, VERSION);
			componentNewName =  MigrationToolUtils.getProperty(properties, COMPONENT_NEWNAME, null);
            csnComponent =  MigrationToolUtils.getProperty(properties, CSN_COMPONENT, "");
            migrateServer = true;
           
            persistentFileEntries = MigrationToolUtils.getProperties(properties, PERSISTENT_FILE_ENTRY);
            descriptorFileEntries = MigrationToolUtils.getProperties(properties, DESCRIPTOR_FILE_ENTRY);

            // The array order follows the Properties key iteration, not the order of the lines in
            // the file.
            persistentFileEntryName = propsToArray(persistentFileEntries);
            descriptorFileEntryName = propsToArray(descriptorFileEntries);
       
        } else {
        	throw new MigrationException(null, "id_026", null);
        }
   
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.MigrationController#terminate()
	 */
	public void terminate() {
		//nothing to terminate
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.MigrationController#getName()
	 */
	public String getName() {
		return STANDARD_CFG_CONTROLLER_NAME;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.MigrationController#getVersion()
	 */
	public String getVersion() {
		return version;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineCfgMigrationController#migrateEngineCfg(com.sap.sdt.jmt.mc.MigrationContext, com.sap.sdt.serviceframework.api.CommonFactory, com.sap.sdt.serviceframework.api.CommonFactory, int, boolean)
	 */
	public void migrateEngineCfg(MigrationContext ctx, CommonFactory sourceFactory, CommonFactory targetFactory, int scenario,boolean isGlobal )
			throws MigrationException {
		
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();

		// The logging helpers read these fields, so migrate and the copy helpers must not be
		// called before this method has stored them.
		this.context = ctx;
		this.location = loc;
		this.category = cat;
		
		// The comparison is exact and case sensitive; any other value, including "TRUE", migrates
		// the component as a manager.
		boolean service = isService.equals("true");
		
		// Check source version
		if (ctx.getSourceVersions().getVersion("J2EE Engine").equals(new J2EEEngineVersion("6.30")) ||	ctx.getSourceVersions().getVersion("J2EE Engine").equals(new J2EEEngineVersion("7.00"))		){
		// Only sources at J2EE Engine 6.30 or 7.00 are migrated; any other version returns without
		// logging or copying anything.
		migrate(sourceFactory,targetFactory,cat,loc,service,scenario);
		}
			
	}	

	/**
	 * Copies the service or manager properties first, then the descriptor file entries, then the
	 * persistent file entries.
	 */
	protected void migrate(CommonFactory sourceFactory,CommonFactory targetFactory,  Category cat, Location loc, boolean isService,int scenario)throws MigrationException {
		
		// Category and location are set on the helper before any copy call, so its messages go to
		// this run's log.
		SFUtilsImpl su = SFUtilsImpl.getSFImpl();
		su.setCategory(cat);
		su.setLocation(loc);

		if (isService) {
			copyServiceProperties(sourceFactory, targetFactory, su,scenario);
		} else {
			copyManagerProperties(sourceFactory, targetFactory, su,scenario);
		}

		migrateDescriptorFileEntries(sourceFactory, targetFactory, cat, loc, su, descriptorFileEntryName);
		migratePersistentFileEntries(sourceFactory, targetFactory, cat, loc, su, persistentFileEntryName);
	}

	/**
	 * Returns the property values only, or null rather than an empty array for empty input; two
	 * entries give a two-element array in key iteration order.
	 */
	protected String[] propsToArray(Properties inP){
		String[] out = null;

		if(!inP.isEmpty()){
			out = new String[inP.size()];
			int i=0;
			for(Iterator it = inP.keySet().iterator(); it.hasNext();){
				String key = (String)it.next();
				String value = inP.getProperty(key);
				out[i++]=value;
			}
		}
		return out;
	}
	
	protected void copyServiceProperties(CommonFactory sourceFactory,CommonFactory targetFactory, SFUtilsImpl su,int scenario) throws MigrationException{		
		logInfo("id_050", new Object[] { componentName });	
		su.copyServiceProperties(componentName , componentNewName,exclusiveSet, sourceFactory, targetFactory,scenario,calculatedSet);			
	}
	
	protected void copyManagerProperties(CommonFactory sourceFactory, CommonFactory targetFactory, SFUtilsImpl su, int scenario) throws MigrationException {
 		logInfo("id_051", new Object[] { componentName });
 		su.copyManagerProperties(componentName, componentNewName,exclusiveSet, sourceFactory, targetFactory,scenario,calculatedSet);
	}
	
	protected void migratePersistentFileEntries(CommonFactory sourceFactory, CommonFactory targetFactory, Category cat, Location loc, SFUtils su, String[] persistentFileEntries ) throws MigrationException{		
		// elementType is always "server" and only fills the id_004 message.
		String elementType = "server";		
		if (persistentFileEntries != null) {
			for (int i = 0; i < persistentFileEntries.length; i++) {			
				logInfo("id_004", new Object[] { persistentFileEntries[i],    componentName, elementType });	
				su.copyPersistentContainerFileEntry(persistentFileEntries[i], componentName, sourceFactory, targetFactory);								
			}
		}
	}
	protected void migrateDescriptorFileEntries(CommonFactory sourceFactory, CommonFactory targetFactory, Category cat, Location loc, SFUtils su, String[] descriptorFileEntris ) throws MigrationException{

		// elementType is always "server" and only fills the id_004 message.
		String elementType = "server";
		
		if (descriptorFileEntris != null){				
			for (int i = 0; i < descriptorFileEntris.length; i++) {
				logInfo("id_004", new Object[] { descriptorFileEntris[i],    componentName, elementType });	
				su.copyDescriptorContainerFileEntry(descriptorFileEntris[i], componentName, sourceFactory, targetFactory);												
			}
		}
	}
		
	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineCfgMigrationController#getCSNComponent()
	 */
	public String getCSNComponent() {
		return csnComponent;
	}

	/**
	 * Logs the entry identified by <code>message</code> after formatting with the given
	 * parameters.
	 * 
	 * @param message
	 * @param params
	 */
	private void logInfo(String message, Object[] params) {
		// Requires context, category and location to be set; they are only assigned in
		// migrateEngineCfg.
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(context.getResourceAccessor(), message, params);
		category.infoT(location, formatter.toString());
	}

	
	private void logInfo(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(context.getResourceAccessor(), message);
		category.infoT(location, formatter.toString());
	}

	/**
	 * Logs the entry identified by <code>message</code> after formatting with the given
	 * parameters.
	 * 
	 * @param message
	 * @param params
	 */
	private void logError(String message, Object[] params) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(context.getResourceAccessor(), message, params);
		category.errorT(location, formatter.toString());
	}

	
	private void logError(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(context.getResourceAccessor(), message);
		category.errorT(location, formatter.toString());
	}
}
