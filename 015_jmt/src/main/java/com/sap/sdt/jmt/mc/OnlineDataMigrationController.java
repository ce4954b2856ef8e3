package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.ResourceProvider;

/**
 * This interface define the methods for <code>MigrationController</code> working with resources.
 * 
 */
public interface OnlineDataMigrationController extends MigrationController {

	/**
	 * RCS Info
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/OnlineDataMigrationController.java#1 $";

    /**
     * Migrates the data on the location pointed by <code>ConfigurationHandler</code> by using the resources returned by <code>ResourceProvider</code>
     * 
     * @param mc
     * @param configurationHandler
     * @param resourceProvider
     * @param requestOnly - if true only a request should be send
     * @throws MigrationException
     */    
    public void migrateOnlineData(MigrationContext mc, 
				                  ConfigurationHandler configurationHandler,
				                  ResourceProvider resourceProvider,
				                  boolean requestOnly) throws MigrationException;	
	
}
