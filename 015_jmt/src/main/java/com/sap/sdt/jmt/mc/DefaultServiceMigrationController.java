/*
 * Engine-cfg controller used for any migrationtype other than rootconfiguration or
 * migrate.database. It passes each call to a StandardCfgMigrationController built in its
 * constructor and adds no logic of its own.
 */
package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.serviceframework.api.CommonFactory;

import java.util.Properties;

/**
 * 
 * DefaultServiceMigrationController calls StandardCfgMigrationController   
 * 
 */
public class DefaultServiceMigrationController implements EngineCfgMigrationController {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/DefaultServiceMigrationController.java#1 $"; //$NON-NLS-1$

	private EngineCfgMigrationController standardCfgController;
	
	private String csnComponent = null;

	public DefaultServiceMigrationController() {
		standardCfgController = new StandardCfgMigrationController();
	}

	public void initialize(Properties props) throws MigrationException {
		standardCfgController.initialize(props);
		// The CSN component is copied from the delegate only after the delegate has read the
		// properties, so it is null before initialize.
		csnComponent = standardCfgController.getCSNComponent();
	}

	public void migrateEngineCfg(MigrationContext ctx, CommonFactory sFactory,
			CommonFactory tFactory, int scenario, boolean isGlobal)
			throws MigrationException {
		
		// Scenario and isGlobal are forwarded unchanged to the delegate.
		standardCfgController.migrateEngineCfg(ctx, sFactory, tFactory, scenario, isGlobal);
	}

	public void terminate() {
		standardCfgController.terminate();
	}

	public String getName() {
		return standardCfgController.getName();
	}

	public String getVersion() {
		return standardCfgController.getVersion();
	}
	
	/**
	 * get the CSN component taken from the StandardCfgMigrationController
	 */
	public String getCSNComponent() {
		return csnComponent;
	}

}
