package com.sap.sdt.mc.shell;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineCfgMigrationController;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Version;
import com.sap.sdt.jmt.version.Versions;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework.api.CommonFactory;
import com.sap.sdt.serviceframework630.api.CommonFactory630;
import com.sap.sdt.serviceframework.api.ServicePropertiesContainer;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Migrates shell service propertis.
 *
 */
public class ShellDataCfgController implements EngineCfgMigrationController, EngineDataMigrationController {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/shell/ShellDataCfgController.java#1 $";

	/**
	 *  The name of the shell service in individual nodes configuration.
	 */
	private static final String SERVICE_NAME = "shell";
	
	/** The command which begins with this prefix should not be added to the shell service 630 config properties
	 * if they have defined values different from the default */
	private static final String COMMANDS_PREFIX_FOR_630 = "com.sap.engine.services.shell.processor.command.";

	/**
	 * Relative path that getConfigurationPaths returns and migrateEngineData copies in full; the
	 * dispatcher path below is handled the same way.
	 */
	private static final String SERVER_AUTORUN = "cluster_data/server/persistent/shell";

	private static final String DISPATCHER_AUTORUN = "cluster_data/dispatcher/persistent/shell";
	
	/**
	 * Does nothing.
	 */
	public void initialize(Properties controllerProperties) throws MigrationException {}

	public void terminate() {}

	public String getName() {
		return "ShellDataCfgController";
	}

	/**
	 * Names the source release this controller handles; both migrate methods do nothing unless the
	 * source J2EE Engine version equals 6.30.
	 */
	public String getVersion() {
		return "6.30";
	}
	
	/**
	 * Returns the relative (to root) paths which configurations to copy from source to target
	 */
	public String[] getConfigurationPaths() {
		// These are the same two paths that migrateEngineData copies from source to target.
		return new String[] {SERVER_AUTORUN, DISPATCHER_AUTORUN};
	}


	/**
	 * Migrates the shell service properties of dispatchers and servers when the source engine is 6.30
	 */
	public void migrateEngineCfg(MigrationContext context, CommonFactory sourceCfgHandler, CommonFactory targetCfgHandler) throws MigrationException {
		Category cat = context.getLogCategory();
		Location loc = context.getTraceLocation();
		
		Versions v = context.getSourceVersions();
		Version source = v.getVersion("J2EE Engine");
        VersionUtils vers = context.getVersionUtils();
        Version teta630 = vers.getVersion("J2EE Engine", "6.30");
        
	    ClusterData sourceClusterData = ((CommonFactory630) sourceCfgHandler).getServiceFactory().createClusterData(); 

	    // For any other source version, the target properties are left untouched.
	    if (source.equals(teta630)) {
	    	cat.infoT(loc, "Migrating glogal shell service properties on dispatchers..");
	    	// Cluster id -1 selects the global level. The global set is copied before the per-node
	    	// sets. The log messages pair mode 1 with dispatchers and mode 0 with servers.
	    	copyShellProperties(sourceCfgHandler, targetCfgHandler, -1, (byte) 1);
	    	// Each node id goes through map() before it is used as the cluster id. An empty id
	    	// array means only the global properties are copied.
	    	int[] dispIds = sourceClusterData.getDispatcherIds(true);
			for(int i=0;i<dispIds.length;i++) {
				cat.infoT(loc, "Migrating shell service properties on " + dispIds[i] + " cluster node ...");
				copyShellProperties(sourceCfgHandler, targetCfgHandler, sourceClusterData.map(dispIds[i]), (byte) 1);
			}
			cat.infoT(loc, "Migrating global shell service properties on servers..");
	    	copyShellProperties(sourceCfgHandler, targetCfgHandler, -1, (byte) 0);
	    	int[] servIds = sourceClusterData.getServerIds(true);
			for(int i=0;i<servIds.length;i++) {
				cat.infoT(loc, "Migrating shell service properties on " + servIds[i] + " cluster node ...");
				copyShellProperties(sourceCfgHandler, targetCfgHandler, sourceClusterData.map(servIds[i]), (byte) 0);
			}
	    	
	    }
	}
	
	/**
	 * Called once for the global configuration and once per cluster element; the shell properties of
	 * all dispatchers and servers are migrated in the global call.
	 */
	public void migrateEngineCfg(MigrationContext context, CommonFactory sourceCfgHandler, CommonFactory targetCfgHandler, int scenario, boolean isGlobal) throws MigrationException {
		if (isGlobal) {
			migrateEngineCfg(context, sourceCfgHandler, targetCfgHandler);
		}
	}
	
	/**
	 * Copies property-value pairs from the source config handler to the target config handler, only for those properties which are defined in the 
	 * target config. If a default property value starts with the COMMANDS_PREFIX_FOR_630 constant, it won't be added to the new property list of the 630 shell service.
	 * @param sourceCfgHandler	source factory (source system configuration)
	 * @param targetCfgHandler	target factory (6.30 configuration)
	 */
	private void copyShellProperties(CommonFactory sourceCfgHandler,
			CommonFactory targetCfgHandler, int clusterId, byte operatingMode) {
		
		// Properties for the "shell" service are read from and written through these two
		// containers.
		ServicePropertiesContainer sSpC = ((CommonFactory630) sourceCfgHandler).getServiceFactory().createServicePropertiesContainer(SERVICE_NAME);
		ServicePropertiesContainer tSpC = ((CommonFactory630) targetCfgHandler).getServiceFactory().createServicePropertiesContainer(SERVICE_NAME);
		
		Properties sDefaultProps = null;
		Properties sCurrentProps = null;
		Properties tDefaultProps = null;
		Properties tCurrentProps = null;
		
		// -1 reads and writes the global level; any other value is treated as a cluster id.
		if (clusterId == -1) {
			sDefaultProps = sSpC.getDefaultProperties(operatingMode);
			sCurrentProps = sSpC.getProperties(operatingMode);
			tDefaultProps = tSpC.getDefaultProperties(operatingMode);
			tCurrentProps = tSpC.getProperties(operatingMode);
				
		} else {
			sDefaultProps = sSpC.getDefaultProperties(operatingMode, clusterId);
			sCurrentProps = sSpC.getProperties(operatingMode, clusterId);
			tDefaultProps = tSpC.getDefaultProperties(operatingMode, clusterId);
			tCurrentProps = tSpC.getProperties(operatingMode, clusterId);
		}
		
		// A key is overwritten only if the target already has it. New target keys keep their
		// target defaults, and keys that exist only in the source are not added. A source value
		// starting with COMMANDS_PREFIX_FOR_630 is skipped, so the target keeps its own value.
		Enumeration keys = sDefaultProps.keys();		
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			String val = sDefaultProps.getProperty(key);
			if ((!val.startsWith(COMMANDS_PREFIX_FOR_630)) && (tDefaultProps.containsKey(key))) {		    
			    tDefaultProps.setProperty(key, sDefaultProps.getProperty(key));
			} 
		}
		
		// Same containsKey rule as above (a key the target defines), but without the command-prefix
		// filter. The target's own current values of other keys are kept.
		keys = sCurrentProps.keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			if (tDefaultProps.containsKey(key))
				tCurrentProps.put(key, sCurrentProps.get(key));
		}
		
		
		// Results are written back at the level they were read from, global or per cluster id.
		if (clusterId == -1) {
			tSpC.setDefaultProperties(operatingMode, tDefaultProps);
			tSpC.setProperties(operatingMode, tCurrentProps);
		} else {
			tSpC.setDefaultProperties(operatingMode, clusterId, tDefaultProps);
			tSpC.setProperties(operatingMode, clusterId, tCurrentProps);
		}		 
	}

	public void migrateEngineData(
			MigrationContext context, 
			ConfigurationHandler sourceCfgHandler,
			ConfigurationHandler targetCfgHandler,
			Delegator delegators
		  ) throws MigrationException {

		CfgUtils cu = context.getCfgUtils();
		Category cat = context.getLogCategory();
		Location loc = context.getTraceLocation();
		
		Versions v = context.getSourceVersions();
		Version source = v.getVersion("J2EE Engine");
        VersionUtils vers = context.getVersionUtils();
        Version teta630 = vers.getVersion("J2EE Engine", "6.30");
        
	    // Same version gate as migrateEngineCfg; other source versions copy nothing.
	    if (source.equals(teta630)) {
	    	try {
			      cat.infoT(loc, "Migrating shell autorun script ...");

			      // 0 opens for reading, 1 opens for writing
			      Configuration e = cu.openRootConfiguration(sourceCfgHandler,
			        SERVER_AUTORUN, false, 0);
			      // Source configurations are opened with 0 and target configurations with 1,
			      // following the comment above.
			      Configuration e1 = cu.openRootConfiguration(targetCfgHandler,
			        SERVER_AUTORUN, false, 1);
	   	          cu.copyConfiguration(e, e1, null, null, null, true, true, false, false, false);
	   	          
	   	          Configuration e2 = cu.openRootConfiguration(sourceCfgHandler,
			        DISPATCHER_AUTORUN, false, 0);
			      Configuration e3 = cu.openRootConfiguration(targetCfgHandler,
			        DISPATCHER_AUTORUN, false, 1);
	   	          cu.copyConfiguration(e2, e3, null, null, null, true, true, false, false, false);

	   	          // One commit covers both the server and dispatcher copies, so they are stored
	   	          // together or not at all.
	   	          cu.commit(targetCfgHandler);
	   	          cat.infoT(loc, "Migrating shell autorun script finished successfully");			      

	    	} catch (ConfigurationException e) {
	    	      // On a ConfigurationException, both copies are rolled back before the error is
	    	      // logged and rethrown as a MigrationException.
	    	      cu.rollback(targetCfgHandler, cat, loc);
	    	      cat.infoT(loc, "Migrating shell autorun script failed");
	    	      cat.errorT(loc, e.getMessage());
	    	      throw new MigrationException(e);
	    	} finally {
	    		// Runs on both success and failure and closes every configuration opened on either
	    		// handler.
	    		cu.closeAllConfigurations(sourceCfgHandler, cat, loc);
	    		cu.closeAllConfigurations(targetCfgHandler, cat, loc);
	    	}
	    }		
	}
}
