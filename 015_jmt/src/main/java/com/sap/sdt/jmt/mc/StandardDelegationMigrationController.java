package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Version;
import com.sap.sdt.jmt.version.Versions;

import java.util.Properties;

/**
 * Standard implementation of the DelegationMigrationController interface. This 
 * implementation internally based entirely on the StandardMigrator class.
 */
public class StandardDelegationMigrationController implements DelegationMigrationController {

  /** Name of this standard controller */
  private static final String STANDARD_DELEGATION_CONTROLLER_NAME = "StandardDelegationMigrationController";

  /** Prefix used for collecting migration exclude entry properties */
  private static final String EXCLUDE_ENTRIES                = "exclude.entry.";
  /** Prefix used for collecting migration exclude config properties */
  private static final String EXCLUDE_CONFIGURATIONS        = "exclude.configuration.";

  /** Prefix used for collecting migration include entry properties */
  private static final String INCLUDE_ENTRIES                = "include.entry.";
  /** Prefix used for collecting migration include config properties */
  private static final String INCLUDE_CONFIGURATIONS        = "include.configuration.";

  /** Key of the copycustomonly property */
  private static final String COPY_CUSTOM                   = "copycustomonly";
  /** Key of the overwrite_existing property */
  private static final String OVERWRITE_EXISTING            = "overwrite_existing";
  /** Key of the create_none_existing property */
  private static final String CREATE_NONE_EXISTING          = "create_none_existing";


  
  
  /*this is used to save the include.entries properties*/
  private Properties includeEntriesProps = null;
  /*this is used to save the include.configurations properties*/
  private Properties includeConfiguratrionsProps = null;
  /*this is used to save the exclude.entries properties*/
  private Properties excludeEntriesProps = null;
  /*this is used to save the exclude.configurations properties*/
  private Properties excludeConfigurationsProps = null;
  /*flag indicates copy only the custom configurations*/
  private boolean copyCustom = true;  
  /*flag indicates overwrite the existing configurations*/
  private boolean overwriteExisting = false;
  /*flag indicates whether to create not existing configurations*/
  private boolean createNonExisting = true;


  /**
   * During this step the migration controller migrates the delegations in the source configuration
   * to the target as specified in the MigrationToolSettings used at initialization of
   * this MigrationController.
   * @param ctx
   * @param sourceCfg
   * @param targetCfg
   * @param delegator
   * @throws MigrationException
   */
  public void migrateDelegation(MigrationContext ctx,
                                Configuration sourceCfg,
                                Configuration targetCfg,
                                Delegator delegator) throws MigrationException {
    // First we instantiate a new StandardMigrator instance....
	StandardMigrator migrator = new StandardMigrator (ctx, 
			                                          includeEntriesProps, 
			                                          includeConfiguratrionsProps, 
			                                          excludeEntriesProps,
			                                          excludeConfigurationsProps,
			                                          overwriteExisting,
			                                          createNonExisting,
			                                          copyCustom);
	
	// Delegations are migrated only when the source "J2EE Engine" version equals 6.30. For any
	// other version the migrator is built but nothing is copied.
	Versions versions = ctx.getSourceVersions();
    Version j2eeEngineVersion = versions.getVersion("J2EE Engine");
    VersionUtils versionUtils = ctx.getVersionUtils();
    Version j2eeEngineVersion630 = versionUtils.getVersion("J2EE Engine", "6.30");
    // Equality is tested against the 6.30 Version object from VersionUtils, not against a version
    // string.
    if(j2eeEngineVersion.equals(j2eeEngineVersion630)){
    	migrator.migrateProperties(sourceCfg, targetCfg);
    }
  }

  /**
   * Initializes the MigrationController instance with the properties given by the
   * MigrationToolSettings used to define the todays migration task.
   * @param settings    The MigrationToolSettings to be used for all specific 
   *                    migration needs.
   * @throws MigrationException If something goes wrong while processing the settings
   */
  public void initialize(Properties settings) throws MigrationException {
	  // Each of the four prefixes is collected into its own Properties set. The sets are handed to
	  // StandardMigrator on every migrateDelegation call.
	  includeEntriesProps = MigrationToolUtils.getProperties(settings, INCLUDE_ENTRIES);
	  includeConfiguratrionsProps =  MigrationToolUtils.getProperties(settings, INCLUDE_CONFIGURATIONS);
	  excludeEntriesProps = MigrationToolUtils.getProperties(settings, EXCLUDE_ENTRIES);
	  excludeConfigurationsProps = MigrationToolUtils.getProperties(settings, EXCLUDE_CONFIGURATIONS);
	  // Once initialize runs, its values replace the field initializers. copyCustom and
	  // overwriteExisting are read without an explicit default.
	  copyCustom = MigrationToolUtils.getBooleanProperty(settings, COPY_CUSTOM);
	  overwriteExisting = MigrationToolUtils.getBooleanProperty(settings, OVERWRITE_EXISTING);
	  // The "true" default means configurations that do not exist are created unless the setting
	  // turns this off.
	  createNonExisting = MigrationToolUtils.getBooleanProperty(settings, CREATE_NONE_EXISTING, "true");
  }

  /**
   * Instructs the MigrationController instance to perform all cleanup tasks
   * necessary before releasing it's references to resources.
   */
  public void terminate() {
    // Nothing is held beyond the settings read in initialize, so there is nothing to release.
    return;
  }

  /**
   * Returns the name of the MigrationController implementation instance.
   * @return Name of the migration controller.
   */
  public String getName() {
    return STANDARD_DELEGATION_CONTROLLER_NAME;
  }

  /**
   * Returns the version of the MigrationController instance.
   * @return version of the migration controller.
   */
  public String getVersion() {
    // The version is fixed and does not depend on the settings.
    return "6.30";
  }

public String getCSNComponent() {
	  // This returns null, unlike the database controller, which falls back to "N/A".
	  return null;	
}
}
