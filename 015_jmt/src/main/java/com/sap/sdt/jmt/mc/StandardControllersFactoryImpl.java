package com.sap.sdt.jmt.mc;

/**
 * This class gets up the set of the standard controllers. There are three standard controllers: 
 * -StandardDataMigrationController 
 * -StandardCfgMigrationController 
 * -standard DelegationMigrationController 
 * 
 * These controllers perform the standard process of Migration for the support Versions.
 *  Unless specified, all components to be migrated will use this generic Migration process for migration.
 */
public class StandardControllersFactoryImpl implements StandardControllersFactory {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/StandardControllersFactoryImpl.java#1 $";
	
	/**
	 * The fields are public, so outside code can replace a controller after construction; each
	 * getter returns whatever the field holds at the time.
	 */
	public EngineDataMigrationController standardDataController = null;
	public EngineCfgMigrationController standardCfgController =  null;
	public DelegationMigrationController standardDelegationController = null;

	/**
	 * Stores the three controllers as given with no null check, so a getter can return null.
	 */
	public StandardControllersFactoryImpl(EngineDataMigrationController dataController,
										  EngineCfgMigrationController cfgController,
									      DelegationMigrationController delegationController) {
		
		standardDataController = dataController;
		standardCfgController = cfgController;
		standardDelegationController = delegationController;
		
	}
	
	/*
	 *  (non-Javadoc)
	 * @see
	 * com.sap.sdt.jmt.mc.StandardControllersFactory#getStandardCfgController()
	 */
	public EngineCfgMigrationController getStandardCfgController() {
		return standardCfgController;
	}

	/*
	 *  (non-Javadoc)
	 * @see
	 * com.sap.sdt.jmt.mc.StandardControllersFactory#getStandardDataController()
	 */
	public EngineDataMigrationController getStandardDataController() {
		return standardDataController;
	}

	/**
	 * @see com.sap.sdt.jmt.mc.StandardControllersFactory#getStandardDelegationController
	 */
	public DelegationMigrationController getStandardDelegationController() {
		return standardDelegationController;
	}
}
