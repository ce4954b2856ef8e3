/*
 * Extends the migration controller contract with one step that exports switch data and one that
 * imports it.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.serviceframework.api.CommonFactory;

import java.util.Properties;

/**
 * Migration controller that additionally exports and imports switch data.
 */
public interface SwitchMigrationController extends MigrationController {
    
 static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/SwitchMigrationController.java#1 $";
    
    /**
     * Both methods take the migration context, a CommonFactory, a configuration handler and
     * properties, and report failure as a MigrationException.
     */
    public void exportSwitchData(MigrationContext ctx, CommonFactory factory, ConfigurationHandler cfgHandler, Properties props) 
            throws MigrationException;
    
    public void importSwitchData(MigrationContext ctx ,CommonFactory cf, ConfigurationHandler cfgHandler, Properties props) 
            throws MigrationException;
}
