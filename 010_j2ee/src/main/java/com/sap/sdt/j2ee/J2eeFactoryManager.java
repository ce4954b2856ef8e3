/*
 * Registers 48 factory interface types under string keys with the inherited factory-manager
 * machinery, and offers one typed static getter per key. The constructor hands BASE_NAME and two
 * arrays to AbstractFactoryManager: FACTORY_KEYS and FACTORY_CLASSES, whose entries correspond by
 * index, so the Nth key names the Nth interface. A static block checks at class load that the two
 * arrays have equal length. getInstance creates a single shared instance on its first call, and
 * every static getter reads that field directly, so getInstance must have run before any getter is
 * used. Each getter passes its key and a factory name to the inherited getFactory, or to
 * getReinitedFactory for the reinit variants, and casts the result to the matching interface.
 */
package com.sap.sdt.j2ee;

import com.sap.sdt.j2ee.cfg.OperationInitializer;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapFactoryIF;
import com.sap.sdt.j2ee.tools.ccmsr.CCMSRControllerFactoryIF;
import com.sap.sdt.j2ee.tools.cfgeditor.CfgEditorFactoryIF;
import com.sap.sdt.j2ee.tools.check.StartReleaseCheckerFactoryIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerFactoryIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorFactoryIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersFactoryIF;
import com.sap.sdt.j2ee.tools.db.DBFactoryIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoFactoryIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF;
import com.sap.sdt.j2ee.tools.engine.EngineFactoryIF;
import com.sap.sdt.j2ee.tools.enginemigration.JmtProcessFactoryIF;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterFactoryIF;
import com.sap.sdt.j2ee.tools.fsoperations.FsOperationControllerFactoryIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.instpropertiesreader.InstancePropertiesReaderFactoryIF;
import com.sap.sdt.j2ee.tools.instpropsmodifier.InstancePropertiesModifierFactoryIF;
import com.sap.sdt.j2ee.tools.jload.JLoadControllerFactoryIF;
import com.sap.sdt.j2ee.tools.jloadconfigurator.JLoadConfiguratorFactoryIF;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationCommandFactoryIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResFactoryIF;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfFactoryIF;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.osservices.OSServicesFactoryIF;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.props.J2eePropertiesFactoryIF;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlFactoryIF;
import com.sap.sdt.j2ee.tools.sdmexistence.SDMExistenceFactoryIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerFactoryIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.DetectInstanceNumberFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.sid.DetectSidControllerFactoryIF;
import com.sap.sdt.j2ee.tools.upgradecfgextract.UpgradeCfgExtractionFactoryIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.j2ee.tools.validator.NewJdbcDriverLocationValidatorFactoryIF;
import com.sap.sdt.j2ee.tools.validator.SapServiceSidValidatorFactoryIF;
import com.sap.sdt.j2ee.tools.validator.ValidatorFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractFactoryManager;
import com.sap.sdt.tools.fmgr.FactoryManagerException;
import com.sap.sdt.tools.fmgr.FactoryManagerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

/**
 * This is the class responsible for the instantiation of package-specific L5IFs for the com.sap.sdt.j2ee 
 * package hierarchy. <br>
 */
public final class J2eeFactoryManager extends AbstractFactoryManager
{
  /** The RCS information for the class. */
  
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/J2eeFactoryManager.java#1 $";
  
  /**
   * Passed as the first constructor argument to the superclass, ahead of the key and class arrays.
   */
  public static final String BASE_NAME="j2ee";

  /**
   * Each *_KEY string names one factory slot and is the first argument the matching getter hands
   * to getFactory. Only a key's position inside FACTORY_KEYS ties it to an interface; its place
   * among these declarations does not. For example, JSPM_SYNC_COMMAND_FACTORY_KEY is declared near
   * CONFIG_UTILS but is the 32nd array entry, beside JSPMSynchronizationCommandFactoryIF.
   */
  public static final String ENGINE_FACTORY_KEY="engine.factory";
  public static final String SDMPROCESS_FACTORY_KEY="sdmprocess.factory";

  public static final String SECSTORE_FACTORY_KEY="secstore.factory";
  public static final String OSSERVICES_FACTORY_KEY="osservices.factory";
  public static final String INFOCONTROLLER_FACTORY_KEY="infocontroller.factory";
  public static final String DETECTSIDCONTROLLER_FACTORY_KEY = "detectsidcontroller.factory";
  public static final String COMPONENTDETECTOR_FACTORY_KEY = "compdetector.factory";
  public static final String SDUANALYZER_FACTORY_KEY = "sduanalyzer.factory";
  public static final String JLOAD_CONTROLLER_FACTORY_KEY = "jloadcontroller.factory";
  public static final String BOOTSTRAP_FACTORY_KEY = "bootstrap.factory";
  public static final String JLOAD_CONFIGURATOR_FACTORY_KEY = "jloadconfigurator.factory";
  public static final String DEPLOYMENTMANAGER_FACTORY_KEY = "deploymentmanager.factory";
  public static final String MIGRATIONSERVICE_FACTORY_KEY = "migrationservice.factory";
  public static final String LICENSESERVICE_FACTORY_KEY = "licenseservice.factory";
  public static final String MIGRATIONSERVICE_CONF_FACTORY_KEY = "migrationserviceconf.factory";
  public static final String JMT_PROCESS_FACTORY_KEY = "jmtprocess.factory";
  public static final String DB_FACTORY_KEY = "db.factory";
  public static final String J2EE_PROPERTIES_FACTORY_KEY = "j2eeproperties.factory";
  public static final String JSPM_SYNC_COMMAND_FACTORY_KEY = "jspmsynccommand.factory";
  public static final String CONFIG_UTILS_FACTORT_KEY="configutils.factory";
  public static final String CFG_EDITOR_FACTORT_KEY = "cfgeditor.factory";
  public static final String USAGE_DETECTOR_FACTORY_KEY = "usagedetector.factory";
  public static final String CLUSTER_CONTROLLER_FACTORY_KEY = "clustercontroller.factory";
  /**
   * Unlike the others, this constant has no _KEY suffix, but it is used the same way, by
   * getSDMExistenceFactory and as the 22nd entry of FACTORY_KEYS.
   */
  public static final String SDM_EXISTENCE_FACTORY = "sdmexistence.factory";
  public static final String CVERS_FACTORY_KEY = "cvers.factory";
  public static final String COMPONENT_VALIDATOR_FACTORY_KEY = "componentvalidator.factory";
  public static final String USAGETYPESLIBRARY_FACTORY_KEY = "usagetypeslibrary.factory";
  public static final String INSTANCEPROPSMODIFIER_FACTORY_KEY = "instancepropsmodifier.factory";
  public static final String INSTANCEPROPSREADER_FACTORY_KEY = "instancepropsreader.factory";
  public static final String KERNELRETRIEVER_FACTORY_KEY = "kernelretriever.factory";
  public static final String IGSRETRIEVER_FACTORY_KEY = "igsretriever.factory";
  public static final String CCMSR_FACTORY_KEY = "ccmsr.factory";
  public static final String START_RELEASE_CHEKER_KEY = "startreleaschecker.factory";
  public static final String VALIDATOR_FACTORY_KEY = "validator.factory";
  public static final String DEPLOYINFO_KEY = "deployinfo.factory";
  public static final String COMPONENTHANDLER_FACTORY_KEY = "componenthandler.factory";
  /**
   * The string "moveoperation.factory" is paired with FsOperationControllerFactoryIF, since both
   * are the 35th entries of their arrays. It is read only by getFsOperationControllerFactory.
   */
  public static final String MOVE_OPERATION_FACTORY_KEY = "moveoperation.factory";
  public static final String STATISTICS_SCAN_FACTORY_KEY = "statisticsscan.factory";
  public static final String DETECT_INSTANCENUMBER_FACTORY_KEY = "instancenumberdetector.factory";
  /**
   * SSS_VALIDATOR_FACTORY_KEY is read by getSapServiceSidValidatorFactory and paired with
   * SapServiceSidValidatorFactoryIF, the 39th entry in each array.
   */
  public static final String SSS_VALIDATOR_FACTORY_KEY="sapservicesidvalidator.factory";
  public static final String PORTS_DETECTOR_FACTORY_KEY="portsdetector.factory";
  public static final String PROFILE_DATA_RETRIEVER_KEY="profiledataretriever.factory";
  public static final String EXTRACT_UPGRADE_CFG_FILES_KEY="extraction.factory";
  public static final String SAP_CONTROL_FACTORY_KEY = "sapcontrol.factory";
  public static final String NWDI_DETECTOR_FACTORY_KEY = "nwdidetector.factory";
  public static final String NEW_JDBC_DRIVER_LOCATION_VALIDATOR_FACTORY_KEY = "newJdbcDriverLocationValidator.factory";
  public static final String FUNCTIONAL_ELEMENTS_DETECTOR_FACTORY_KEY = "functionalelementsdetector.factory";
  public static final String FUNCTIONAL_ELEMENTS_IMPORTER_FACTORY_KEY = "functionalelementsimporter.factory";
  
  /**
   * The order here defines which interface each key stands for. ENGINE_FACTORY_KEY at index 0 goes
   * with EngineFactoryIF at index 0, and NEW_JDBC_DRIVER_LOCATION_VALIDATOR_FACTORY_KEY at index
   * 47 goes with NewJdbcDriverLocationValidatorFactoryIF. Adding a factory needs four things: a
   * key constant, an entry here, an entry at the same index in FACTORY_CLASSES, and a getter.
   */
  public static final String[] FACTORY_KEYS =
    { 
      ENGINE_FACTORY_KEY, SDMPROCESS_FACTORY_KEY, SECSTORE_FACTORY_KEY, 
      OSSERVICES_FACTORY_KEY, INFOCONTROLLER_FACTORY_KEY, DETECTSIDCONTROLLER_FACTORY_KEY,
      COMPONENTDETECTOR_FACTORY_KEY, SDUANALYZER_FACTORY_KEY, JLOAD_CONTROLLER_FACTORY_KEY,
      BOOTSTRAP_FACTORY_KEY, JLOAD_CONFIGURATOR_FACTORY_KEY, DEPLOYMENTMANAGER_FACTORY_KEY,
      MIGRATIONSERVICE_FACTORY_KEY, LICENSESERVICE_FACTORY_KEY, MIGRATIONSERVICE_CONF_FACTORY_KEY, 
      JMT_PROCESS_FACTORY_KEY, DB_FACTORY_KEY, 
      J2EE_PROPERTIES_FACTORY_KEY, CONFIG_UTILS_FACTORT_KEY, 
      USAGE_DETECTOR_FACTORY_KEY, CLUSTER_CONTROLLER_FACTORY_KEY,
      SDM_EXISTENCE_FACTORY, CVERS_FACTORY_KEY, COMPONENT_VALIDATOR_FACTORY_KEY,
      USAGETYPESLIBRARY_FACTORY_KEY, INSTANCEPROPSMODIFIER_FACTORY_KEY, INSTANCEPROPSREADER_FACTORY_KEY,
      KERNELRETRIEVER_FACTORY_KEY, IGSRETRIEVER_FACTORY_KEY, CCMSR_FACTORY_KEY,
      START_RELEASE_CHEKER_KEY,JSPM_SYNC_COMMAND_FACTORY_KEY, VALIDATOR_FACTORY_KEY, DEPLOYINFO_KEY,MOVE_OPERATION_FACTORY_KEY,CFG_EDITOR_FACTORT_KEY,
      DETECT_INSTANCENUMBER_FACTORY_KEY, STATISTICS_SCAN_FACTORY_KEY, SSS_VALIDATOR_FACTORY_KEY,PORTS_DETECTOR_FACTORY_KEY,PROFILE_DATA_RETRIEVER_KEY,
      EXTRACT_UPGRADE_CFG_FILES_KEY,SAP_CONTROL_FACTORY_KEY, COMPONENTHANDLER_FACTORY_KEY,
      FUNCTIONAL_ELEMENTS_DETECTOR_FACTORY_KEY,FUNCTIONAL_ELEMENTS_IMPORTER_FACTORY_KEY,NWDI_DETECTOR_FACTORY_KEY, NEW_JDBC_DRIVER_LOCATION_VALIDATOR_FACTORY_KEY
    };
   
  /**
   * This is a raw Class array, parallel to FACTORY_KEYS. The static check compares only the two
   * lengths. Swapping two entries here would still compile and pass that check, but the keys and
   * interfaces would then no longer line up.
   */
  public static final Class[]  FACTORY_CLASSES =
    { 
      EngineFactoryIF.class, SDMProcessFactoryIF.class, SecStoreFactoryIF.class,
      OSServicesFactoryIF.class, InfoControllerFactoryIF.class, DetectSidControllerFactoryIF.class,
      ComponentDetectorFactoryIF.class, SDUAnalyzerFactoryIF.class, JLoadControllerFactoryIF.class,
      BootstrapFactoryIF.class, JLoadConfiguratorFactoryIF.class,DeploymentManagerFactoryIF.class,
      MigrationServiceResFactoryIF.class,LicenseServiceFactoryIF.class, MigrationServiceConfFactoryIF.class,
      JmtProcessFactoryIF.class, DBFactoryIF.class, 
      J2eePropertiesFactoryIF.class, ConfigUtilsFactoryIF.class, 
      UsageDetectorFactoryIF.class, J2EEClusterControllerFactoryIF.class, 
      SDMExistenceFactoryIF.class, CVersFactoryIF.class, ComponentValidatorFactoryIF.class,
      UsageTypesLibraryFactoryIF.class, InstancePropertiesModifierFactoryIF.class, InstancePropertiesReaderFactoryIF.class,
      KernelRetrieverFactoryIF.class, IgsRetrieverFactoryIF.class, CCMSRControllerFactoryIF.class,
      StartReleaseCheckerFactoryIF.class, JSPMSynchronizationCommandFactoryIF.class, ValidatorFactoryIF.class, DeployInfoFactoryIF.class,FsOperationControllerFactoryIF.class,CfgEditorFactoryIF.class,
      DetectInstanceNumberFactoryIF.class, StatisticsScannerFactoryIF.class, SapServiceSidValidatorFactoryIF.class, PortsDetectorFactoryIF.class,ProfileDataRetrieverFactoryIF.class,
      UpgradeCfgExtractionFactoryIF.class,SAPControlFactoryIF.class, ComponentHandlerFactoryIF.class, 
      FunctionalElementsDetectorFactoryIF.class,FunctionalElementsImporterFactoryIF.class, NWDIDetectorFactoryIF.class, NewJdbcDriverLocationValidatorFactoryIF.class
    };

  /**
   * Holds the shared manager. It stays null until getInstance first runs. The getters dereference
   * it without a null test, so calling one earlier throws NullPointerException.
   */
  private static J2eeFactoryManager instance;  

  static 
  {
    // Runs once, during class initialization, before getInstance or any getter can execute. The
    // condition compares the key count with the interface count; with the current contents both
    // are 48. The third argument is the text reported when they differ.
    SDT.check(FACTORY_KEYS.length == FACTORY_CLASSES.length,"FACTORY_KEYS.length == FACTORY_CLASSES.length",
              "FACTORY_KEYS and FACTORY_CLASSES in com.sap.sdt.j2ee.J2eeFactoryManager are out of sync");
    // The field is already null by default; setting it here leaves the first getInstance call to
    // construct the manager.
    instance = null;
  }
  
  /**
   * A private constructor means getInstance is the only place an instance is created. The arrays
   * are passed unchanged to AbstractFactoryManager.
   */
  private J2eeFactoryManager()
  {
    super(BASE_NAME, FACTORY_KEYS, FACTORY_CLASSES);
  }
  
  /**
   * Overrides the superclass hook. The class loader and both trace strings are ignored; the only
   * work is the call to OperationInitializer.initialize. Any FactoryManagerException therefore
   * comes from that call, or none is raised.
   */
  protected void initializePackages(ClassLoader clsl, String trace, String idtrace) throws FactoryManagerException
  {
    OperationInitializer.initialize();
  }
  
  /**
   * The first call constructs the manager and stores it in the shared field; later calls return
   * that same object. The return type is FactoryManagerIF, so the typed lookups are reached
   * through the static getters rather than through this reference.
   */
  public static FactoryManagerIF getInstance()
  {
    if (instance == null)
      instance = new J2eeFactoryManager(); 

    return instance;
  }
 
  /**
   * This is the pattern every one-argument getter follows: look up the fixed key with the caller's
   * name, then cast. A null result passes through the cast unchanged. A result of another type
   * throws ClassCastException.
   */
  public static EngineFactoryIF getEngineFactory(String factoryName)
  {
    return (EngineFactoryIF)instance.getFactory(ENGINE_FACTORY_KEY, factoryName);
  }
  
  /**
   * Uses SDM_EXISTENCE_FACTORY, the key constant without the _KEY suffix.
   */
  public static SDMExistenceFactoryIF getSDMExistenceFactory(String factoryName)
  {
    return (SDMExistenceFactoryIF)instance.getFactory(SDM_EXISTENCE_FACTORY,factoryName);
  }
  
  public static SDMProcessFactoryIF getSDMProcessFactory(String factoryName)
  {
    return (SDMProcessFactoryIF)instance.getFactory(SDMPROCESS_FACTORY_KEY, factoryName);
  }
  
  /**
   * With reinit true, the lookup goes to getReinitedFactory, which is why this overload declares
   * FactoryManagerException. With reinit false, it behaves exactly like the one-argument
   * getSDMProcessFactory. Unlike the ConfigUtils variant, nothing is done to the previous factory
   * first.
   */
  public static SDMProcessFactoryIF getSDMProcessFactory(String factoryName, boolean reinit) throws FactoryManagerException
  {
    if (reinit)
      return (SDMProcessFactoryIF)instance.getReinitedFactory(SDMPROCESS_FACTORY_KEY, factoryName);
    else
      return getSDMProcessFactory(factoryName);
  }
  
  public static SecStoreFactoryIF getSecStoreFactory(String factoryName)
  {
    return (SecStoreFactoryIF)instance.getFactory(SECSTORE_FACTORY_KEY, factoryName);
  }
  
  public static OSServicesFactoryIF getOsServicesFactory(String factoryName)
  {
    return (OSServicesFactoryIF)instance.getFactory(OSSERVICES_FACTORY_KEY, factoryName);
  }
  
  public static InfoControllerFactoryIF getInfoControllerFactory(String factoryName)
  {
    return (InfoControllerFactoryIF)instance.getFactory(INFOCONTROLLER_FACTORY_KEY, factoryName);
  }
  
  public static J2eePropertiesFactoryIF getJ2eePropertiesFactory(String factoryName)
  {
    return (J2eePropertiesFactoryIF)instance.getFactory(J2EE_PROPERTIES_FACTORY_KEY, factoryName);
  }
  
  /**
   * This getter takes no name: it always requests the factory named "0" under
   * DETECTSIDCONTROLLER_FACTORY_KEY. getDetectInstanceNumberFactory and
   * getSapServiceSidValidatorFactory use the same fixed name.
   */
  public static DetectSidControllerFactoryIF getDetectSidControllerFactory()
  {
    return (DetectSidControllerFactoryIF)instance.getFactory(DETECTSIDCONTROLLER_FACTORY_KEY, "0");
  }
  
  public static ComponentDetectorFactoryIF getComponentDetectorFactory(String factoryName)
  {
    return (ComponentDetectorFactoryIF)instance.getFactory(COMPONENTDETECTOR_FACTORY_KEY, factoryName);
  }

  public static SDUAnalyzerFactoryIF getSDUAnalyzerFactory(String factoryName)
  {
    return (SDUAnalyzerFactoryIF)instance.getFactory(SDUANALYZER_FACTORY_KEY, factoryName);
  }
  
  public static JLoadControllerFactoryIF getJLoadControllerFactory(String factoryName)
  {
    return (JLoadControllerFactoryIF)instance.getFactory(JLOAD_CONTROLLER_FACTORY_KEY, factoryName);
  }
  
  public static BootstrapFactoryIF getBootstrapFactory(String factoryName)
  {
    return (BootstrapFactoryIF)instance.getFactory(BOOTSTRAP_FACTORY_KEY, factoryName);
  }
  
  public static JLoadConfiguratorFactoryIF getJLoadConfiguratorFactory(String factoryName)
  {
    return (JLoadConfiguratorFactoryIF)instance.getFactory(JLOAD_CONFIGURATOR_FACTORY_KEY, factoryName);
  }
  
  /**
   * Same lookup-and-cast as the other getters, for DEPLOYMENTMANAGER_FACTORY_KEY.
   */
  public static DeploymentManagerFactoryIF getDeploymentManagerFactory(String factoryName)
  {
	  return (DeploymentManagerFactoryIF)instance.getFactory(DEPLOYMENTMANAGER_FACTORY_KEY, factoryName);
  }
  
  public static DeployInfoFactoryIF getDeployInfoFactory(String factoryName)
  {
	  return (DeployInfoFactoryIF)instance.getFactory(DEPLOYINFO_KEY, factoryName);
  }
  
  /**
   * The key constant is MIGRATIONSERVICE_FACTORY_KEY, but it is paired with
   * MigrationServiceResFactoryIF. MIGRATIONSERVICE_CONF_FACTORY_KEY, used by
   * getMigrationServiceConfFactory, is a separate key.
   */
  public static MigrationServiceResFactoryIF getMigrationServiceResFactory(String factoryName)
  {
    return (MigrationServiceResFactoryIF)instance.getFactory(MIGRATIONSERVICE_FACTORY_KEY, factoryName);
  }
  
  public static LicenseServiceFactoryIF getLicenseServiceFactory(String factoryName)
  {
    return (LicenseServiceFactoryIF)instance.getFactory(LICENSESERVICE_FACTORY_KEY, factoryName);
  }
  
  public static MigrationServiceConfFactoryIF getMigrationServiceConfFactory(String factoryName)
  {
    return (MigrationServiceConfFactoryIF)instance.getFactory(MIGRATIONSERVICE_CONF_FACTORY_KEY, factoryName);
  }
  
  public static JmtProcessFactoryIF getJmtProcessFactory(String factoryName)
  {
    return (JmtProcessFactoryIF)instance.getFactory(JMT_PROCESS_FACTORY_KEY, factoryName);
  }
  
  public static DBFactoryIF getDBFactory(String factoryName)
  {
    return (DBFactoryIF)instance.getFactory(DB_FACTORY_KEY, factoryName);
  }
  
  public static ConfigUtilsFactoryIF getConfigUtilsFactory(String factoryName)
  {
    return (ConfigUtilsFactoryIF)instance.getFactory(CONFIG_UTILS_FACTORT_KEY, factoryName);
  }
  
  /**
   * With reinit false, this is identical to the one-argument overload. With reinit true, it runs
   * three steps in order: fetch the current factory, call closeAllConfigHandlers on it if one
   * exists, then return the result of getReinitedFactory.
   */
  public static ConfigUtilsFactoryIF getConfigUtilsFactory(String factoryName, boolean reinit) throws FactoryManagerException
  {
    if (reinit)
    {
      // The current factory must be fetched before getReinitedFactory is called; afterwards only
      // the reinitialised one is reachable through this key and name.
      final ConfigUtilsFactoryIF oldFactory = (ConfigUtilsFactoryIF) instance.getFactory(CONFIG_UTILS_FACTORT_KEY, factoryName);
      // getFactory may return null here, for example when no factory exists yet under this name.
      // In that case closing is skipped and reinitialisation still goes ahead.
      if (oldFactory != null)
        oldFactory.closeAllConfigHandlers();
      
      // Any FactoryManagerException from the reinitialisation propagates to the caller, after the
      // old factory's handlers have already been closed.
      return (ConfigUtilsFactoryIF)instance.getReinitedFactory(CONFIG_UTILS_FACTORT_KEY, factoryName);
    }

    else
      return getConfigUtilsFactory(factoryName);
  }
  
  public static UsageDetectorFactoryIF getUsageDetectorFactory(String factoryName)
  {
    return (UsageDetectorFactoryIF)instance.getFactory(USAGE_DETECTOR_FACTORY_KEY, factoryName);
  }
  
  public static J2EEClusterControllerFactoryIF getJ2EEClusterControllerFactory(String factoryName)
  {
    return (J2EEClusterControllerFactoryIF)instance.getFactory(CLUSTER_CONTROLLER_FACTORY_KEY, factoryName);
  }
  
  public static CVersFactoryIF getCVersFactory(String factoryName)
  {
    return (CVersFactoryIF)instance.getFactory(CVERS_FACTORY_KEY, factoryName);
  }
  
  public static ComponentValidatorFactoryIF getComponentValidatorFactory(String factoryName)
  {
    return (ComponentValidatorFactoryIF)instance.getFactory(COMPONENT_VALIDATOR_FACTORY_KEY, factoryName);
  }
  
  public static UsageTypesLibraryFactoryIF getUsageTypesLibraryFactory(String factoryName)
  {
    return (UsageTypesLibraryFactoryIF)instance.getFactory(USAGETYPESLIBRARY_FACTORY_KEY, factoryName);
  }
  
  public static InstancePropertiesModifierFactoryIF getInstancePropertiesModifierFactory(String factoryName)
  {
    return (InstancePropertiesModifierFactoryIF)instance.getFactory(INSTANCEPROPSMODIFIER_FACTORY_KEY, factoryName);
  }
  
  /**
   * The method name ends in IF, unlike most getters; the lookup itself follows the same
   * key-and-cast pattern.
   */
  public static KernelRetrieverFactoryIF getKernelRetrieverFactoryIF(String factoryName)
  {
    return (KernelRetrieverFactoryIF)instance.getFactory(KERNELRETRIEVER_FACTORY_KEY, factoryName);
  }
  
  /**
   * Like the kernel getter above, this name ends in IF; it looks up IGSRETRIEVER_FACTORY_KEY.
   */
  public static IgsRetrieverFactoryIF getIgsRetrieverFactoryIF(String factoryName)
  {
    return (IgsRetrieverFactoryIF)instance.getFactory(IGSRETRIEVER_FACTORY_KEY, factoryName);
  }
  
  public static CCMSRControllerFactoryIF getCCMSRControllerFactory(String factoryName)
  {
    return (CCMSRControllerFactoryIF)instance.getFactory(CCMSR_FACTORY_KEY, factoryName);
  }
  
  public static InstancePropertiesReaderFactoryIF getInstancePropertiesReaderFactory(String factoryName)
  {
    return (InstancePropertiesReaderFactoryIF)instance.getFactory(INSTANCEPROPSREADER_FACTORY_KEY, factoryName);
  }
  
  /**
   * START_RELEASE_CHEKER_KEY holds the string "startreleaschecker.factory", and that exact string
   * is what gets passed as the key.
   */
  public static StartReleaseCheckerFactoryIF getStartReleaseCheckerFactory(String factoryName)
  {
    return (StartReleaseCheckerFactoryIF)instance.getFactory(START_RELEASE_CHEKER_KEY, factoryName);
  }
  
  public static JSPMSynchronizationCommandFactoryIF getJSPMSynchronizationCommandFactory(String factoryName)
  {
    return (JSPMSynchronizationCommandFactoryIF)instance.getFactory(JSPM_SYNC_COMMAND_FACTORY_KEY, factoryName);
  }
  
  public static ValidatorFactoryIF getValidatorFactory(String factoryName)
  {
    return (ValidatorFactoryIF)instance.getFactory(VALIDATOR_FACTORY_KEY, factoryName);
  }
  
  /**
   * The interface is FsOperationControllerFactoryIF, but the key passed is
   * MOVE_OPERATION_FACTORY_KEY; no constant is named after FsOperation.
   */
  public static FsOperationControllerFactoryIF getFsOperationControllerFactory(String factoryName)
  {
    return (FsOperationControllerFactoryIF)instance.getFactory(MOVE_OPERATION_FACTORY_KEY, factoryName);
  }
 
  public static CfgEditorFactoryIF getCfgEditorFactory(String factoryName)
  {
    return (CfgEditorFactoryIF)instance.getFactory(CFG_EDITOR_FACTORT_KEY, factoryName);
  }
 
  public static ComponentHandlerFactoryIF getComponentHandlerFactory(String factoryName)
  {
    return (ComponentHandlerFactoryIF)instance.getFactory(COMPONENTHANDLER_FACTORY_KEY, factoryName);
  }
  
  /**
   * Always requests factory name "0"; callers cannot choose another.
   */
  public static DetectInstanceNumberFactoryIF getDetectInstanceNumberFactory()
  {
    return (DetectInstanceNumberFactoryIF)instance.getFactory(DETECT_INSTANCENUMBER_FACTORY_KEY, "0");
  }
  
  /**
   * Always requests factory name "0" under SSS_VALIDATOR_FACTORY_KEY, and casts the result to
   * SapServiceSidValidatorFactoryIF.
   */
  public static SapServiceSidValidatorFactoryIF getSapServiceSidValidatorFactory()
  {
    return (SapServiceSidValidatorFactoryIF)instance.getFactory(SSS_VALIDATOR_FACTORY_KEY, "0");
  }
  
  public static StatisticsScannerFactoryIF getStatisticsScannerFactory(String factoryName)
  {
    return (StatisticsScannerFactoryIF)instance.getFactory(STATISTICS_SCAN_FACTORY_KEY, factoryName);
  }
  
  public static PortsDetectorFactoryIF getPortsDetectorFactory(String factoryName)
  {
      return (PortsDetectorFactoryIF)instance.getFactory(PORTS_DETECTOR_FACTORY_KEY, factoryName);
  }
  
  public static ProfileDataRetrieverFactoryIF getProfileDataRetrieverFactory(String factoryName)
  {
      return (ProfileDataRetrieverFactoryIF)instance.getFactory(PROFILE_DATA_RETRIEVER_KEY, factoryName);
  }
  
  /**
   * The getter is named for extraction; its key, EXTRACT_UPGRADE_CFG_FILES_KEY, holds
   * "extraction.factory" and is paired with UpgradeCfgExtractionFactoryIF.
   */
  public static UpgradeCfgExtractionFactoryIF getExtractionFactory(String factoryName)
  {
      return (UpgradeCfgExtractionFactoryIF)instance.getFactory(EXTRACT_UPGRADE_CFG_FILES_KEY, factoryName);
  }
  
  public static SAPControlFactoryIF getSAPControlFactory(String factoryName)
  {
      return (SAPControlFactoryIF)instance.getFactory(SAP_CONTROL_FACTORY_KEY, factoryName);
  }
  
  /**
   * The detector and importer for functional elements use two distinct keys, the 45th and 46th
   * entries in FACTORY_KEYS.
   */
  public static FunctionalElementsDetectorFactoryIF getFunctionalElementsDetectorFactory(String factoryName)
  {
      return (FunctionalElementsDetectorFactoryIF)instance.getFactory(FUNCTIONAL_ELEMENTS_DETECTOR_FACTORY_KEY, factoryName);
  }
  
  public static FunctionalElementsImporterFactoryIF getFunctionalElementsImporterFactory(String factoryName)
  {
      return (FunctionalElementsImporterFactoryIF)instance.getFactory(FUNCTIONAL_ELEMENTS_IMPORTER_FACTORY_KEY, factoryName);
  }
  
  public static NWDIDetectorFactoryIF getNWDIDetectorFactory(String factoryName)
  {
      return (NWDIDetectorFactoryIF)instance.getFactory(NWDI_DETECTOR_FACTORY_KEY, factoryName);
  }
  
  /**
   * Marking the parameter final changes nothing for callers. This looks up the last entry of
   * FACTORY_KEYS, whose string, unlike every other key, contains capital letters; it is passed
   * exactly as written.
   */
  public static NewJdbcDriverLocationValidatorFactoryIF getNewJDBCDriverLocationValidatorFactory(final String factoryName)
  {
      return (NewJdbcDriverLocationValidatorFactoryIF)instance.getFactory(NEW_JDBC_DRIVER_LOCATION_VALIDATOR_FACTORY_KEY, factoryName);
  }
}
