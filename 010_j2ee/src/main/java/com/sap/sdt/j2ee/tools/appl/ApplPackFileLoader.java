package com.sap.sdt.j2ee.tools.appl;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.model.SDTCdComponentsCatalog;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.j2ee.tools.usages.ABAPProductUsagesFileReader;
import com.sap.sdt.j2ee.tools.usages.AdditionalComponentsFileReader;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.j2ee.tools.usages.MappingFileReader;
import com.sap.sdt.j2ee.tools.usages.ParseUsageFileException;
import com.sap.sdt.j2ee.tools.usages.ProductFellowshipFileReader;
import com.sap.sdt.j2ee.tools.usages.ProductMappingFileReader;
import com.sap.sdt.j2ee.tools.usages.SourceProductsFileReader;
import com.sap.sdt.j2ee.tools.usages.SourceUsagesFileReader;
import com.sap.sdt.j2ee.tools.usages.SpecialUsageDepsReader;
import com.sap.sdt.j2ee.tools.usages.TargetProductsFileReader;
import com.sap.sdt.j2ee.tools.usages.TargetProductsFileReader2;
import com.sap.sdt.j2ee.tools.usages.TargetUsagesFileReader;
import com.sap.sdt.j2ee.tools.usages.TargetUsagesFileReader2;
import com.sap.sdt.j2ee.tools.usages.UsageTemplateFileReader;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.aserv.admin.AppendConfigFileReaderIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyList;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyListIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredList;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredListIF;
import com.sap.sdt.ucp.aserv.admin.ApplUpgradeListIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackException;
import com.sap.sdt.ucp.aserv.exception.ApplPackLoadException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the upgrade configuration files (keep, undeploy, transport, predecessor, mapping, usage
 * and product definitions) into lists and maps, or into the standard and shadow cluster models.
 * Every file is parsed through load(), which shares one lazily built ApplUpgradeList. Each file is
 * set through its setter before the matching load method is called.
 */
public class ApplPackFileLoader implements MsgIdConstants {
    
  /** The standard system cluster for upgrade */
  private J2EEEngineClusterIF standardSystem = null;

  /** The shadow cluster for upgrade */
  private J2EEEngineClusterIF shadowSystem = null;

  /** Trace logger */
  private LoggerIF logger = null;

  /** File containing usage mapping data */
  private SdtFile mappingFile = null;

  /** File containing product mapping data */
  private SdtFile productMappingFile = null;

  /** File containing product fellowship mapping data */
  private SdtFile productFellowshipFile = null;

  /** File containing special usage dependencies data */
  private SdtFile specialUsageDepsFile = null;

  /** File containing target components list */
  private SdtFile targetUsageDefinitionFile = null;

  /** File containing source components list */
  private SdtFile sourceUsageDefinitionFile = null;

  /** File containing target product list */
  private SdtFile targetProductDefinitionFile = null;

  /** File containing predessesor components */
  private SdtFile predecessorFile = null;

  /** File containing keep list */
  private SdtFile keepFile = null;

  /** File containing undeploy list */
  private SdtFile undeployFile = null;

  /** Product Config file */
  private SdtFile applConfigFile;

  /** Source Product Definition File*/
  private SdtFile sourceProductDefinitionFile;

  /** Appl cofig file analyzer */
  private ApplUpgradeListIF upgradeList = null;

  /** Existing source products*/
  private ProductIF[] products = null;

  /** File containing transport list */
  private SdtFile transportComponentDefFile = null;

  /** File containing usage templates definition*/
  private SdtFile usageTempaltesFile = null;

  /** File containing additional components definition */
  private SdtFile additionalComponentsFile = null;
  
  /** File containing ABAP product usages definition */
  private SdtFile abapProductUsagesFile = null;
  
  /**
   * The file system for the upgrade.
   */
  private FileSystemIF fileSystem = null;
  
  /**
   * This is set by initTargetUsageDefSpecial() and read by the usage query methods.
   */
  private TargetUsagesFileReader2 targetUsagesReader;
  
  /**
   * This is set by loadUsageTempaltesFile() and read by getDefaultUsageTemplate().
   */
  private UsageTemplateFileReader reader;
  /**
   * This is set by initTargetProductDefSpecial() and read by getFileRawProducts() and
   * getFileRawProductsDeps().
   */
  private TargetProductsFileReader2 productsReader;

  /**
   * Constructor.
   * 
   * @param rootJ2eeElement 
   *            The root J2EE element
   * @param applConfigFile 
   *            The application configuration file
   * @param upgradeFileSystem 
   *            The upgrade file system.
   * @param logger 
   *            Trace logger           
   */
  public ApplPackFileLoader(RootJ2EEElementIF rootJ2eeElement,
      SdtFile applConfigFile,
      FileSystemIF upgradeFileSystem,
      LoggerIF logger) {
    this.standardSystem = rootJ2eeElement.getStandardSystem();
    this.shadowSystem = rootJ2eeElement.getShadowSystem();
    this.applConfigFile = applConfigFile;
    this.fileSystem = upgradeFileSystem;
    this.logger = logger;
    // This must stay after standardSystem is assigned, because it reads that field. The array
    // saved here is the snapshot that restoreSourceProducts() later writes back.
    this.products = getExistingSourceProducts();
  }
  
  /**
   * Returns the standardSystem cluster.
   * 
   * @return The standardSystem cluster
   */
  public J2EEEngineClusterIF getStandardSystem() {
    return this.standardSystem;
  }

  /**
   * Returns the shadowSystem cluster
   * 
   * @return The shadowSystem cluster
   */
  public J2EEEngineClusterIF getShadowSystem() {
    return this.shadowSystem;
  }

  /**
   * Returns the logger
   * 
   * @return The logger
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * Sets the logger
   * 
   * @param logger
   *            The logger
   */
  public void setLogger(LoggerIF logger) {
    this.logger = logger;
  }

  /**
   * Load the keep list.
   * 
   * @return The load keep list.
   */
  public ApplPackKeyListIF loadKeepList() throws DetectUsageException {

    if (!exists(keepFile)) {
      throw new DetectUsageException("msg.j2ee.tools.bs.E009", keepFile.getAbsolutePath());
    }
    // The key list is bound to its file and section name, and filled by load().
    ApplPackKeyList list = new ApplPackKeyList(keepFile, "KEEP_LIST");
    load(list);
    return list;
  }
  
  /**
   * Return the transport component list
   * 
   * @return The transport component list.
   */
  public ApplPackKeyListIF loadTranspotComponentList() throws DetectUsageException {
    
    if (!exists(transportComponentDefFile)) {
      throw new DetectUsageException("msg.j2ee.tools.bs.E016", transportComponentDefFile.getAbsolutePath());
    }
    ApplPackKeyList list = new ApplPackKeyList(transportComponentDefFile, "TRANSPORT_LIST");
    load(list);
    return list;
  }
  
  /**
   * Set the transport list file
   * 
   * @param transportComponentDefFile
   *            The transport list file.
   */
  public void setTransportComponentDefinitionFile(SdtFile transportComponentDefFile) {
    this.transportComponentDefFile = transportComponentDefFile;
  }


  /**
   * Return the undploy list
   * 
   * @return The undeploy list.
   */
  public ApplPackKeyListIF loadUndeployList() throws DiagException {
    
    if (!exists(undeployFile)) {
      throw new DetectUsageException("msg.j2ee.tools.bs.E015", undeployFile.getAbsolutePath());
    }
    ApplPackKeyList list = new ApplPackKeyList(undeployFile, "UNDEPLOY_LIST");
    load(list);
    // The list read from the file is then extended with components the analyzer reports for
    // deletion. The file entries come first and are never removed.
    scanForUndeployComponents(list);
    return list;
  }

  /**
   * Temp and lib directories come from the upgrade file system, so both must be available before
   * any scan.
   */
  protected SDUAnalyzerIF getAnalizer()
      throws SDUAnalyzerCreationException {
    String libDir = this.fileSystem.getLibDir().getAbsolutePath();
    String tempDir = this.fileSystem.getTempDir().getAbsolutePath();
    SDUAnalyzerProperties anaProp = new SDUAnalyzerProperties(tempDir, libDir, logger);
    // The analyzer factory is chosen by the shadow (target) system version, not by the source
    // version.
    final String targetVersion = getShadowSystem().getVersion();
    SDUAnalyzerIF analyzer = J2eeFactoryManager.getSDUAnalyzerFactory(targetVersion).createSDUAnalyzer(anaProp);
    return analyzer; 
  }
  
  /**
   * Scann all components to be upgraded and extract components to be undeployed
   * 
   * @param undeployList The undeploy list to be extended
   */
  private void scanForUndeployComponents(ApplPackKeyList undeployList)
      throws ApplPackLoadException, SDUAnalyzerCreationException, SDUAnalyzerProcessingException {

    // The analyzer is created anew on every scan; see getAnalizer().
    SDUAnalyzerIF sduAnalizer = getAnalizer();
    ManagedComponentIF[] sourceReleaseComponents = getStandardSystem().getManagedComponents();
    // This loop only traces the source components; it does not change the undeploy list.
    for (int i = 0; i < sourceReleaseComponents.length; i++) {
      ManagedComponentIF sourceComp = sourceReleaseComponents[i];
      logger.info(this.getClass(), sourceComp.getFullComponentName());
      logger.info(this.getClass(), sourceComp.getType());
    }
    // Only target components whose archive exists on disk are analyzed. The rest are logged and
    // skipped, so the list grows only from archives that are present.
    ManagedComponentIF[] targetReleaseComponents = getShadowSystem().getManagedComponents();
    for (ManagedComponentIF currentComponent : targetReleaseComponents) {
      SDTDeliveryUnitIF deliveryUnit = currentComponent.getCurrentDeliveryUnit();
      String archive = deliveryUnit.getArchiveLocation();
      if (archive != null && new File(archive).exists()) {
        ManagedComponentIF[] undeployComponents = sduAnalizer.getComponentsToDelete(archive, 0);
        for (ManagedComponentIF undeployComponent : undeployComponents) {
          ApplPackKeyIF undeployKey = new ApplPackKey(
              undeployComponent.getName(),
              undeployComponent.getVendor());
          // Keys already in the list, whether from the file or from an earlier archive, are not
          // added twice. Only newly added keys are logged.
          if (!undeployList.contains(undeployKey)) {
            undeployList.add(undeployKey);
            logger.info(
                this.getClass(),
                "msg.j2ee.tools.bs.M116",
                undeployComponent.getFullComponentName());
          }
        }
      } 
      else {
        logger.info(this.getClass(), "msg.j2ee.tools.bs.M117", currentComponent.getFullComponentName());
      }
    }
  }

  /**
   * Set the keep file list
   * 
   * @param keepFile
   *            The keep file
   */
  public void setKeepFile(SdtFile keepFile) {
    this.keepFile = keepFile;
  }

  /**
   * Loads the usage mapping
   * 
   * @return The usage mapping, empty if the mapping file does not exist
   */
  public Map<String, List<UsageIF>> loadUsageMapping() throws DetectUsageException {

    // A missing or unset mapping file is not an error: an empty, modifiable map is returned, so
    // callers can rely on a non-null result.
    if (!exists(mappingFile)) {
      // The path is written as the text "null" when no file was set, so the log message can still
      // be built.
      logger.info(this.getClass(), "msg.j2ee.tools.bs.E100",
          mappingFile == null ? "null" : mappingFile.getAbsolutePath());
      return (new HashMap<String, List<UsageIF>>());
    }
    MappingFileReader mapingReader = new MappingFileReader(mappingFile);
    load(mapingReader);
    return mapingReader.getMapping();
  }
  
  /**
   * Loads the product mapping
   * 
   * @return The product mapping
   */
  public Map<String, String> loadProductMapping() throws DetectUsageException {

    if (!exists(this.productMappingFile)) {
       throw new DetectUsageException("msg.j2ee.tools.bs.M113", productMappingFile.getAbsolutePath());
    }
    ProductMappingFileReader mappingReader = new ProductMappingFileReader(this.productMappingFile);
    load(mappingReader);
    return mappingReader.getProductMapping();
  }
  
  /**
   * Loads the special usage dependencies
   * 
   * @return The special usage dependencies
   */
  public Map loadSpecialUsageDeps() throws DetectUsageException {

    if (!exists(this.specialUsageDepsFile)) {
       throw new DetectUsageException("msg.j2ee.tools.bs.M114", specialUsageDepsFile.getAbsolutePath());
    }
    SpecialUsageDepsReader mappingReader = new SpecialUsageDepsReader(specialUsageDepsFile);
    load(mappingReader);
    return mappingReader.getSpecialDeps();
  }
  

  /**
   * Set the mapping file
   * 
   * @param mappingFile
   *            The mapping file
   */
  public void setMappingFile(SdtFile mappingFile) {
    this.mappingFile = mappingFile;
  }
  
  /**
   * Set the product mapping file
   * 
   * @param _productMappingFile product mapping file     
   */
  public void setProductMappingFile(SdtFile _productMappingFile) {
    this.productMappingFile = _productMappingFile;
  }

  
  /**
   * Set the special usage dependencies file
   * 
   * @param _specialUsageDepsFile
   *            The special usage dependencies file
   */
  public void setSpecialUsageDepsFile(SdtFile _specialUsageDepsFile) {
    this.specialUsageDepsFile = _specialUsageDepsFile;
  }

  /**
   * Load the predecessors
   * 
   * @return The predecessor list
   */
  public ApplPackPredListIF loadPredecessors() throws DiagException {
    if (!exists(predecessorFile)) {
      throw new DetectUsageException("msg.j2ee.tools.bs.E008", predecessorFile.getAbsolutePath());
    }
    ApplPackPredList applPackPredList = new ApplPackPredList(predecessorFile); 
    load(applPackPredList);
    // Predecessors named in the file are loaded first. Those found by analyzing target archives
    // are added afterwards through the locator, which looks them up in the standard system.
    scanForPredecessorComponents(applPackPredList);
    return applPackPredList;
  }
  
  /**
   * Scann all components to be upgraded and extract corresponding predecessor
   * components in the source system. 
   * 
   * @param applPackPredList 
   *           The predecessor list.
   */
  private void scanForPredecessorComponents(ApplPackPredList applPackPredList)  
    throws ApplPackLoadException, SDUAnalyzerCreationException, SDUAnalyzerProcessingException,
    VersionFormatException {

    SDUAnalyzerIF sduAnalizer = getAnalizer();
    ManagedComponentIF[] targetReleaseComponents = getShadowSystem().getManagedComponents();
    ApplPredessesorComponentsLocator predecessorsLocator = 
      new ApplPredessesorComponentsLocator(getStandardSystem(), logger);
    
    for (ManagedComponentIF currentComponent : targetReleaseComponents) {
      SDTDeliveryUnitIF deliveryUnit = currentComponent.getCurrentDeliveryUnit();
      String archive = deliveryUnit.getArchiveLocation();
      // As in scanForUndeployComponents, a missing or null archive location is logged and skipped
      // rather than treated as an error.
      if (archive != null && new File(archive).exists()) {
        List <ManagedComponentIF> renamedComponents = sduAnalizer.getComponentPredecessors(archive);
        predecessorsLocator.addExistingPredessesorComponents(applPackPredList, renamedComponents);
      } 
      else {
        logger.info(this.getClass(), "msg.j2ee.tools.bs.M117", currentComponent.getFullComponentName());
      }
    }
  }

  /**
   * Set the predecessor file
   * 
   * @param predecessorFile
   *            The predecessor file
   */
  public void setPredecessorFile(SdtFile predecessorFile) {
    this.predecessorFile = predecessorFile;
  }

  /**
   * Load the target product definition file into the shadow system
   */
  public void loadProductDefinitionFile() throws DetectUsageException {

    if (!exists(targetProductDefinitionFile)) {
      throw new DetectUsageException(
          "msg.j2ee.tools.bs.E010",
          targetProductDefinitionFile.getAbsolutePath());
    }
    // This reader fills the shadow system directly, and nothing is returned to the caller.
    TargetProductsFileReader productsReader = 
      new TargetProductsFileReader(targetProductDefinitionFile, getShadowSystem());
    load(productsReader);
  }

  /**
   * Set the product definition file
   * 
   * @param productDefinitionFile
   *            The product definition file
   */
  public void setTargetProductDefinitionFile(SdtFile productDefinitionFile) {
    this.targetProductDefinitionFile = productDefinitionFile;
  }

  /**
   * Set the undeploy file
   * 
   * @param _uFile
   *            The undeploy file
   */
  public void setUndeployFile(SdtFile _uFile) {
    this.undeployFile = _uFile;
  }

  /**
   * Load the source usage definition
   */
  public SDTCdComponentsCatalog loadSourceUsageDefinition() throws DetectUsageException {
    
    if (!exists(sourceUsageDefinitionFile)) {
      throw new DetectUsageException(
          "msg.j2ee.tools.bs.E011",
          sourceUsageDefinitionFile.getAbsolutePath());
    }
    // A new catalog is filled on every call, so repeated loads do not add to an earlier result.
    SDTCdComponentsCatalog catalog = new SDTCdComponentsCatalog();
    SourceUsagesFileReader sourceUsagesReader = 
      new SourceUsagesFileReader(sourceUsageDefinitionFile, catalog);
    load(sourceUsagesReader);
    return catalog;
  }

  /**
   * Set the source usage definition file
   * 
   * @param sourceUsageDefinitionFile
   *            The source usage definition file
   */
  public void setSourceUsageDefinitionFile(SdtFile sourceUsageDefinitionFile) {
    this.sourceUsageDefinitionFile = sourceUsageDefinitionFile;
  }
  

  /**
   * Load the target usage definition
   */ 
  public void loadTargetUsageDefinition() throws DetectUsageException {
    
    if (!exists(targetUsageDefinitionFile)) {
      throw new DetectUsageException(
          "msg.j2ee.tools.bs.E007",
          targetUsageDefinitionFile.getAbsolutePath());
    } 
    // This reader loads the definitions into the shadow system and keeps no reader for later
    // queries; use initTargetUsageDefSpecial() for that.
    TargetUsagesFileReader targetUsagesReader = 
      new TargetUsagesFileReader(targetUsageDefinitionFile, getShadowSystem());
    load(targetUsagesReader);
  }
  
  /**
   * Initializes the target usages reader from the target usage definition file.
   * 
   * @return <code>false</code> if the file does not exist
   */
  public boolean initTargetUsageDefSpecial() throws DetectUsageException {
  
    // Unlike loadTargetUsageDefinition(), a missing file is not an error here. It is logged, false
    // is returned, and targetUsagesReader keeps whatever value it had before.
    if (!exists(targetUsageDefinitionFile)) {
      logger.info(
          this.getClass(),
          "msg.j2ee.tools.bs.M101",
          targetUsageDefinitionFile == null ? "null" : targetUsageDefinitionFile.getAbsolutePath());
      return false;
    }
    // The reader is kept so the getFileRaw*, fillUsageComponents and isUsageDefinedInXml methods
    // can query it after this call.
    this.targetUsagesReader = new TargetUsagesFileReader2(targetUsageDefinitionFile, getShadowSystem());
    load(targetUsagesReader);
    return true;
  }

  /**
   * Returns the usages read from the target usage definition file.
   */
  public UsagesIF getFileRawUsages() throws ParseUsageFileException {
  
    // The reader exists only after initTargetUsageDefSpecial() has returned true at least once.
    // SDT.check guards against using it before then.
    SDT.check(targetUsagesReader != null,
        "targetUsagesReader is null and it is not usable, init it first by calling initTargetUsageDefSpecial");
    return targetUsagesReader.getUsagesFilledFromFile();
  }

  /**
   * Returns the usage dependencies read from the target usage definition file.
   */
  public Map getFileRawUsagesDeps() throws ParseUsageFileException {
  
    SDT.check(targetUsagesReader != null,
        "targetUsagesReader is null and it is not usable, init it first by calling initTargetUsageDefSpecial");
    return targetUsagesReader.getRawUsageDeps();
  }
  
  /**
   * Fills the components of the given usage from the target usage definition file.
   */
  public void fillUsageComponents(UsageIF usage) throws ParseUsageFileException, NotValidAttributeException,
  DetectUsageException {

    SDT.check(targetUsagesReader != null,
        "targetUsagesReader is null and it is not usable, init it first by calling initTargetUsageDefSpecial");

    targetUsagesReader.fillUsageComponents(usage);
  }

  /**
   * Set the target usage definition file
   * 
   * @param targetUsageDefinitionFile
   *            The target usage definition file
   */
  public void setTargetUsageDefinitionFile(SdtFile targetUsageDefinitionFile) {
    this.targetUsageDefinitionFile = targetUsageDefinitionFile;
  }

  /**
   * Load the source product definition
   */
  public Map loadSourceProductDefinitionFile() throws DetectUsageException {
    
    if (!exists(sourceProductDefinitionFile)) {
      throw new DetectUsageException(
          "msg.j2ee.tools.bs.E010",
          sourceProductDefinitionFile.getAbsolutePath());
    }
    SourceProductsFileReader productsReader = 
      new SourceProductsFileReader(sourceProductDefinitionFile, getStandardSystem().getUsages());
    load(productsReader);
    return productsReader.getSourceProductComponents();
  }

  /**
   * Set the source product definition file
   * 
   * @param sourceProductDefinitionFile
   *            The product definition file
   */
  public void setSourceProductDefinitionFile(SdtFile sourceProductDefinitionFile) {
    this.sourceProductDefinitionFile = sourceProductDefinitionFile;
  }
  
  /**
   * Returns the source product definition file
   * 
   * @return The source product definition file
   */
  public SdtFile getSourceProductDefinitionFile() {
      return sourceProductDefinitionFile;
  }
  

  /**
   * Returns the current products of the standard system.
   * 
   * @return The existing products
   */
  private ProductIF[] getExistingSourceProducts() {
    // The result is read once, at construction time, and kept as the saved source products.
    return standardSystem.getUsages().getCurrentProducts();
  }

  /**
   * Load and parse a config file using the given reader
   * 
   * @param reader 
   *            The config file reader
   */
  protected void load(AppendConfigFileReaderIF reader) throws DetectUsageException {
    // The logger is handed to the reader before loading so that messages from the reader go to the
    // same trace as this loader's.
    reader.setLogger(logger);
    try {
      reader.load(getApplUpgradeList());
    }
    catch(ApplPackException e) {
      // A reader failure is reported under the path of the file the reader was parsing, while a
      // failure to build the upgrade list is reported under applConfigFile.
      throw new DetectUsageException(
          "msg.j2ee.tools.bs.E012",
          new String[] { reader.getConfigFilePath() },
          e);
    }
  }

  /**
   * Load the appl upgrade list as specified by applConfigFile
   * 
   * @return The appl upgrade list
   */
  protected ApplUpgradeListIF getApplUpgradeList() throws DetectUsageException {

    // The upgrade list is built once, on first use, and then shared by every later load() call, so
    // all readers see the same instance. It is built from the products captured in the
    // constructor, not from the products current at call time. If applConfigFile is null, nothing
    // is built and null is returned on every call.
    if (upgradeList == null && applConfigFile != null) {
      try {
        upgradeList = new ApplUpgradeList(applConfigFile, products, getLogger());
      } 
      catch (ApplConfigLoadException e) {
        // Both construction failures are reported under the same message id with the config file
        // path, so callers cannot tell a load error from a version format error except by the
        // wrapped cause.
        throw new DetectUsageException(
            "msg.j2ee.tools.bs.E012", 
            new String[] {applConfigFile.getAbsolutePath()}, e);
      }
      catch (VersionFormatException e) {
        throw new DetectUsageException(
            "msg.j2ee.tools.bs.E012", 
            new String[] {applConfigFile.getAbsolutePath()}, e);
      }
    } 
    return upgradeList;
  }

  
  /**
   * Return <code>true</code> if the file exists
   * 
   * @param file
   *            The file
   * @return <code>true</code> if the file exists
   */
  private boolean exists(SdtFile file) {
    // This is the single null-safe existence test used before every load. Null and a nonexistent
    // file are handled the same way.
    return file != null && file.exists();
  }

  /**
   * Clear all usages from both standard and shadow system.
   */
  public void clearUsages() {
    // Usages are cleared in both clusters. clearTargetUsages() clears only the shadow cluster,
    // leaving the source usages in place.
    standardSystem.clearUsages();
    shadowSystem.clearUsages();
  }

  /**
   * Clear all usages from shadow system.
   */
  public void clearTargetUsages() {
    shadowSystem.clearUsages();
  }

  /**
   * Set the source system products to the saved source products 
   */
  public void restoreSourceProducts() {
    // This writes back the array captured when this loader was constructed, undoing any product
    // changes made to the standard system since then.
    standardSystem.getUsages().setCurrentProducts(products);
  }
   
  /**
   * Initializes the products reader from the target product definition file.
   * 
   * @return <code>false</code> if the file does not exist
   */
  public boolean initTargetProductDefSpecial() throws DetectUsageException {
  
    // A missing target product file is logged, and false is returned instead of throwing;
    // productsReader is left unchanged.
    if (!exists(targetProductDefinitionFile)) {
      logger.info(
          this.getClass(),
          "msg.j2ee.tools.bs.M102",
          targetProductDefinitionFile == null ? "null" : targetProductDefinitionFile.getAbsolutePath());
      return false;
    }
    productsReader = new TargetProductsFileReader2(targetProductDefinitionFile, getShadowSystem());
    load(productsReader);
    return true;
  }

  /**
   * Returns the products read from the target product definition file.
   */
  public ProductIF[] getFileRawProducts() {
  
    // The products reader exists only after initTargetProductDefSpecial() has returned true at
    // least once.
    SDT.check(productsReader != null,
        "productsReader is null and it is not usable, init it first by calling initTargetProductDefSpecial");
    return productsReader.getProductsFilledFromFile();
  }

  /**
   * Returns the product dependencies read from the target product definition file.
   */
  public Map<String, String> getFileRawProductsDeps() {
  
    SDT.check(productsReader != null,
        "productsReader is null and it is not usable, init it first by calling initTargetProductDefSpecial");
    return productsReader.getRawProductDeps();
  }
  
  /**
   * Loads the product fellowship mapping.
   */
  public Map<String, List<String>> getFellowshipProductsMap() throws DetectUsageException {

     if (!exists(this.productFellowshipFile)) {
         throw new DetectUsageException("msg.j2ee.tools.bs.M115", productFellowshipFile.getAbsolutePath());
     }
     ProductFellowshipFileReader mappingReader = new ProductFellowshipFileReader(this.productFellowshipFile);
     load(mappingReader);
     return mappingReader.getProductFellowship();
  }

  /**
   * This must be set before getFellowshipProductsMap() is called.
   */
  public void setProductFellowshipFile(SdtFile _productFellowshipFile) {
    this.productFellowshipFile = _productFellowshipFile;
  }

  /**
   * Loads the usage templates and keeps the reader for later queries.
   */
  public Map<String,String> loadUsageTempaltesFile() throws DetectUsageException {

     if (!exists(this.usageTempaltesFile)) {
         throw new DetectUsageException("msg.j2ee.tools.bs.M100", usageTempaltesFile.getAbsolutePath());
     }
     // The reader is kept in a field so getDefaultUsageTemplate() can query it later. Each call
     // replaces the reader kept by the previous call.
     reader = new UsageTemplateFileReader(this.usageTempaltesFile);
     load(reader);
     return reader.getUsageTemplateMap();
  }

  public SdtFile getUsageTempaltesFile() {
    return usageTempaltesFile;
  }

  public void setUsageTempaltesFile(SdtFile usageTempaltesFile) {
    this.usageTempaltesFile = usageTempaltesFile;
  }

  /**
   * Returns the default usage template read by loadUsageTempaltesFile.
   */
  public String getDefaultUsageTemplate() {

    // This is valid only after loadUsageTempaltesFile() has run successfully at least once.
    SDT.check(reader != null,
        "reader is null and it is not usable, init it first by calling loadUsageTempaltesFile");

    return reader.getDefaultUsageTempalte();
  }
  
  /**
   * Loads additional components
   */
  public void loadAdditionalComponents() throws DetectUsageException {
    
    if (!exists(additionalComponentsFile)) {
      throw new DetectUsageException(
          "msg.j2ee.tools.bs.M103",
          additionalComponentsFile.getAbsolutePath());
    }
    // This local reader hides the field of the same name, so loading additional components never
    // replaces the template reader used by getDefaultUsageTemplate().
    AdditionalComponentsFileReader reader = 
      new AdditionalComponentsFileReader(this.additionalComponentsFile, shadowSystem);
    load(reader);
  }

  public SdtFile getAdditionalComponentsFile() {
    return additionalComponentsFile;
  }

  public void setAdditionalComponentsFile(SdtFile additionalComponentsFile) {
    this.additionalComponentsFile = additionalComponentsFile;
  }
  
  /**
   * Checks whether the usage is defined in the target usage definition file.
   */
  public boolean isUsageDefinedInXml (String name, String vendor) {
  
    SDT.check(targetUsagesReader != null,
        "targetUsagesReader is null and it is not usable, init it first by calling initTargetUsageDefSpecial");
    return targetUsagesReader.isUsageDefinedInXml (name, vendor);
  }
  
  /**
   * Loads ABAP Product Usages into map
   */
  public Map getABAPProductsUsagesMap() throws DetectUsageException {

    if (!exists(this.abapProductUsagesFile)) {
      // When no file was set, the message names the file by its default name instead of a path.
      throw new DetectUsageException(
          "msg.j2ee.tools.bs.M118", 
          abapProductUsagesFile == null? "ABAPProductUsages.xml" : abapProductUsagesFile.getAbsolutePath());
    }
    ABAPProductUsagesFileReader mappingReader = new ABAPProductUsagesFileReader(this.abapProductUsagesFile);
    load(mappingReader);
    return mappingReader.getABAPProductUsages();
  }
  
  /**
   * Set the ABAP Product Usages file
   * @param _abapProductUsagesFile
   */
  public void setABAPProductsUsagesFile(SdtFile _abapProductUsagesFile) {

    this.abapProductUsagesFile  = _abapProductUsagesFile;
  }
}
