/*
 * Prepares a JSPM session in two phases: initializeDataModel fixes the inbox and CMS locations,
 * then initializeBusinessObjects builds the providers, managers and preparator and hands them to
 * the deployment facade of the JspmCoreApiFactory singleton. Most tools are created lazily and
 * kept in fields, so one instance serves the whole session. Engine tools come from
 * J2eeFactoryManager keyed by the standard system's version, while the JSPM deployment manager
 * factory is keyed by the release code of the jump model. The patchers of non-deployable
 * components need readPatchConfigs to have filled the patch configuration fields first.
 */
package com.sap.sdt.jspm.gui;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorProperties;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorFactoryIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorProperties;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoFactoryIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerProperties;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterFactoryIF;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterProperties;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorProperties;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentDetector;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentDetectorIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatcher;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatcherIF;
import com.sap.sdt.j2ee.tools.igs.IgsPatchManager;
import com.sap.sdt.j2ee.tools.igs.IgsPatchManagerIF;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponent;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF;
import com.sap.sdt.j2ee.tools.kernel.KernelPatchManager;
import com.sap.sdt.j2ee.tools.kernel.KernelPatchManagerIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponent;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelComponentDetails;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableComponentsProperties;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetector;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorProperties;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmDetector;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmDetectorIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatcher;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatcherIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.j2ee.tools.secstore.SecStoreLibsProvider;
import com.sap.sdt.j2ee.tools.sldomain.SLDomainSupportedProducts;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorProperties;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmFactoryManager;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProvider;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.deploy.cms.CMSInbox;
import com.sap.sdt.jspm.deployment.deploy.cms.CMSInboxIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterProperties;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProvider;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.exec.DeploymentOrderActionExec;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparator;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorIF;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManager;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerProperties;
import com.sap.sdt.jspm.deployment.queuemanager.ScenarioQueueManager;
import com.sap.sdt.jspm.deployment.usages.UsageController;
import com.sap.sdt.jspm.model.JspmRootElementIF;
import com.sap.sdt.jspm.model.NWDISettings;
import com.sap.sdt.jspm.newsdu.InboxSDUProvider;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.newsdu.inbox.tools.ExtractRomTool;
import com.sap.sdt.jspm.tools.FileCleaner;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportHelper;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * System initializer of JSPM. It sets up the JSPM data model for the standard system, and builds and
 * wires the business objects of a JSPM session: the deployed components provider, the inbox manager
 * and the new SDU provider of the JspmCoreApiFactory, the queue manager, the queue preparator, the
 * scenario queue manager, the usage controller and the JSPM deployment manager, all joined in the
 * deployment facade. The engine release specific tools come from the J2EE factory manager by the
 * version of the standard system. Detectors and patchers of non-deployable components (kernel, IGS,
 * SAP JVM, SAP host agent) are created from their configuration files in the config directory; a
 * component whose configuration file is not there is not handled.
 */
public class SystemInitializer extends AbstractSystemInitializer {

  /**
   * Names of files resolved through getConfigFile in the config directory; a missing kernel, IGS,
   * JVM or host agent file leaves that component's patch configuration null.
   */
  private static final String KERNEL_ARCHIVES_FILE_NAME = "kernel.xml";
  private static final String KERNEL_INFO_PATTERNS_FILE_NAME = "KernelInfoPatterns.xml";
  private static final String IGS_ARCHIVES_FILE_NAME = "igs.xml";
  private static final String SAPJVM_ARCHIVES_FILE_NAME = "sapjvm.xml";
  private static final String SAPHOSTAGENT_ARCHIVES_FILE_NAME = "saphostagent.xml";
  private static final String SL_DOMAIN_PRODUCTS_FILE_NAME = "SLDomainSupportedProducts.xml";
  /**
   * Resolved in the param directory rather than the config directory, and passed by its absolute
   * path to the deployment tool properties.
   */
  private static final String JSPM_CONFIG_FILE_NAME = "jspm_config.txt";
  /**
   * Used by initializeNewSDUProvider when the context gives no deploy version rule;
   * mapDeployVersionRule turns it into the rule code.
   */
  private static final String DEFAULT_VERSION_RULE = "updateLowerOrChanged";

  /** Set by initializeBusinessObjects when the user chose to go on without a running system */
  private boolean systemDown = false;

  /**
   * Null when the configuration file is not a regular file; patchConfigsRead makes
   * readPatchConfigs fill these four fields only once per initializer.
   */
  private KernelPatchConfig kernelPatchConfig;
  private KernelPatchConfig igsPatchConfig;
  private KernelPatchConfig jvmPatchConfig;
  private KernelPatchConfig hostAgentPatchConfig;
  private boolean patchConfigsRead = false;

  /**
   * Kernel and IGS detectors are arrays of zero or one element and are never null once
   * createNonDeployableDetectors has run, so callers loop over them without checks. The JVM and
   * host agent detectors stay null when they are not configured.
   */
  private DetectKernelComponentIF[] kernelDetectors;
  private DetectIgsComponentIF[] igsDetectors;
  private SapJvmDetectorIF jvmDetector;
  private SapHostAgentDetectorIF hostAgentDetector;
  private boolean detectorsCreated = false;

  /**
   * Lazily created tools cached for the session; each getter builds its object on first use and
   * returns the same instance afterwards.
   */
  private DeploymentOrderProviderIF orderProvider;
  private DeploymentOrderProviderIF orderProviderForFutureSupportedDCTypes;
  private CoreEngineSlSdaSupportIF slSdaSupportHelper;
  private SDUAnalyzerIF sduAnalyzer;
  private ComponentValidatorIF componentValidator;
  private UsageDetectorIF usageDetector;
  private FunctionalElementsDetectorIF feDetector;
  /**
   * Needed because null is a valid result of getFunctionalElementsDetector when the release has no
   * factory; the flag keeps the lookup from repeating.
   */
  private boolean feDetectorCreated = false;
  private QueueManagerIF queueManager;
  private QueuePreparatorIF queuePreparator;
  private UsageController usageController;
  /**
   * Set by initializeNewSDUProvider after it succeeds; it tells initializeScenarioQueueManager
   * that the inbox manager and the new SDU provider are ready.
   */
  private boolean sduProviderInitialized = false;

  public SystemInitializer(SystemInitializerProperties props) {
    super(props);
  }

  // ------------------------------------------------------------------ data model

  /**
   * Sets the inbox and CMS locations of the JSPM root node from the context (the inbox of the
   * earlier run or the default inbox of the system otherwise) and takes over the settings of the
   * context the JSPM data model keeps.
   */
  protected void initializeDataModel() throws DiagException {
    JspmRootElementIF root = getJspmDataModel().getJspmRootNode();
    JspmPceContextInfoIF context = getJspmPceContextInfo();
    J2EEEngineClusterIF system = getStandardSystem();

    // The inbox is taken from the context first, then from the JSPM root node, then from the
    // default inbox directory of the jump model. When all three are null, the locations are left
    // unchanged and nothing is logged.
    String inbox = context.getInboxLocation();
    if (inbox == null) {
      inbox = root.getInboxLocation();
    }
    if (inbox == null) {
      SdtFile defaultInbox = getJumpDataModel().getRootJumpElement().getInboxDirectory();
      inbox = (defaultInbox != null) ? defaultInbox.getAbsolutePath() : null;
    }
    if (inbox != null) {
      // The central instance's host name and the system ID are passed along with the inbox so that
      // the CMS location is set as well.
      root.setInboxAndCMSLocations(inbox, system.getCentralInstance().getInstanceHost().getHostName(),
          system.getSapSystemName());
      getLogger().info(getClass(), "msg.jspm.gui.001", inbox);
    }
    root.setLogAnalyzerPatternsFile(context.getLogAnalyzerpatternsFile());
    root.setForceNWDIDevDeployment(context.isForceDevDeploymentRequired());
    // Persisting here makes the locations available to initializeInboxManager and createCMSInbox,
    // which read them back from the root node.
    getJspmDataModel().save();
  }

  /**
   * @see com.sap.sdt.jspm.gui.AbstractSystemInitializer#getSecStoreLibraries()
   */
  protected String[] getSecStoreLibraries() throws SDTFileNotFoundException {
    // Each call builds a new SecStoreLibsProvider for the current standard system; the libraries
    // feed the detectors, the validator, the importer and the usage controller.
    return new SecStoreLibsProvider(getLogger()).getSecStoreLibraries(getStandardSystem());
  }

  // ------------------------------------------------------------------ SystemInitializerIF

  /**
   * Builds all business objects of the session and joins them in the deployment facade. With the
   * system down, the deployed components are not detected and the data stored by earlier runs is used.
   */
  public void initializeBusinessObjects(String user, String pwd, boolean systemDown) throws JspmUiException {
    // Stored first because createDeploymentTool skips login on it and the queue preparator
    // properties receive it.
    this.systemDown = systemDown;
    getTracer().entering(getClass(), "initializeBusinessObjects()", new Object[] { user, Boolean.valueOf(systemDown) });
    try {
      JspmCoreApiFactory api = JspmCoreApiFactory.getInstance();
      // The use case unit goes to the shared factory before any provider is initialized.
      api.setUseCaseUnit(getUseCaseUnit());

      // The provider is only wired here; nothing is detected until the login and refresh below.
      DeployedComponentsProviderIF componentsProvider = initializeDeployedComponentsProvider(user, pwd);
      // With the system down there is no login, refresh, NWDI detection or license service, so the
      // factory keeps whatever license service it held and the data stored by earlier runs is
      // used.
      if (!systemDown) {
        // Login comes before refresh so that the refresh runs on a logged-in detector.
        componentsProvider.getComponentDetector().login(user, pwd);
        componentsProvider.refresh();
        detectNwdiRole();
        api.setLicenseService(createLicenseService(user, pwd));
      }

      // The inbox manager is initialized before the new SDU provider, which takes it from the
      // factory during its own initialization.
      initializeInboxManager();
      initializeNewSDUProvider(componentsProvider);

      // Creation order matters for reuse. The preparator is always rebuilt here because refresh is
      // true. The scenario queue manager then finds sduProviderInitialized set and a preparator
      // already present, so it reuses the same queue manager, preparator and SDU provider.
      com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF deploymentManager = initializeDeploymentManager(user, pwd);
      QueuePreparatorIF preparator = initializeQueuePreparator(user, pwd, true);
      QueueManagerIF manager = initializeQueueManager();
      ScenarioQueueManager scenarioQueueManager = initializeScenarioQueueManager(user, pwd, true);

      // The facade gets the same usage controller that initializeDeploymentManager already set on
      // the deployment manager properties, because getUsageController caches it.
      api.getDeploymentFacade().initialize(
          createDeploymentFacadeProperties(deploymentManager, preparator, manager, scenarioQueueManager, getUsageController()));

      // Marked initialized and saved only after every object was built; a failure above skips the
      // flag and these saves.
      getJspmDataModel().getJspmRootNode().setInitialized(true);
      getJspmDataModel().save();
      getJ2EEDataModel().save();
    } catch (JspmUiException e) {
      throw e;
    } catch (DiagException e) {
      throw new JspmUiException("msg.jspm.gui.002", e);
    }
    // Reached only on success; the exception paths above leave the tracer without an exiting
    // entry.
    getTracer().exiting(getClass());
  }

  /**
   * Initializes the deployed components provider of the JspmCoreApiFactory with the component
   * detector of the engine release, the detectors of the non-deployable components and the usage
   * and functional elements detectors. Nothing is detected here.
   */
  public DeployedComponentsProviderIF initializeDeployedComponentsProvider(String user, String pwd) throws DiagException {
    J2EEEngineClusterIF system = getStandardSystem();
    // The component detector factory is chosen by the system version. Without one for that version
    // no session can start, so a JspmUiException carrying the version is thrown.
    ComponentDetectorFactoryIF factory = J2eeFactoryManager.getComponentDetectorFactory(system.getVersion());
    if (factory == null) {
      throw new JspmUiException("msg.jspm.gui.003", new String[] { system.getVersion() });
    }
    // A new detector is built on every call; its properties carry the credentials, the secure
    // store and the server settings from createComponentDetectorProperties.
    ComponentDetectorIF detector = factory.createComponentDetector(createComponentDetectorProperties(user, pwd));
    detector.setLogger(getLogger());

    // Ensures the detector fields are filled, so the kernel and IGS arrays below are never null.
    createNonDeployableDetectors();
    // The combined array holds the kernel, IGS, JVM and host agent detectors in that order. For
    // example, a BC system with all four configuration files yields only the kernel and JVM
    // detectors.
    List<com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF> nonDeployableDetectors =
        new ArrayList<com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF>();
    for (DetectKernelComponentIF d : kernelDetectors) {
      nonDeployableDetectors.add(d);
    }
    for (DetectIgsComponentIF d : igsDetectors) {
      nonDeployableDetectors.add(d);
    }
    if (jvmDetector != null) {
      nonDeployableDetectors.add(jvmDetector);
    }
    if (hostAgentDetector != null) {
      nonDeployableDetectors.add(hostAgentDetector);
    }

    // The cast assumes the factory hands out a DeployedComponentsProvider; any other
    // implementation fails here with a ClassCastException.
    DeployedComponentsProvider provider = (DeployedComponentsProvider) JspmCoreApiFactory.getInstance().getDeployedComponentsProvider();
    // The usage and functional elements detectors may be null when the release has no factory for
    // them; the context's SL domain flag is passed on as it is.
    provider.initialize(system, detector,
        nonDeployableDetectors.toArray(new com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF[0]),
        getUsageDetector(), getFunctionalElementsDetector(), getJspmPceContextInfo().isSlDomainInformationRead(),
        getLogger(), getTracer());
    return provider;
  }

  /**
   * Creates the JSPM deployment manager with the deployment tool of the engine release (logged in
   * when the system runs), the operate cluster engine and the handlers of the non-deployable
   * components.
   */
  public com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF initializeDeploymentManager(String user, String pwd)
      throws DiagException {
    // A new deployment tool is built here and logged in unless the system is down; it is separate
    // from the tool the queue preparator gets.
    DeploymentManagerIF deploymentTool = createDeploymentTool(user, pwd);
    OperateClusterIF operateCluster = createOperateCluster();
    // This call also loads the patch configurations, which the patcher factories below test for
    // null. It must run before them, or a configured component would be skipped.
    createNonDeployableDetectors();

    // The argument order must match createDeploymentManagerProperties. The kernel and IGS patch
    // managers share the operate cluster engine created above, and the deployed components
    // provider is the shared one of the factory.
    com.sap.sdt.jspm.deployment.deploy.DeploymentManagerProperties props =
        createDeploymentManagerProperties(deploymentTool, operateCluster, kernelDetectors, igsDetectors,
            createKernelPatchManager(operateCluster), createIgsPatchManager(operateCluster), createSapJvmPatcher(),
            createSapHostAgentPatcher(), createCMSInbox(), getFileSystem().getTempDir(), getFileSystem().getConfigDir(),
            new DeploymentOrderActionExec(getOperationInfoProvider().getInfo(), createMacroProvider(), getLogger()),
            getDeploymentOrderProvider(), createDeployInfo(user, pwd),
            JspmCoreApiFactory.getInstance().getDeployedComponentsProvider(), createFunctionalElementsImporterFactory(),
            getSlSdaSupportHelper(), getDeploymentOrderProviderForFutureSupportedDCTypes());
    // Set apart from the constructor arguments; getUsageController throws a JspmUiException when
    // the secure store libraries cannot be found.
    props.setUsageController(getUsageController());

    // Unlike the engine tools, the JSPM deployment manager factory is chosen by the release code
    // of the jump data model, in text form.
    String release = getJumpDataModel().getRootJumpElement().getERCode().toString();
    com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF deploymentManager =
        JspmFactoryManager.getDeploymentManagerFactory(release).createDeploymentManager(props);
    deploymentManager.setLogger(getLogger());
    return deploymentManager;
  }

  /**
   * Creates the queue preparator. With refresh false the one created before is returned.
   */
  public QueuePreparatorIF initializeQueuePreparator(String user, String pwd, boolean refresh) throws DiagException {
    // On the reuse path only the logger is set again, so a logger that changed since creation is
    // picked up.
    if (queuePreparator != null && !refresh) {
      queuePreparator.setLogger(getLogger());
      return queuePreparator;
    }
    // A rebuild makes a new deployment tool and passes the current systemDown flag. The license
    // service is whatever the factory holds, because initializeBusinessObjects sets it only while
    // the system runs.
    createNonDeployableDetectors();
    QueuePreparator preparator = new QueuePreparator(createQueuePreparatorProperties(createDeploymentTool(user, pwd),
        kernelDetectors, igsDetectors, jvmDetector, hostAgentDetector, getComponentValidator(), getDeploymentOrderProvider(),
        JspmCoreApiFactory.getInstance().getDeployedComponentsProvider(), getSlSdaSupportHelper(),
        getDeploymentOrderProviderForFutureSupportedDCTypes(), JspmCoreApiFactory.getInstance().getComponentComparator(),
        JspmCoreApiFactory.getInstance().getLicenseService(), systemDown));
    // The observer is attached only when one is present; a rebuilt preparator gets only the
    // observer added here.
    if (getProgressObserver() != null) {
      preparator.addProgressObserver(getProgressObserver());
    }
    // Cached so that initializeScenarioQueueManager can reuse it by passing refresh false.
    queuePreparator = preparator;
    return queuePreparator;
  }

  /**
   * Returns the queue manager of the JSPM data model; it is created once.
   */
  public QueueManagerIF initializeQueueManager() {
    // Built only once per initializer; later calls only swap in the current logger.
    if (queueManager == null) {
      QueueManagerProperties props = new QueueManagerProperties();
      props.setDataModel(getJspmDataModel());
      props.setLogger(getLogger());
      props.setTracer(getTracer());
      // The cleaner works on the JSPM file system with the minimum archive age and the cleanup
      // switch taken from the context.
      props.setFileCleaner(new FileCleaner(getFileSystem(), getJspmPceContextInfo().getMinArchiveAge(),
          getJspmPceContextInfo().isCleanupEnabled(), getLogger()));
      try {
        // getUsageDetector can also return null without an error when the release has no factory;
        // the queue manager then gets null as well.
        props.setUsageDetector(getUsageDetector());
      } catch (DiagException e) {
        // the queue manager works without usage detection; stack usages are then not activated
        getLogger().warning(getClass(), e.getMessage());
        getTracer().catching(getClass(), e);
      }
      queueManager = new QueueManager(props);
    } else {
      queueManager.setLogger(getLogger());
    }
    return queueManager;
  }

  /**
   * Creates the scenario queue manager on the inbox manager and the new SDU provider of the
   * JspmCoreApiFactory. The flag isSAP is not needed: SAP and inhouse content are handled alike.
   */
  public ScenarioQueueManager initializeScenarioQueueManager(String user, String pwd, boolean isSAP) throws DiagException {
    JspmCoreApiFactory api = JspmCoreApiFactory.getInstance();
    // Needed when this method is called without initializeBusinessObjects. The provider is then
    // wired without login or refresh, so it holds no fresh detection.
    if (!sduProviderInitialized) {
      initializeInboxManager();
      initializeNewSDUProvider(initializeDeployedComponentsProvider(user, pwd));
    }
    // refresh is queuePreparator == null, so an existing preparator is reused and a new one is
    // built only when none exists yet; the queue manager is the cached one. The cast assumes the
    // factory's new SDU provider is an InboxSDUProvider.
    return new ScenarioQueueManager(getLogger(), initializeQueueManager(), (InboxSDUProvider) api.getNewSDUProvider(),
        api.getInboxManager(), initializeQueuePreparator(user, pwd, queuePreparator == null), getJspmDataModel());
  }

  /**
   * Takes over the given system parameters into the standard system of the J2EE data model.
   */
  public void detectSystemParameters(J2eeProperties j2eeProps) throws SystemDetectionException {
    try {
      J2EEEngineClusterIF system = getStandardSystem();
      J2EEEngineInstanceIF centralInstance = system.getCentralInstance();
      // Only non-null values are taken over; a null keeps the value the model already holds.
      if (j2eeProps.getSapSystemName() != null) {
        system.setSapSystemName(j2eeProps.getSapSystemName());
      }
      if (j2eeProps.getSidDirectory() != null) {
        system.setSapSIDDirectory(j2eeProps.getSidDirectory());
      }
      if (j2eeProps.getExeDirectory() != null) {
        system.setExecutableDirectory(j2eeProps.getExeDirectory());
      }
      if (j2eeProps.getProfileDirectory() != null) {
        centralInstance.setProfileDirectory(j2eeProps.getProfileDirectory());
      }
      if (j2eeProps.getInstanceDirectory() != null) {
        // The instance directory arrives as text and is wrapped in an SdtFile to become the
        // central instance's root directory.
        centralInstance.setRootDirectory(new SdtFile(j2eeProps.getInstanceDirectory()));
      }
      if (j2eeProps.getInstanceHost() != null) {
        centralInstance.getInstanceHost().setHostName(j2eeProps.getInstanceHost());
      }
      // Logged after the updates, so the message shows the resulting values, including those kept
      // from before.
      getLogger().info(getClass(), "msg.jspm.gui.004",
          new Object[] { system.getSapSystemName(), system.getSapSIDDirectoryAsString(), system.getExecutableDirectoryAsString() });
      getJ2EEDataModel().save();
    } catch (DiagException e) {
      // Any DiagException, including a failed save, becomes a SystemDetectionException with the
      // key msg.jspm.gui.005.
      throw new SystemDetectionException("msg.jspm.gui.005", e);
    }
  }

  /**
   * Detects the components deployed on the system with the given user.
   */
  public void detectSystemComponents(String user, String pwd) throws SystemDetectionException {
    try {
      // Unlike initializeBusinessObjects, this always logs in and refreshes whatever the
      // systemDown flag is, builds no other business objects and saves only the J2EE model.
      DeployedComponentsProviderIF provider = initializeDeployedComponentsProvider(user, pwd);
      provider.getComponentDetector().login(user, pwd);
      provider.refresh();
      getJ2EEDataModel().save();
    } catch (DiagException e) {
      throw new SystemDetectionException("msg.jspm.gui.009", e);
    }
  }

  // ------------------------------------------------------------------ business objects

  private J2EEEngineClusterIF getStandardSystem() {
    // Read anew on each call, so values taken over by detectSystemParameters are seen by every
    // later helper.
    return getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
  }

  private MacroProviderIF createMacroProvider() {
    // Each call creates a new MacroHandler on the JSPM data model, so the action executor and the
    // JVM and host agent patchers each get their own.
    return new MacroHandler(getJspmDataModel());
  }

  private void initializeInboxManager() throws DiagException {
    InboxManagerIF inboxManager = JspmCoreApiFactory.getInstance().getInboxManager();
    OSCode osCode = getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsCode();
    // The ROM extraction tool gets the OS information, the DB code, the operation info and the
    // context update flag.
    ExtractRomTool extractRomTool = new ExtractRomTool(getFileSystem(),
        getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsInfo(), getDbCode(),
        getOperationInfoProvider().getInfo(), getJspmPceContextInfo().isContextUpdate(), getLogger());
    // The OS code is only traced here and is not passed to the tool.
    getTracer().debug(getClass(), "ROM extraction for OS code {0}", osCode);
    // The inbox location is read back from the JSPM root node, where initializeDataModel stored
    // it, and may be null when no inbox was found there.
    inboxManager.initialize(extractRomTool, getJspmDataModel().getJspmRootNode().getInboxLocation(),
        getFileSystem().getLibDir().getAbsolutePath(), getLogger());
  }

  private void initializeNewSDUProvider(DeployedComponentsProviderIF componentsProvider) throws DiagException {
    // Builds the same detector set as initializeDeployedComponentsProvider, collected through the
    // NonDeployableSPDetectorIF type that each of these detectors also implements.
    createNonDeployableDetectors();
    List<NonDeployableSPDetectorIF> spDetectors = new ArrayList<NonDeployableSPDetectorIF>();
    for (DetectKernelComponentIF d : kernelDetectors) {
      spDetectors.add(d);
    }
    for (DetectIgsComponentIF d : igsDetectors) {
      spDetectors.add(d);
    }
    if (jvmDetector != null) {
      spDetectors.add(jvmDetector);
    }
    if (hostAgentDetector != null) {
      spDetectors.add(hostAgentDetector);
    }
    // createNonDeployableDetectors has already read the configurations, so this returns at once.
    // The four patch configurations may be null for components without a configuration file.
    readPatchConfigs();
    NonDeployableComponentsProperties nonDeployableProps = new NonDeployableComponentsProperties(kernelPatchConfig,
        igsPatchConfig, jvmPatchConfig, hostAgentPatchConfig, null, getDbCode());
    nonDeployableProps.setLogger(getLogger());

    String versionRule = getJspmPceContextInfo().getDeployVersionRule();
    // When the context gives no rule, updateLowerOrChanged is used; mapDeployVersionRule turns the
    // text into the code the provider uses.
    int versionRuleCode = mapDeployVersionRule(versionRule != null ? versionRule : DEFAULT_VERSION_RULE, componentsProvider);

    InboxSDUProvider sduProvider = (InboxSDUProvider) JspmCoreApiFactory.getInstance().getNewSDUProvider();
    // The usage detector, the functional elements detector and the SL domain products may each be
    // null, depending on the release and the context.
    sduProvider.initialize(getSDUAnalyzer(), componentsProvider, null, spDetectors.toArray(new NonDeployableSPDetectorIF[0]),
        getJspmDataModel(), nonDeployableProps, getForceMode(), versionRuleCode, getComponentValidator(), getUsageDetector(),
        JspmCoreApiFactory.getInstance().getInboxManager(), getFunctionalElementsDetector(),
        createSLDomainSupportedProducts(componentsProvider), getLogger(), getTracer());
    // Set last, so a failure above leaves it false and initializeScenarioQueueManager tries the
    // setup again.
    sduProviderInitialized = true;
  }

  private DeploymentManagerIF createDeploymentTool(String user, String pwd) throws DiagException {
    J2EEEngineClusterIF system = getStandardSystem();
    // Uses the same version-keyed lookup and the same missing-factory error as the component
    // detector.
    DeploymentManagerFactoryIF factory = J2eeFactoryManager.getDeploymentManagerFactory(system.getVersion());
    if (factory == null) {
      throw new JspmUiException("msg.jspm.gui.003", new String[] { system.getVersion() });
    }
    // For example, a param directory /x/param gives /x/param/jspm_config.txt as the configuration
    // path in the tool properties.
    String jspmConfigPath = new File(getFileSystem().getParamDir(), JSPM_CONFIG_FILE_NAME).getAbsolutePath();
    DeploymentManagerProperties props = prepareDeploymentManagerProperties(factory, user, pwd, jspmConfigPath, getForceMode(),
        JspmCoreApiFactory.getInstance().getDeployedComponentsProvider());
    DeploymentManagerIF deploymentTool = factory.createDeploymentManager(props);
    deploymentTool.setLogger(getLogger());
    // There is no login while the system is down, so the tool is returned unconnected; every call
    // builds a fresh tool.
    if (!systemDown) {
      deploymentTool.login(user, pwd);
    }
    return deploymentTool;
  }

  private OperateClusterIF createOperateCluster() throws DiagException {
    JspmPceContextInfoIF context = getJspmPceContextInfo();
    OperateClusterProperties props = new OperateClusterProperties();
    props.setJ2eeDataModel(getJ2EEDataModel());
    props.setJumpDataModel(getJumpDataModel());
    // The start, restart and delay timings and the trusted connection switch all come from the
    // context unchanged.
    props.setSystemStartTimeout(context.getSystemStartTimeout());
    props.setServicesStartTimeout(context.getServicesStartTimeout());
    props.setRestartServicesDelayTime(context.getRestartServicesDelayTime());
    props.setRestartServicesTimeout(context.getRestartServicesTimeout());
    props.setUseTrustedConnection(context.isUseTrustedConnection());
    // The operate cluster factory takes no release argument, unlike the deployment manager
    // factory, and each call builds a new engine.
    OperateClusterIF operateCluster = JspmFactoryManager.getOperateClusterFactory().createOperateCluster(props);
    operateCluster.setLogger(getLogger());
    operateCluster.setTracer(getTracer());
    return operateCluster;
  }

  private ComponentDetectorProperties createComponentDetectorProperties(String user, String pwd) throws DiagException {
    J2EEEngineClusterIF system = getStandardSystem();
    J2EEEngineInstanceIF centralInstance = system.getCentralInstance();
    ComponentDetectorProperties props = new ComponentDetectorProperties();
    props.setSapSid(system.getSapSystemName());
    props.setRelease(system.getVersion());
    props.setSecStoreFile(system.getJ2EEEngineSCS().getSecFile());
    props.setSecStoreKey(system.getJ2EEEngineSCS().getKeyFile());
    props.setSecStoreLibs(getSecStoreLibraries());
    props.setDBDriverLocation(getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
    props.setJumpLibDir(getFileSystem().getLibDir().getAbsolutePath());
    // The server host is the J2EE engine host of the central instance, whereas createDeployInfo
    // uses the instance host.
    props.setServerHost(centralInstance.getJ2EEEngineInstanceHost().getHostName());
    String p4Port = centralInstance.getDispatcherNode().getP4Port();
    // The P4 port is set only when present. For example, "50004" becomes 50004, while a null or
    // empty port leaves the server port unset. A value that is not a number throws
    // NumberFormatException, which is not a DiagException.
    if (p4Port != null && p4Port.length() > 0) {
      props.setServerPort(Integer.parseInt(p4Port));
    }
    props.setServerUsername(user);
    props.setServerPassword(pwd);
    // The SDM settings apply only when the system has an SDM element; its password is set only
    // when present and is passed in text form.
    if (system.getJ2EEEngineSDM() != null) {
      props.setSdmGuiPort(system.getJ2EEEngineSDM().getGuiPort());
      props.setRemoteLogRoot(system.getJ2EEEngineSDM().getLogDirectoryAsString());
      if (system.getJ2EEEngineSDM().getSDMPassword() != null) {
        props.setSDMPassword(system.getJ2EEEngineSDM().getSDMPassword().toString());
      }
    }
    props.setLogDir(getFileSystem().getLogDir().getAbsolutePath());
    props.setTmpWorkDir(getFileSystem().getTempDir().getAbsolutePath());
    return props;
  }

  private SDUAnalyzerIF getSDUAnalyzer() throws DiagException {
    // Cached after the first success; when the factory is missing nothing is cached, and the next
    // call looks the factory up again.
    if (sduAnalyzer == null) {
      J2EEEngineClusterIF system = getStandardSystem();
      SDUAnalyzerFactoryIF factory = J2eeFactoryManager.getSDUAnalyzerFactory(system.getVersion());
      if (factory == null) {
        throw new JspmUiException("msg.jspm.gui.003", new String[] { system.getVersion() });
      }
      SDUAnalyzerProperties props = new SDUAnalyzerProperties(getFileSystem().getTempDir().getAbsolutePath(),
          getFileSystem().getLibDir().getAbsolutePath(), getLogger());
      // The functional elements model check follows the context's switch for model-based
      // processing.
      props.setMustCheckForFunctionalElementsModel(getJspmPceContextInfo().isProcessFEModelBased());
      sduAnalyzer = factory.createSDUAnalyzer(props);
    }
    return sduAnalyzer;
  }

  private ComponentValidatorIF getComponentValidator() throws DiagException {
    if (componentValidator == null) {
      J2EEEngineClusterIF system = getStandardSystem();
      ComponentValidatorFactoryIF factory = J2eeFactoryManager.getComponentValidatorFactory(system.getVersion());
      if (factory == null) {
        throw new JspmUiException("msg.jspm.gui.003", new String[] { system.getVersion() });
      }
      // Building the validator also creates the SDU analyzer if it does not exist yet; the log and
      // trace directories are passed as file objects.
      componentValidator = factory.createSoftwareComponentValidator(new ComponentValidatorProperties(
          system.getSapSystemName(), system.getJ2EEEngineSCS().getSecFile(), system.getJ2EEEngineSCS().getKeyFile(),
          getSecStoreLibraries(), getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath(), false,
          JspmCoreApiFactory.getInstance().getDeployedComponentsProvider(), getSDUAnalyzer(), getLogger(),
          getFileSystem().getLogDir(), getFileSystem().getTraceDir()));
    }
    return componentValidator;
  }

  private UsageDetectorIF getUsageDetector() throws DiagException {
    if (usageDetector == null) {
      J2EEEngineClusterIF system = getStandardSystem();
      UsageDetectorFactoryIF factory = J2eeFactoryManager.getUsageDetectorFactory(system.getVersion());
      // A missing factory is not an error here; null is returned and not cached, so each call
      // repeats the lookup.
      if (factory == null) {
        return null;
      }
      UsageDetectorProperties props = new UsageDetectorProperties(getLogger(), getFileSystem(), null, null, null);
      // Strong checking of the usage type definitions follows the context setting.
      props.setCheckUTDefs(getJspmPceContextInfo().isCheckUTDefsStrongly());
      usageDetector = factory.createUsageDetector(props, system);
    }
    return usageDetector;
  }

  /**
   * @return the functional elements detector of the engine release, or null when the release has none
   */
  private FunctionalElementsDetectorIF getFunctionalElementsDetector() throws DiagException {
    if (!feDetectorCreated) {
      // The flag is set before creation, so a failure below is thrown only once and later calls
      // return null without another attempt.
      feDetectorCreated = true;
      J2EEEngineClusterIF system = getStandardSystem();
      FunctionalElementsDetectorFactoryIF factory = J2eeFactoryManager.getFunctionalElementsDetectorFactory(system.getVersion());
      if (factory != null) {
        FunctionalElementsDetectorProperties props = new FunctionalElementsDetectorProperties(getLogger());
        props.setSystemID(system.getSapSystemName());
        props.setSecuteStoreFileLocation(system.getJ2EEEngineSCS().getSecFile());
        props.setSecureStoreKey(system.getJ2EEEngineSCS().getKeyFile());
        props.setSecureStoreLibs(getSecStoreLibraries());
        props.setDbDriverLocation(getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
        props.setTmpDirectoryLocation(getFileSystem().getTempDir().getAbsolutePath());
        props.setLogDirectory(getFileSystem().getLogDir());
        props.setTraceDirectory(getFileSystem().getTraceDir());
        feDetector = factory.createFunctionalElementsDetector(props);
      }
    }
    return feDetector;
  }

  /**
   * @return the functional elements importer factory of the engine release with its properties set,
   * or null when the release has none
   */
  private FunctionalElementsImporterFactoryIF createFunctionalElementsImporterFactory() throws DiagException {
    J2EEEngineClusterIF system = getStandardSystem();
    // Nothing is cached here: each call fetches the factory again and sets a new properties object
    // on it.
    FunctionalElementsImporterFactoryIF factory = J2eeFactoryManager.getFunctionalElementsImporterFactory(system.getVersion());
    if (factory != null) {
      FunctionalElementsImporterProperties props = new FunctionalElementsImporterProperties(getLogger());
      props.setSystemID(system.getSapSystemName());
      props.setSecuteStoreFileLocation(system.getJ2EEEngineSCS().getSecFile());
      props.setSecureStoreKey(system.getJ2EEEngineSCS().getKeyFile());
      props.setSecureStoreLibs(getSecStoreLibraries());
      props.setDbDriverLocation(getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
      props.setTmpDirectoryLocation(getFileSystem().getTempDir().getAbsolutePath());
      props.setLogDirectory(getFileSystem().getLogDir());
      props.setTraceDirectory(getFileSystem().getTraceDir());
      // The properties are stored on the factory itself, so the deployment manager receives a
      // factory that is already configured.
      factory.setFunctionalElementsImporterProperties(props);
    }
    return factory;
  }

  /**
   * @return the products the SL domain information is read for, or null when it is not read
   */
  private SLDomainSupportedProducts createSLDomainSupportedProducts(DeployedComponentsProviderIF componentsProvider)
      throws DiagException {
    File configFile = getConfigFile(SL_DOMAIN_PRODUCTS_FILE_NAME);
    // The detector is fetched before the checks, so its creation is attempted even when SL domain
    // information is not read.
    FunctionalElementsDetectorIF detector = getFunctionalElementsDetector();
    // All three conditions must hold: the context asks for SL domain information, the release has
    // a functional elements detector, and the products file exists as a regular file.
    if (!getJspmPceContextInfo().isSlDomainInformationRead() || detector == null || !configFile.isFile()) {
      return null;
    }
    // The provider's system functional elements are taken at this point, on the state the provider
    // holds now.
    return new SLDomainSupportedProducts(configFile, detector, componentsProvider.getSystemFunctionalElements(), getLogger());
  }

  private LicenseServiceIF createLicenseService(String user, String pwd) {
    J2EEEngineClusterIF system = getStandardSystem();
    // Called only with the system running; null when the release has no license service factory,
    // and the JspmCoreApiFactory then stores null as its license service.
    LicenseServiceFactoryIF factory = J2eeFactoryManager.getLicenseServiceFactory(system.getVersion());
    if (factory == null) {
      return null;
    }
    J2EEEngineInstanceIF centralInstance = system.getCentralInstance();
    // The P4 port is passed as text, without parsing.
    return factory.createLicenseService(getLogger(), centralInstance.getJ2EEEngineInstanceHost().getHostName(),
        centralInstance.getDispatcherNode().getP4Port(), user, pwd);
  }

  private DeployInfoIF createDeployInfo(String user, String pwd) {
    J2EEEngineClusterIF system = getStandardSystem();
    DeployInfoFactoryIF factory = J2eeFactoryManager.getDeployInfoFactory(system.getVersion());
    // Null when the release has no deploy info factory; the deployment manager properties then
    // receive null.
    if (factory == null) {
      return null;
    }
    J2EEEngineInstanceIF centralInstance = system.getCentralInstance();
    // The provider URL joins the host and the P4 port with a colon; for example, host h1 with port
    // 50004 gives h1:50004.
    String providerUrl = centralInstance.getInstanceHost().getHostName() + ":" + centralInstance.getDispatcherNode().getP4Port();
    DeployInfoIF deployInfo = factory.createDeployInfo(providerUrl, user, pwd);
    deployInfo.setLogger(getLogger());
    return deployInfo;
  }

  private CMSInboxIF createCMSInbox() {
    String cmsInbox = getJspmDataModel().getJspmRootNode().getCMSInboxLocation();
    // Null when the root node holds no CMS inbox location; otherwise a new CMSInbox is built on
    // every call.
    return (cmsInbox != null) ? new CMSInbox(cmsInbox, getLogger()) : null;
  }

  private CoreEngineSlSdaSupportIF getSlSdaSupportHelper() {
    // Created once on the shared deployed components provider, so the deployment manager and the
    // queue preparator get the same helper.
    if (slSdaSupportHelper == null) {
      slSdaSupportHelper = new CoreEngineSlSdaSupportHelper(JspmCoreApiFactory.getInstance().getDeployedComponentsProvider(),
          getJspmDataModel(), getTracer());
    }
    return slSdaSupportHelper;
  }

  private UsageController getUsageController() throws JspmUiException {
    if (usageController == null) {
      String[] secStoreLibs;
      // Only the secure store library lookup can fail here; its SDTFileNotFoundException becomes a
      // JspmUiException with the key msg.jspm.gui.130, and nothing is cached.
      try {
        secStoreLibs = getSecStoreLibraries();
      } catch (SDTFileNotFoundException e) {
        throw new JspmUiException("msg.jspm.gui.130", e);
      }
      // Cached, so the deployment manager properties and the deployment facade share one
      // controller.
      usageController = new UsageController(getLogger(), createUtlInterface(getStandardSystem(), secStoreLibs), getFileSystem());
    }
    return usageController;
  }

  /**
   * This provider and the one for future supported DC types are separate, each built once from its
   * own definition file name in the context.
   */
  private DeploymentOrderProviderIF getDeploymentOrderProvider() throws DiagException {
    if (orderProvider == null) {
      orderProvider = createDeploymentOrderProvider(getJspmPceContextInfo().getDeploymentOrderDefFileName());
    }
    return orderProvider;
  }

  private DeploymentOrderProviderIF getDeploymentOrderProviderForFutureSupportedDCTypes() throws DiagException {
    if (orderProviderForFutureSupportedDCTypes == null) {
      orderProviderForFutureSupportedDCTypes =
          createDeploymentOrderProvider(getJspmPceContextInfo().getDeploymentOrderForFutureSupportedDCTypesDefFileName());
    }
    return orderProviderForFutureSupportedDCTypes;
  }

  /**
   * Creates a deployment order provider from the deployment order definition file in the config
   * directory; without the file every queue is deployed in one default set.
   */
  private DeploymentOrderProviderIF createDeploymentOrderProvider(String dodfFileName) throws DiagException {
    DeploymentOrderProvider provider = new DeploymentOrderProvider(getLogger(), getFileSystem().getLogDir());
    File dodfFile = getConfigFile(dodfFileName);
    // Both the file and a use case unit are required. Without either, the provider keeps no order
    // set, so every queue is deployed in one set, and the reason is traced.
    if (dodfFile.isFile() && getUseCaseUnit() != null) {
      provider.createDeploymentOrderSet(dodfFile, getUseCaseUnit());
    } else {
      getTracer().info(getClass(), "Deployment order definition {0} not used; queues are deployed in one set", dodfFile);
    }
    return provider;
  }

  /**
   * Reads the patch configurations of the non-deployable components that have a configuration file.
   */
  private void readPatchConfigs() throws DiagException {
    // Runs once. Missing files leave null fields, and the flag stays unset when a read throws, so
    // the next call reads all four files again.
    if (patchConfigsRead) {
      return;
    }
    kernelPatchConfig = readPatchConfig(KERNEL_ARCHIVES_FILE_NAME);
    igsPatchConfig = readPatchConfig(IGS_ARCHIVES_FILE_NAME);
    jvmPatchConfig = readPatchConfig(SAPJVM_ARCHIVES_FILE_NAME);
    hostAgentPatchConfig = readPatchConfig(SAPHOSTAGENT_ARCHIVES_FILE_NAME);
    patchConfigsRead = true;
  }

  private KernelPatchConfig readPatchConfig(String fileName) throws DiagException {
    File configFile = getConfigFile(fileName);
    // isFile is false for a directory as well as for a missing path, so both leave the component
    // unhandled.
    if (!configFile.isFile()) {
      getTracer().info(getClass(), "{0} not found, the component it describes is not handled", configFile);
      return null;
    }
    // Built with an empty map and the current operation info.
    return new KernelPatchConfig(configFile, Collections.EMPTY_MAP, getLogger(), getOperationInfoProvider().getInfo());
  }

  /**
   * Creates the detectors of kernel, IGS, SAP JVM and SAP host agent whose configuration exists. A BC
   * system has no IGS and no host agent.
   */
  private void createNonDeployableDetectors() throws DiagException {
    // Runs once per initializer; because the flag is set only at the end, an exception midway
    // makes the next call start over.
    if (detectorsCreated) {
      return;
    }
    readPatchConfigs();
    J2EEEngineClusterIF system = getStandardSystem();
    Map operationInfo = getOperationInfoProvider().getInfo();
    boolean bcSystem = system.isBCSystemPresent();

    // Reset to an empty array before the check, so callers can loop without null tests even when
    // kernel.xml is missing.
    kernelDetectors = new DetectKernelComponentIF[0];
    if (kernelPatchConfig != null) {
      // The kernel detector also receives the info patterns file, whose existence is not checked
      // here.
      kernelDetectors = new DetectKernelComponentIF[] { new DetectKernelComponent(getJumpDataModel(), getJ2EEDataModel(),
          getFileSystem(), getOperationInfoProvider(), getConfigFile(KERNEL_ARCHIVES_FILE_NAME),
          getConfigFile(KERNEL_INFO_PATTERNS_FILE_NAME), getLogId(), getLogger(), getTracer()) };
    }
    igsDetectors = new DetectIgsComponentIF[0];
    // On a BC system the IGS and host agent detectors are skipped even when configured; the kernel
    // and JVM detectors are not.
    if (igsPatchConfig != null && !bcSystem) {
      igsDetectors = new DetectIgsComponentIF[] { new DetectIgsComponent(getJumpDataModel(), getJ2EEDataModel(),
          getFileSystem(), getOperationInfoProvider(), getConfigFile(IGS_ARCHIVES_FILE_NAME), getLogId(), getLogger(),
          getTracer()) };
    }
    if (jvmPatchConfig != null) {
      jvmDetector = new SapJvmDetector(system, jvmPatchConfig, getOsCode(), getDbCode(), operationInfo, getFileSystem(),
          getLogger());
    }
    if (hostAgentPatchConfig != null && !bcSystem) {
      KernelComponentDetails details = hostAgentPatchConfig.getKernelComponentDetails();
      // The host agent detector gets the archive processing rules for the current OS and DB codes,
      // plus the component name and vendor from its configuration.
      hostAgentDetector = new SapHostAgentDetector(hostAgentPatchConfig.getArchivesProcessingRules(getOsCode(), getDbCode()),
          details.getName(), details.getVendor(), operationInfo, getFileSystem(), getOsTribe(), getLogger());
    }
    detectorsCreated = true;
  }

  private KernelPatchManagerIF createKernelPatchManager(OperateClusterIF engine) throws DiagException {
    // Returns null in two cases: there is no kernel.xml, or there is no kernel retriever factory
    // for the system version.
    if (kernelPatchConfig == null) {
      return null;
    }
    KernelRetrieverFactoryIF factory = J2eeFactoryManager.getKernelRetrieverFactoryIF(getStandardSystem().getVersion());
    if (factory == null) {
      return null;
    }
    // The retriever gets the info patterns file and the version command taken from the archive
    // processing rules for the current OS and DB codes.
    KernelRetrieverIF retriever = factory.createKernelRetriever(new KernelRetrieverProperties(
        getConfigFile(KERNEL_INFO_PATTERNS_FILE_NAME),
        kernelPatchConfig.getArchivesProcessingRules(getOsCode(), getDbCode()).getVersionCommand()));
    retriever.setLogger(getLogger());
    // The patch manager shares the operate cluster engine passed in, which is the same one the
    // deployment manager gets.
    return new KernelPatchManager(retriever, kernelPatchConfig, engine, getDbCode(), getLogger(), getTracer());
  }

  private IgsPatchManagerIF createIgsPatchManager(OperateClusterIF engine) {
    // Depends only on igs.xml having been read; the BC system check applies to the IGS detector,
    // not here.
    return (igsPatchConfig != null) ? new IgsPatchManager(igsPatchConfig, engine, getDbCode(), getLogger(), getTracer()) : null;
  }

  private SapJvmPatcherIF createSapJvmPatcher() {
    // Null without sapjvm.xml; otherwise built on the current standard system with a fresh macro
    // provider.
    return (jvmPatchConfig != null)
        ? new SapJvmPatcher(getStandardSystem(), jvmPatchConfig, getOsCode(), getDbCode(), createMacroProvider(), getFileSystem(),
            getLogger())
        : null;
  }

  private SapHostAgentPatcherIF createSapHostAgentPatcher() throws DiagException {
    // Null without saphostagent.xml; getOsTribe is declared to throw DiagException, hence the
    // throws clause.
    return (hostAgentPatchConfig != null)
        ? new SapHostAgentPatcher(hostAgentPatchConfig, getOsTribe(), getDbCode(), createMacroProvider(), getFileSystem(),
            getLogger())
        : null;
  }

  /**
   * Detects whether the system belongs to an NWDI landscape and keeps the result in the JSPM data
   * model. A failed detection leaves the earlier settings.
   */
  private void detectNwdiRole() {
    J2EEEngineClusterIF system = getStandardSystem();
    NWDIDetectorFactoryIF factory = J2eeFactoryManager.getNWDIDetectorFactory(system.getVersion());
    // Without a factory for the version the NWDI role is not detected, and the earlier settings
    // stay.
    if (factory == null) {
      return;
    }
    try {
      NWDIDetectorProperties props = new NWDIDetectorProperties();
      props.setRelease(system.getVersion());
      props.setSapSid(system.getSapSystemName());
      props.setSecStoreFile(system.getJ2EEEngineSCS().getSecFile());
      props.setSecStoreKey(system.getJ2EEEngineSCS().getKeyFile());
      props.setSecStoreJars(getSecStoreLibraries());
      props.setDbDriverLocation(getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
      NWDIDetector detector = factory.createNWDIDetector(props);
      detector.setLogger(getLogger());
      NWDISystemRole role = detector.detectNWDI();
      // UNKNOWN keeps the earlier settings; NOT_NWDI stores settings flagged false, and any other
      // role stores them flagged true together with that role.
      if (!NWDISystemRole.UNKNOWN.equals(role)) {
        // Changed only in memory here; initializeBusinessObjects saves the JSPM data model
        // afterwards.
        getJspmDataModel().getJspmRootNode().setNwdiSettings(new NWDISettings(!NWDISystemRole.NOT_NWDI.equals(role), role));
      }
    } catch (DiagException e) {
      getLogger().warning(getClass(), e.getMessage());
      getTracer().catching(getClass(), e);
    } catch (RuntimeException e) {
      getLogger().warning(getClass(), new JavaException(e).getMessage());
    }
  }

  /**
   * Read from the model on each call, like getOsCode and getOsTribe.
   */
  private DBCode getDbCode() {
    return getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getDbCode();
  }

  private OSCode getOsCode() {
    return getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsCode();
  }

  private OSTribe getOsTribe() throws DiagException {
    // The tribe is looked up from the OS family of the jump model, and the lookup is declared to
    // throw DiagException.
    return OSTribe.get(getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsFamily());
  }
}
