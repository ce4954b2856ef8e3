package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;

import java.io.DataOutputStream;

/**
 * This is the interface for Online Export Migration Controllers. 
 * 
 */
public interface OnlineExportMigrationController extends MigrationController {

	/**
	 * Every implementing class inherits this constant; a class that declares its own RCSINFO hides
	 * this one rather than clashing with it.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/OnlineExportMigrationController.java#1 $";
	
	/**
	 * Returns an array of paths that represent data resources to be exported.
	 * 
	 * @return array of paths that represent data resources to be exported,
	 *  e.g. {"cluster_data/cfg", "cluster_data/deploy"}
	 */
	public abstract String[] getConfigurationPaths();
	 
	
	/**
	 * Exports the configuration data responsible for the given element 
	 *  
	 * @param context the online export context
	 * @param resourceName the name of the configuration element to be exported
	 * @param cfgHandler the source configuration handler
	 * @param out the output, to which the data should be sent
	 * 
	 * @throws MigrationException if an error occurs during extraction
	 */
	public abstract void exportResource(OnlineExportContext context, 
			String resourceName, 
			ConfigurationHandler cfgHandler, DataOutputStream out)
		throws MigrationException;

}
