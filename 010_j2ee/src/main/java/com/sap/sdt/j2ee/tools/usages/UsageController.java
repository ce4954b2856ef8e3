package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.j2ee.aserv.UTLExtractionBuilderProps;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.ProductUsageRelationIF;
import com.sap.sdt.j2ee.model.SDTJ2EEEngineSCS;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.UsageComponentRelationIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.appl.ApplPackFileLoader;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyListIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.ucp.tools.devmode.DevModeHelper;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * This class encapsulates all the functionality according the usages
 * and it's components detection.
 */
public class UsageController implements LoggingEnabledIF, MsgIdConstants, UsageDetectorTraceIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/UsageController.java#1 $";
  
  private static String ACTIVE_PRODUCTS_VAR = "/ACTIVE/PRODUCTS";
  private static String UTL_INITIAL_COMPONENTS = "/UTL/INITIAL/COMPONENTS";
  private static String UTL_INITIAL_COMPONENTS_LOCATIONS = "/UTL/INITIAL/LOCATIONS";
  private static String UTL_CURRENT_COMPONENTS = "/UTL/CURRENT/COMPONENTS";
  private static String UTL_CURRENT_COMPONENTS_LOCATIONS = "/UTL/CURRENT/LOCATIONS";
  
  private static final String COLUMN_COMPONENT_NAME = "COMPONENT_NAME";
  private static final String COMPONENT_VENDOR = "COMPONENT_VENDOR";
  private static final String COMPONENT_MANDATORY = "COMPONENT_MANDATORY";
  private static final String COMPONENT_VERSION = "COMPONENT_VERSION";
  private static final String COMPONENT_INVERSE = "COMPONENT_INVERSE";
  
  private static final String VALUE_YES = "yes";
  private static final String ALL_VERRSION = "*";
  
  
  
  /**
   * Keys are component names and values their locations. The field is null until
   * detectTargetUsagesComponentVector has run to its end.
   */
  private Map<String , String> usedUTLComps ;  //contains all the components used by UTL
  /**
   * This is filled by createCaschedArchiveDataHandler with createNew false and reused afterwards.
   */
  private ArchiveDataHandler archiveDataHandler; // contains all the archives data and is cached in order to enhance performance
  private LoggerIF log = new NullLogger(); // logger for the controller
  private FileSystemIF fileSystem; // the file system object
  private ApplPackFileLoader applPackLoader = null;
  
  /**
   * Creates the controller for the given file system and application pack loader.
   */
  public UsageController(FileSystemIF fSystem, ApplPackFileLoader applPackLoader) {
    SDT.check(fSystem != null, "The fSystem object given is null");
    this.fileSystem = fSystem;
    this.applPackLoader = applPackLoader;
    // The logger is taken from the application pack loader, so a null loader fails here even
    // though only fSystem is checked.
    setLogger(applPackLoader.getLogger());
  } 


  /**
   * Detect the existence of usages in the system vector. The J2EE detection module is used for
   * the real usage detection.
   * @param pcx the phase context object
   * @throws DetectUsageException if any error during the detection occurs
   */
  public void detectUsages(PhaseContextIF pcx) throws DetectUsageException
  {
    // clear any previous detected uages
    applPackLoader.clearUsages();
    
    // The phase context must be a J2eePhaseContextIF, otherwise the cast fails before anything is
    // detected.
    J2EEEngineClusterIF standardSystem = ((J2eePhaseContextIF)pcx).getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
    // Installed product and instance data is read first, then the usage detection runs, and only
    // then are the source products restored and the variables written from the result.
    obtainInstalledPPMSObjectsInfo(standardSystem);
    detectSourceUsages(pcx.getVariableAdmin().getLocalVariableHandler(),pcx.getDialogFactory());
    
    applPackLoader.restoreSourceProducts();
    
    updateVariableHandlerVariables(pcx.getVariableHandler());
  }
  
  /**
   * Detect the usages in source release. The source library directory is used for dependencies checks.
   * @param varHandler the variable handler.
   * @param dialogFactory the dialog factory
   * @throws DetectUsageException
   */
  public void detectSourceUsages(LocalVariableHandlerIF varHandler, DialogFactoryIF dialogFactory) throws DetectUsageException {
    J2EEEngineClusterIF standardSystem = applPackLoader.getStandardSystem();
    String secStoreLibDir = standardSystem.getJ2EEEngineSCS().getLibDir();
    trc.info(getClass(),"Detecting start release usages where start release system has version {0}",standardSystem.getVersion());
    UsageDetectorFactoryIF factory = J2eeFactoryManager.getUsageDetectorFactory(standardSystem.getVersion());
    UsageDetectorProperties properties = new UsageDetectorProperties(log,fileSystem,dialogFactory,varHandler,applPackLoader.loadSourceUsageDefinition());
    UsageDetectorIF detector = factory.createUsageDetector(properties, standardSystem);
    try {
      ((SDTJ2EEEngineSCS)standardSystem.getJ2EEEngineSCS()).setLibDir(fileSystem.getLibDir().getAbsolutePath());
      detector.detectUsages();
      ((SDTJ2EEEngineSCS)standardSystem.getJ2EEEngineSCS()).setLibDir(secStoreLibDir);
    }
    catch (NotValidAttributeException nvae) {
      throw new DetectUsageException("msg.j2ee.usages.256",nvae);
    }  
    log.info(getClass(), "msg.j2ee.usages.15", 
      "" + standardSystem.getUsages().getCurrentUsages().length,
      standardSystem.getUsages().getStrCurrentUsages());
  }
  
  /**
   * This method uses the usage detector in order to find all the usages required for target 
   * release and to store them in the seventh system object. 
   * @param utlHelper the source for the usage <-> component relations
   * @throws DetectUsageException
   */
  public void defineTargetReleaseUsages(UTLComponentsHelper utlHelper) throws DetectUsageException {
    
    SDTSoftwareComponentPossessorIF source = applPackLoader.getStandardSystem();
    SDTSoftwareComponentPossessorIF target = applPackLoader.getShadowSystem();
    // get the target definition from UTL
    Map<String , List<UsageIF> > usageMap = utlHelper.getUsageMap();
    
    // get the mapping between ABAP products and usages extractions
    Map<String,String> abapProductUsage = applPackLoader.getABAPProductsUsagesMap();
    // get products from shadow system and calculate free usages
    
    Map<String, ProductIF> abapProductUsageCovererage = utlHelper.getABAPProductUsageCovererage(abapProductUsage);
    
    // define the usages for target release
    UsageIF[] targetUsages = defineTargetUsages(source.getUsages().getCurrentUsages(), usageMap, abapProductUsageCovererage);
    target.getUsages().setCurrentUsages(targetUsages);
    
    // This must follow setCurrentUsages, because the check reads the target's current usages.
    checkSpecialTargetUsageDeps();
    
    log.info(getClass(), "msg.j2ee.usages.16",
      "" + targetUsages.length,
      target.getUsages().getStrCurrentUsages());  
    // for the usages found get and store the components, that based on them
    trc.info(getClass(),"Loading components for the target release usages");
    utlHelper.makeTargetUsageDefinitions();
    trc.info(getClass(),"Components for the target release where loaded");
  }

  /**
   * Checks some dependencies between the usages. These kind of dependencies cannot be detected in 
   * the usual way and thus their check do no use the standard dependency mechanism
   * @throws DetectUsageException
   */
  private void checkSpecialTargetUsageDeps() throws DetectUsageException {
    // The map goes from a full target usage name to a list of source usage names that must all be
    // active in the source system. Target usages without an entry pass, and the first inactive
    // source usage stops with msg.j2ee.usages.303.
    Map specialDeps = applPackLoader.loadSpecialUsageDeps();
    SDTSoftwareComponentPossessorIF target = applPackLoader.getShadowSystem();
    SDTSoftwareComponentPossessorIF source = applPackLoader.getStandardSystem();

    UsageIF[] trgUsages = target.getUsages().getCurrentUsages();
    String fulltargetUsageName = null;
    for (int i = 0; i < trgUsages.length; i++) {
      fulltargetUsageName = trgUsages[i].getFullUsageName();
      List sourceUsageDeps = (List)specialDeps.get(fulltargetUsageName);
      if (sourceUsageDeps != null) {
        for (int j = 0; j < sourceUsageDeps.size(); j++) {
          String srcUsageName = (String)sourceUsageDeps.get(j);
          if (!source.getUsages().isUsageActive(srcUsageName)) {
            throw new DetectUsageException("msg.j2ee.usages.303", fulltargetUsageName, srcUsageName);
          }
        }
      }
    }
  }
  
  /**
   * Defines which products are activated in target release. A product is marked as active
   * if all of its mandatory usages are activated for target release.
   * @param utlHelper the UTL helper object. The target products are determined on its base
   * @throws DetectUsageException
   */
  public void defineTargetReleaseProducts(UTLComponentsHelper utlHelper) throws DetectUsageException {
    trc.info(getClass(),"Loading product definition");
    utlHelper.processTargetReleaseProducts();
    log.info(getClass(), "msg.j2ee.usages.40");
    defineExistingProducts(applPackLoader.getShadowSystem());
  }
  
  /**
   * Determine the target release products showing them in the seventh system object. 
   * A product is added to the system object if all of its mandatory usages
   * are activated for target release. The final definitions of each product and usages are 
   * already loaded in scope of the seventh system object. It means that the the newly activated
   * options will be taken into account just for the usages already present in the seventh system object.
   */
  private void defineExistingProducts(SDTSoftwareComponentPossessorIF target) {
    UsagesIF usages = target.getUsages();
    ProductIF[] products = usages.getAllProducts();
    for (int i = 0,length = products.length; i < length; i++) {
      ProductIF product = products[i];
      if (productActive(usages, product)) {
        log.info(getClass(), "msg.j2ee.usages.250", "is");
        usages.addToCurrentProducts(product);
        log.info(getClass(), "msg.j2ee.usages.41", product.getFullComponentName());
      }
      else {
        log.info(getClass(), "msg.j2ee.usages.250", "is NOT");
        log.info(getClass(), "msg.j2ee.usages.42", product.getFullComponentName());
      }
    }
  }
  
  /**
   * Checks for a given product if all of its mandatory usages are active for target release.
   * @param usages the usages object used for the check
   * @param product the product which will be checked
   * @return true if all product's mandatory usages are active for target release
   *         false otherwise
   */
  private boolean productActive(UsagesIF usages, ProductIF product) {
    // A product with at least one mandatory relation is active when none of its mandatory usages
    // is missing. A product with only optional relations is active only if at least one of them is
    // current. A product with no relations is inactive. Example: mandatory A present and optional
    // B missing gives true; optional C and D both missing gives false.
    ProductUsageRelationIF[] relations = product.getUsageRelations();
    boolean mandatoryUsages = false;
    boolean usagePresent = false;
    for (int i = 0; i < relations.length; i++) {
      if (relations[i].isMandatory()) {
        mandatoryUsages = true;
      }
      try {
        // getCurrentUsage reports an absent usage by throwing DataModelException, so the catch
        // block below is the "usage not current" branch.
        usages.getCurrentUsage(relations[i].getUsage().getFullUsageName());
        usagePresent = true;
        log.info(getClass(), 
          relations[i].isMandatory() ? "msg.j2ee.usages.48" : "msg.j2ee.usages.43", 
          product.getFullComponentName(), 
          relations[i].getUsage().getFullUsageName());
      }
      catch(DataModelException e) {
        if (relations[i].isMandatory()) {
          log.info(getClass(), "msg.j2ee.usages.45", 
            product.getFullComponentName(), 
            relations[i].getUsage().getFullUsageName());
          // The first missing mandatory usage decides the result. Later relations are neither
          // inspected nor logged.
          return false;
        }
        else {
          log.info(getClass(), "msg.j2ee.usages.44", 
            product.getFullComponentName(),
            relations[i].getUsage().getFullUsageName());
        }
      }
    } // for
    if (mandatoryUsages) {
      log.info(getClass(), "msg.j2ee.usages.46", product.getFullComponentName());
      return true;
    }
    else {
      log.info(getClass(), "msg.j2ee.usages.47", ""+product.getFullComponentName());
      return usagePresent;
    } 
  }
  
  /**
   * Defines the source relese usages in target release()
   * @param sourceUsages the source release usages
   * @param usagesMapping the mapping between source and target release usages
   * @return the array containing the target release usages
   */
  private UsageIF[] defineTargetUsages(UsageIF[] sourceUsages, Map<String , List<UsageIF> > usagesMapping, Map<String , ProductIF> abapProductUsagesMapping) throws DetectUsageException{
    // Two sets are kept so that only one target usage per full usage name is added, even if two
    // UsageIF objects carry the same name. The returned array has no defined order.
    Set<UsageIF> targetUsages = new HashSet<UsageIF>();
    Set<String> targetUsageNames = new HashSet<String>();
    for (int i = 0; i < sourceUsages.length; i++) {
      // A source usage unknown to the UTL mapping gets a second chance through the ABAP product
      // coverage, which may put an entry into usagesMapping.
      if (!usagesMapping.containsKey(sourceUsages[i].getFullUsageName())) {
        checkABAPUsagesAndUpdateUsagesMapping(usagesMapping,abapProductUsagesMapping, sourceUsages[i].getFullUsageName());
      }
      
      // From here on every source usage must have a mapping entry, taken from UTL or from an ABAP
      // product.
      SDT.check(usagesMapping.containsKey(sourceUsages[i].getFullUsageName()), "Usage \'" + sourceUsages[i].getFullUsageName() + " cannot be found in the mapping");
      List trgUsagesFromMap = usagesMapping.get(sourceUsages[i].getFullUsageName());
      UsageIF targetUsage = null;
      // An empty target list adds nothing and logs nothing for this source usage.
      for (int trgIdx = 0; trgIdx < trgUsagesFromMap.size(); trgIdx++) {
        targetUsage = (UsageIF)trgUsagesFromMap.get(trgIdx);
        // A target named "[DELETED]", in any letter case, means the source usage has no successor
        // and adds nothing to the target release.
        if (targetUsage.getName().equalsIgnoreCase("[DELETED]")) {
          log.info(getClass(), "msg.j2ee.usages.158", sourceUsages[i].getFullUsageName());
          continue;
        }
        if (!targetUsageNames.contains(targetUsage.getFullUsageName())) {
          targetUsages.add(targetUsage);
          targetUsageNames.add(targetUsage.getFullUsageName());
        }
        log.info(getClass(), "msg.j2ee.usages.23", 
          sourceUsages[i].getFullUsageName(),
          targetUsage.getFullUsageName());
      }
    }
    return targetUsages.toArray(new UsageIF[targetUsages.size()]);
  }
  
  /**
   * Detect the component vector of target release based on the results of usage detection.
   * The components that are needed for the target release are determined using the mapping 
   * functionality this way obtaining the target usages. After that the components relevant 
   * for each of the usages are found using usages that are already activated. The components
   * of the target release usages are determined and added together with their archive data in
   * the component vector.
   * @param props the (extraction rules) properties object
   * @throws DetectUsageException
   */
  public void detectTargetUsagesComponentVector(UTLExtractionBuilderProps props) throws DetectUsageException {
    // Reset first, so that saveUsedUTLInfo rejects any call unless this method has run to its end.
    usedUTLComps = null;
    trc.info(getClass(),"Loading target release component vector");
    applPackLoader.clearTargetUsages();
    UTLComponentsHelper utlHelper = new UTLComponentsHelper(props, applPackLoader, this, fileSystem);
    // derive the target usages using the mapping facility
    defineTargetReleaseUsages(utlHelper);
    defineTargetReleaseProducts(utlHelper);
    
    
    // With a null suffix the target variables carry no suffix. Because savingStandartSystem is
    // false, ACTIVE_PRODUCTS_VAR is not written for the shadow system.
    updateHandlerVariablesForSystem(applPackLoader.getShadowSystem(), props.getPhaseVariableHandler(), null,false);
    
    SDTSoftwareComponentPossessorIF target = applPackLoader.getShadowSystem();
    String version = applPackLoader.getShadowSystem().getVersion(); //get from shadow sys and not from props
    // derive the initial component vector
    createTRVBasedOnActiveUsages(props.isThrowingErrorOnMissingComponents(), target, version);
    // this map contains all the UTL components known
    usedUTLComps = utlHelper.getSoftwareComponentsContaingUTLDevelopmentComponents();
    trc.info(getClass(),"Target usages component relations where updated with the data in component vector");
  }
  
  /** 
   * Creates the target release component vector from the components of all currently activated
   * usages on the shadow system vector, enhanced with their archive data.
   * 
   * @param throwErrorOnMissingComponents whether a component without archive is an error
   * @param target the target component possessor
   * @param version the target release version
   * @throws DetectUsageException
   */
  public void createTRVBasedOnActiveUsages(boolean throwErrorOnMissingComponents, SDTSoftwareComponentPossessorIF target, String version) throws DetectUsageException {
    try {
      // The cached handler is reused, so the archives directory is read only once across calls
      // that pass createNew false.
      ArchiveDataHandler archiveDataHandler = createCaschedArchiveDataHandler(version,false);
      // Clearing before the transfer keeps components of an earlier run out of the new vector.
      target.clearComponents(); // clear the previous vector (if any)
      transferTargetReleaseComponents();
      trc.info(getClass(),"Target release component vector was loaded");
      
      addArchivesData(archiveDataHandler, target, throwErrorOnMissingComponents, target.getManagedComponents());
      // Usage relations are resolved against the vector only after archive data is added, so in
      // development mode components removed for lacking an archive count as missing here.
      updateTargetUsageComponents(target,target.getUsages().getCurrentUsages());
    }
    catch (DetectUsageException e) {
      throw e;
    }
    catch (DiagException e) {
      throw new DetectUsageException("msg.j2ee.usages.49",e);
    }
    
    trc.info(getClass(),"Target usages component relations where updated with the data in component vector");
  }
  
  /**
   * Returns the UTL structure used that will be build by the passed property object.
   * This method does not change the structure. It is used just for informative purposes 
   * as parsing UTL extraction definitions.
   * @param props the UTL extraction definitions
   * @return the structure
   * @throws DiagException
   */
  public UsagesIF getUTLStructure(UTLExtractionBuilderProps props) throws DiagException {
    UTLComponentsHelper utlHelper = new UTLComponentsHelper(props, applPackLoader, this, fileSystem);
    return utlHelper.getUTLUsagesOnly();
  }
  
  /**
   * Stores in the variable handler the initial/current used components from UTL
   *
   */
  public void saveUsedUTLInfo(VariableHandlerIF vh, boolean initialUTL) {
    // This requires a completed detectTargetUsagesComponentVector, which fills usedUTLComps.
    SDT.check(usedUTLComps != null, "Sorry, you cannot save the used UTL info before using it first! Basically done by calling detectTargetUsagesComponentVector");
    setUsedSCAsForUTL(vh, usedUTLComps, initialUTL);
  }
  
  /**
   * Put the used UTL components inside Variable handler
   *
   * @param handler
   * @param comps
   */
  private void setUsedSCAsForUTL( VariableHandlerIF handler, Map<String , String> comps, boolean initialUTL){
    // first transform the map in two arrays of strings
    List<String> names = new ArrayList<String>();
    List<String> locations = new ArrayList<String>();
    Iterator utlCompsIter = comps.keySet().iterator();
    String key = null;
    
    // Names and locations are filled from the same iteration, so the i-th entry of each joined
    // string belongs to the same map entry. Example: {a=x, b=y} gives "a,b" and "x,y", in map
    // iteration order.
    while (utlCompsIter.hasNext()) {
      key = (String)utlCompsIter.next();
      names.add(key);
      locations.add(comps.get(key));
    }
    String utlComps = StringHelper.getStringWithDelimiter(names,",");
    String utlCompsLocations = StringHelper.getStringWithDelimiter(locations,",");
    // The initial and the current UTL state are kept in separate variable pairs, so saving one
    // never overwrites the other.
    if (initialUTL) {
      handler.setVariable( new StringVariable (UTL_INITIAL_COMPONENTS, utlComps));
      handler.setVariable( new StringVariable (UTL_INITIAL_COMPONENTS_LOCATIONS, utlCompsLocations));
    }
    else {
      handler.setVariable( new StringVariable (UTL_CURRENT_COMPONENTS, utlComps));
      handler.setVariable( new StringVariable (UTL_CURRENT_COMPONENTS_LOCATIONS, utlCompsLocations));
    }
    try {
      handler.save();
    }  
    catch (ConverterSaveException e){
      SDT.check(false, "Error while saving variable handler after update of used components from UTL " 
        + ". Exception class: " + e.getClass().getName() + "Exception message: " + e.getMessage());
    }
  }
 
  /** 
   * Transfers the components from target usages to the target vector.
   */
  private void transferTargetReleaseComponents() throws DetectUsageException {
    trc.info(getClass(),"transferTargetReleaseComponents");
    J2EEEngineClusterIF target = applPackLoader.getShadowSystem();
    UsageIF[] usgsSrc = applPackLoader.getStandardSystem().getUsages().getCurrentUsages();
    UsageIF[] usgs = applPackLoader.getShadowSystem().getUsages().getCurrentUsages();
    
    // An empty source or target usage list is only logged. The transfer still runs and then adds
    // nothing.
    if (usgsSrc.length == 0){
      log.info(getClass(), "msg.j2ee.usages.105");
    }
    
    if (usgs.length == 0){
      log.info(getClass(), "msg.j2ee.usages.104");
    }
    // collect the components from all usages
    for (int i = 0; i < usgs.length; i++) {
      transferUsageComponents(usgs[i],target);
    }
    applPackLoader.getShadowSystem().getManagedComponentsMap();
  }

  public void transferUsageComponents(UsageIF usage, J2EEEngineClusterIF target) throws DetectUsageException {
    try {
      Map currentComponents = target.getManagedComponentsMap();
      ManagedComponentIF[] usageComps = usage.getMandatoryComponents(); 
      for (int j = 0; j < usageComps.length; j++) {
        ManagedComponentIF trgComp = usageComps[j];
        // A component already in the target, for example one shared by two usages, is only logged
        // and not added again.
        if (currentComponents.get(trgComp.getFullComponentName()) != null) {
          log.info(getClass(), "msg.j2ee.usages.301", new Object[] {trgComp.getFullComponentName(), usage.getFullUsageName()});
        } else {
          log.info(getClass(), "msg.j2ee.usages.100",new Object[]{usage.getFullUsageName(),trgComp.getFullComponentName()});
          // Only name and vendor are carried over. Version and archive data are filled in later
          // from the archive data handler.
          String name = trgComp.getName();
          String vendor  = trgComp.getVendor();
          // The type must be exactly "SC" or "DC" (case-sensitive). Any other value is logged and
          // stops the transfer with msg.j2ee.usages.101.
          if ("SC".equals(trgComp.getType())) {
            target.addSoftwareComponent(name, vendor);
          } else if ("DC".equals(trgComp.getType())) {
            target.addDevelopmentComponent(name, vendor);
          } else {
            log.error(getClass(), "msg.j2ee.usages.101",new Object[]{trgComp.getFullComponentName(),trgComp.getType()});
            throw new DetectUsageException("msg.j2ee.usages.101", new String[]{trgComp.getFullComponentName(),trgComp.getType()});
          }
        }
      } 
    } 
    catch (NotValidAttributeException nvae) {
      throw new DetectUsageException("msg.j2ee.usages.102", nvae);
    }
    catch (DetectUsageException due) {
      throw due;
    }
  }  
  /**
   * With createNew false the handler is built once and kept in the field, and later calls return
   * it whatever version is passed. With createNew true a new handler is built from the current
   * directories and returned without replacing the cached one.
   */
  protected ArchiveDataHandler createCaschedArchiveDataHandler(String version, boolean createNew) throws DetectUsageException {
    if (archiveDataHandler != null && !createNew) {
      return archiveDataHandler;
    }
    
    SDUAnalyzerIF analyzer;
    try {
      analyzer = J2eeFactoryManager.getSDUAnalyzerFactory(version).createSDUAnalyzer(new SDUAnalyzerProperties(
          fileSystem.getTempDir().getAbsolutePath(), fileSystem.getLibDir().getAbsolutePath(), log));
    }
    catch (SDUAnalyzerCreationException e) {
      throw new DetectUsageException("msg.j2ee.usages.20", new String[]{version}, e);
    }
    trc.info(getClass(),"Creating archive data handler for directory {0}",fileSystem.getArchivesDir().getAbsolutePath());
    if (createNew) {
      ArchiveDataHandler toret =  new ArchiveDataHandler(analyzer, fileSystem.getArchivesDir());
      toret.initializeDataHandler();
      return toret;
    }
    else {
      archiveDataHandler = new ArchiveDataHandler(analyzer, fileSystem.getArchivesDir());
      archiveDataHandler.initializeDataHandler();
      return archiveDataHandler;
    }
  }
  
  /**
   * For each of the components of the target extracts the mandatory archive
   * data from the SetupDataUnit handler and updates the component in the target.
   * @param archiveDataHandler the handler containing all the archives readed for current release
   * @param target the target whose components need an update with the data from the archive handler
   * @param throwErrorOnMissingComponents whether a component without archive is an error
   * @param compsToUpdate the components passed by the caller
   * @throws DetectUsageException
   */
  private void addArchivesData(ArchiveDataHandler archiveDataHandler, SDTSoftwareComponentPossessorIF target, boolean throwErrorOnMissingComponents, ManagedComponentIF[] compsToUpdate) throws DetectUsageException {
    List components = Arrays.asList(target.getManagedComponents());
    try{
      List<ManagedComponentIF> componentsToRemoveInDEVMode = new ArrayList<ManagedComponentIF>();
      int length = components.size(); // for optimizing purpose
      for (int i = 0; i< length ; i++) {
        try {
          ManagedComponentIF comp = (ManagedComponentIF) components.get(i);
          String name = comp.getName();
          String vendor = comp.getVendor();
          ManagedComponentIF archiveCmp = archiveDataHandler.getMinimalSpComponent(name, vendor);
          // In development mode a component without an archive is recorded as missing and queued
          // for removal rather than treated as an error.
          if (archiveCmp == null && DevModeHelper.isInDevelopmentMode()) {
            // component has no archive -> put it aside for removal
            componentsToRemoveInDEVMode.add(comp);
            DevModeHelper.addMissingComponent(comp.getName(), comp.getVendor());
          } else if (archiveCmp != null) {
            trc.debug(getClass(), "Will update component {0} with archive data {1}", vendor + "/" + name, archiveCmp.getCurrentDeliveryUnit().getArchiveLocation());
            target.updateComponent(archiveCmp);
          } else {
           // component has no archive -> error
            if (throwErrorOnMissingComponents) {
              throw new DetectUsageException("msg.j2ee.usages.21", name, vendor);
            }  
          }
        }
        catch(DetectUsageException ex){
            // In development mode a lookup that throws is only recorded as missing. Unlike a null
            // result, the component is not queued for removal and stays in the vector.
            if(DevModeHelper.isInDevelopmentMode()){
                DevModeHelper.addMissingComponent(((ManagedComponentIF) components.get(i)).getName(),
                        ((ManagedComponentIF) components.get(i)).getVendor());
            }
            else {
              throw ex;
            }
        }
      }
      // remove all no archive components when in DEV mode
      int size = componentsToRemoveInDEVMode.size();
      for (int i = 0; i < size; i++) {
        ManagedComponentIF comp = componentsToRemoveInDEVMode.get(i);
        target.removeComponent(comp.getName(), comp.getVendor());
      }      
    }
    catch (DataModelException ex) {
      // Any DataModelException, from the lookup, the update or the removal, stops the whole pass.
      throw new DetectUsageException("msg.j2ee.usages.22", ex);
    }
  }
  
  /**
   * For each of the passed usages finds in the managed components map of the catalog
   * the corresponding components, add the real one to the usage object and remove the prerent
   * one
   * @param catalog the catalog whose managed components map is used
   * @param currentUsages the usages that will be processed
   * @throws DetectUsageException if there are mandatory components that are missing from the map
   */
  private void updateTargetUsageComponents(SDTSoftwareComponentPossessorIF catalog, UsageIF[] currentUsages) throws DetectUsageException {
    Map<String , ManagedComponentIF> managedCompsMap = catalog.getManagedComponentsMap();
    ManagedComponentIF realComponent = null;
    ManagedComponentIF currentComponent = null;
    List<UsageComponentRelationIF> relations = new ArrayList<UsageComponentRelationIF>();
    int type = 0;
    for (int i = 0; i < currentUsages.length; i++) {
      relations.clear();
      // The relations are copied first because the loop removes and adds components on the same
      // usage. Reading getComponentRelations() again inside the loop would see those changes.
      relations.addAll(Arrays.asList(currentUsages[i].getComponentRelations()));
      for (int j = 0; j < relations.size(); j++) {
        currentComponent = relations.get(j).getComponent();
        type = relations.get(j).getType();
        boolean inverse = relations.get(j).isInverse();
        realComponent = managedCompsMap.get(currentComponent.getFullComponentName());
        if (realComponent == null) {
          // type 1 is a mandatory relation
          if (type == 1 && !inverse) {
            // In development mode a missing mandatory component is tolerated, and the placeholder
            // relation stays on the usage unchanged.
            if (!DevModeHelper.isInDevelopmentMode()) {
              throw new DetectUsageException("msg.j2ee.usages.14", currentComponent.getFullComponentName(), currentUsages[i].getFullUsageName());
            }
          } else {
            // optional dependencies and inverse -> no store, just remove from usage
            currentUsages[i].removeComponent(currentComponent);
          }
        } else {
          // The relation to the placeholder component is always dropped. Unless the relation is
          // inverse, it is replaced by a relation of the same type to the catalog component with
          // the same full name.
          currentUsages[i].removeComponent(currentComponent);
          if (!inverse) { // in case of inverse relation component should not be added
            currentUsages[i].addComponent(realComponent, type);
          }
        }
      }
    }
  }
  
  /**
   * Return the logger.
   * @return LoggerIF logger
   */
  public com.sap.sdt.trace.LoggerIF getLogger() {
    return this.log;
  }

  /**
   * Set a new logger.
   * @param logger
   * @see LoggingEnabledIF#setLogger
   */
  public void setLogger(com.sap.sdt.trace.LoggerIF logger) {
    this.log = logger;
  }
  
  /**
   * Update the variables of handler depending on the necessities of the catalog(SDTSoftwareComponentPossessorIF). 
   * It: 
   * <ul>
   * <li>adds new variables if the variables doesn't exist</li>
   * <li>updates the non necessary variables values</li> 
   * </ul> 
   * In any case the new set of used variables are stored. Note that the old variables remain in the
   * the variable handler.
   * 
   * @param handler handler that should be updated
   */
  public void updateVariableHandlerVariables(VariableHandlerIF handler) {
    // The "_SourceSystem" suffix keeps the source system's presence variables apart from the
    // unsuffixed target variables for the same usage or product.
    updateHandlerVariablesForSystem(applPackLoader.getStandardSystem(), handler, "_SourceSystem",true);
  }
  
  private void updateHandlerVariablesForSystem(SDTSoftwareComponentPossessorIF system, VariableHandlerIF handler, 
    String suffix, boolean savingStandartSystem) {
    // A null suffix is treated as no suffix, so the shadow system variables have plain names.
    if (suffix==null){
      suffix = "";
    }
    
    trc.entering(this.getClass(), "updateVariableHandlerVariables");
    UsagesIF usages = system.getUsages();
    UsageIF[] targetUsages = usages.getAllUsages();
    
    // update the Usages/Present variables
    for (int i=0; i < targetUsages.length; i++){
      updateUsageVariable(usages, targetUsages[i], handler, suffix);
    }
    
    List<String> names = new ArrayList<String>();
    ProductIF[] products = usages.getAllProducts();
    boolean active = false;
    for (int i = 0; i < products.length; i++){
      active = usages.isProductActive(products[i].getFullComponentName());
      updateProductVariable(products[i], handler, active, suffix);
      if (active){
        names.add(products[i].getName());
      }
    }
    
    // Only the standard system writes ACTIVE_PRODUCTS_VAR. It joins the active products with the
    // current products, so a product found by both lists appears twice in the value.
    if (savingStandartSystem) {
      products = usages.getCurrentProducts();
      for (int i = 0; i < products.length; i++){
        names.add(products[i].getName());
      }
      String activeProducts = StringHelper.getStringWithDelimiter(names,",");
      handler.setVariable(new StringVariable(ACTIVE_PRODUCTS_VAR, activeProducts));
    }
    
    try {
      handler.save();
    }  
    catch(ConverterSaveException e){
      SDT.check(false, "Error while saving variable handler after update of the usage presence variables. " 
        + "Exception class: " + e.getClass().getName() + "Exception message: " + e.getMessage());
    }
  
    trc.exiting(this.getClass());
  }
  
  /**
   * Updates the variables that represents the activation of the
   * usages for target release.
   * @param usages the usages to be inspected
   * @param usage the current usage to be inspected
   * @param handler the variable handler that should be updated
   */
  private void updateUsageVariable(UsagesIF usages, UsageIF usage, VariableHandlerIF handler, String suffix){
    String name = getUsagePresentVariableName(usage, suffix);
    BooleanVariable usageVar = new BooleanVariable(name, 
      usages.isUsageActive(usage.getFullUsageName()));
    
    try{
      // An existing variable is updated in place, otherwise it is added, so repeated runs never
      // add a second variable with the same name.
      if ( handler.handlesVariable(name)){
        handler.updateVariableE(usageVar);
      }
      else {
        handler.addVariableE(usageVar);
      }
    }
    catch(Exception e){
      SDT.check(false,"Error updating usage present variables. Usage:" + usage.getFullUsageName(), 
        ". ErrorMessage: " + e.getMessage());
    }
  }
  
  
  private void updateProductVariable(ProductIF product, VariableHandlerIF handler, boolean active, String suffix){
    String name = getProductPresentVariableName(product, suffix);
    BooleanVariable productVar = new BooleanVariable(name, 
      active);
    
    try{
      if ( handler.handlesVariable(name)){
        handler.updateVariableE(productVar);
      }
      else {
        handler.addVariableE(productVar);
      }
    }
    catch(Exception e){
      SDT.check(false,"Error updating product present variables. product:" + product.getFullComponentName(), 
        ". ErrorMessage: " + e.getMessage());
    }
  }
  
  /**
   * Returns the usage <-> variable name mapping for usages
   * @param usage the usage which name of the presence used is returned 
   * @return the name of the usage present variables
   */
  public static String getUsagePresentVariableName(UsageIF usage, String suffix){
    // Every dot in the full name becomes a slash. Example: "A.B" with suffix "_SourceSystem" gives
    // "A/B/Usage/Present_SourceSystem".
    String name = usage.getFullUsageName();
    name = StringHelper.replace(name,".","/");
    return name + "/Usage/Present" + suffix;
  }

  /**
   * Returns the product <-> variable name mapping, that is the variable that is presented for this 
   * product
   * @param product the product which name of the presence variable is returned 
   * @return the name of the product present variables
   */
  public static String getProductPresentVariableName(ProductIF product, String suffix){
    // Every dot in the full name becomes a slash. Example: "A.B" with an empty suffix gives
    // "A/B/Product/Present".
    String name = product.getFullComponentName();
    name = StringHelper.replace(name,".","/");
    return name + "/Product/Present" + suffix;
  }
  
  
  
  /**
   * Detects the components for transport: the components of the transport component list found
   * in the archive directory and not yet in the target system, followed by the target system components.
   * @return the components for transport
   */
  public ManagedComponentIF[] detectComponentsForTransport() throws DetectUsageException{
    
      trc.info(getClass(),"Detecting components for transport");
      SDTSoftwareComponentPossessorIF target = applPackLoader.getShadowSystem();
      Map<String , ManagedComponentIF> targetMap=target.getManagedComponentsMap();
      ManagedComponentIF[] comp = target.getManagedComponents(); 
      String version = applPackLoader.getShadowSystem().getVersion();
      try{
          // A fresh handler is built here, so archives added since the cached handler was created
          // are seen. The cached handler is left as it is.
          ArchiveDataHandler archiveDataHandler = createCaschedArchiveDataHandler(version,true);
          ApplPackKeyListIF list=applPackLoader.loadTranspotComponentList();
          Set<ManagedComponentIF> transporComponents=new HashSet<ManagedComponentIF>();
          ApplPackKeyIF[] keyList=list.getAll();
          for (int i=0;i<keyList.length;i++){
              try{
                  ManagedComponentIF archiveCmp = archiveDataHandler.getComponent(keyList[i].getName(), keyList[i].getVendor());
                  // exclude components that are already available in the target system 
                  if(targetMap.get(ManagedComponent.getFullComponentName(keyList[i].getName(), keyList[i].getVendor())) == null) 
                      transporComponents.add(archiveCmp);
                  }
              catch (DetectUsageException e){
                  // A transport component that cannot be found in the archives is only traced and
                  // left out of the result.
                  trc.info(getClass(),"The component {0} was not found in archive directory.",keyList[i].getName());
              }
          }
          // The result lists the newly found transport components first, in no defined order,
          // followed by all components already in the target system.
          ManagedComponentIF[] detectComp=transporComponents.toArray(new ManagedComponentIF[transporComponents.size()]);
          int length = detectComp.length+comp.length;
          ManagedComponentIF[] transprotComp= new ManagedComponentIF[length];
          System.arraycopy(detectComp, 0, transprotComp, 0, detectComp.length);
          System.arraycopy(comp, 0, transprotComp, detectComp.length, comp.length);
          trc.info(getClass(),"System components for transport are detected");
          return transprotComp;  
        }
      catch (DiagException e) {
          throw new DetectUsageException("msg.j2ee.usages.49",e);
      }
  }
  
  public void detectSourceProducts(ComponentCatalog sourceComponents, PhaseContextIF pcx) throws DetectUsageException, ParseProductFileException, DetectProductException {
    trc.info(getClass(),"Loading source product definitions");
    Map sourceProductComponents = null;
    // The product definition file is optional. Without it the detector receives a null component
    // map.
    if (applPackLoader.getSourceProductDefinitionFile().exists() && applPackLoader.getSourceProductDefinitionFile().isFile()) {
      log.info(getClass(), "msg.j2ee.usages.40");
      sourceProductComponents = applPackLoader.loadSourceProductDefinitionFile();
    }
    // detect the source products
    J2EEEngineClusterIF standardSystem = applPackLoader.getStandardSystem();
    UsageDetectorFactoryIF factory = J2eeFactoryManager.getUsageDetectorFactory(standardSystem.getVersion());
    ProductDetectorIF productDetector = factory.createProducDetector(standardSystem, fileSystem, log, sourceComponents, sourceProductComponents);

    // set the activated products to the vector
    ProductIF[] activeProducts = productDetector.getActiveSourseProducts();
    for (int i = 0; i < activeProducts.length; i++) {
      standardSystem.getUsages().addToCurrentProducts(activeProducts[i]);
    }
  }
  
  
  private void obtainInstalledPPMSObjectsInfo(J2EEEngineClusterIF standardSystem) throws DetectUsageException {
    String secStoreLibDir = standardSystem.getJ2EEEngineSCS().getLibDir();
    UsageDetectorFactoryIF factory = J2eeFactoryManager.getUsageDetectorFactory(standardSystem.getVersion());
    // Dialog factory, variable handler and usage definition stay null because only the installed
    // product and instance data is read here.
    UsageDetectorProperties properties = new UsageDetectorProperties(log,fileSystem,null,null,null);
    UsageDetectorIF detector = factory.createUsageDetector(properties, standardSystem);
    try {
      ((SDTJ2EEEngineSCS)standardSystem.getJ2EEEngineSCS()).setLibDir(fileSystem.getLibDir().getAbsolutePath());
      detector.obtainUTLInfoFromDB();
      ProductIF[] instP = detector.getInstalledPPMSProducts();
      PPMSInstanceIF[] instI = detector.getInstalledPPMSInstances();
      ((SDTJ2EEEngineSCS)standardSystem.getJ2EEEngineSCS()).setLibDir(secStoreLibDir);
      // A null result leaves the PPMS data already stored on the usages untouched.
      if (instP != null) standardSystem.getUsages().setCurrentPPMSProducts(instP);
      if (instI != null) standardSystem.getUsages().setCurrentPPMSInstances(instI);
    }
    catch (NotValidAttributeException nvae) {
      throw new DetectUsageException("msg.j2ee.usages.256",nvae);
    }
  }
  
  /**
   * Determine if the source product is active. It is active if all of its mandatory components are 
   * presented in the source vector.
   * @param productComponents the components of the source product
   * @return true if the product is active
   * @throws NotValidAttributeException
   */
  private boolean isSourceProductActive(StringTable productComponents, ComponentCatalog catalog) throws NotValidAttributeException {
    TableRowIteratorIF it = productComponents.rowIterator();
    TableRowIF  cmpRow ; 
    String name = "";
    String vendor = "";
    String type = "";
    String version = "";
    boolean fulfilled = false;
    while ( it.hasNext()){
      // get the data
      cmpRow = it.next();
      name = cmpRow.getString(COLUMN_COMPONENT_NAME);
      vendor = cmpRow.getString(COMPONENT_VENDOR);
      type = cmpRow.getString(COMPONENT_MANDATORY);
      version = cmpRow.getString(COMPONENT_VERSION);
      boolean mandatory = false;
      if (VALUE_YES.equals(type)){
        mandatory = true;
      }
      boolean inverse;
      try { 
        String strInverse = cmpRow.getString(COMPONENT_INVERSE);
        inverse =  VALUE_YES.equals(strInverse);
      }
      catch (RuntimeException e) {
        trc.warning(getClass(), "Cannot parse the inverse flag. The error message was: {0}", e.getMessage());
        inverse = false;
      }
      // component found, determine and store its version
      trc.info(getClass(),"Current component has name \'{0}\', vendor \'{1}\' and version \'{2}\'",
        new Object[]{name, vendor, version});
      
      ManagedComponentIF detectedComponent = catalog.getComponent(vendor + "/" + name);
      
      boolean equalVersion = false;
      String componentVersion = "";
      if (detectedComponent  != null){
        componentVersion = detectedComponent.getVersion();
      }
      if (version.equals(ALL_VERRSION)){
        equalVersion = true;
      }
      if (componentVersion != null && componentVersion.equals(version)){
        equalVersion = true;
      }
      
      if (detectedComponent != null && equalVersion && mandatory && inverse){
        // mandatory component is present, this means tehe product is not active
        getLogger().info(getClass(), "msg.j2ee.usages.57", vendor + "/" + name + "/" + version);
                    
        fulfilled = false;
        break; // there is no mandatory not fullfilled compoent
      }
      
      if (detectedComponent == null && equalVersion && mandatory && !inverse){
        // mandatory component is missing
        getLogger().info(getClass(), "msg.j2ee.usages.56", vendor + "/" + name + "/" + version);
        fulfilled = false;
        break; // there is no mandatory not fullfilled compoent
      }
      
      if (detectedComponent != null && equalVersion) {
          getLogger().info(getClass(), "msg.j2ee.usages.25", vendor + "/" + name + "/" + version);
          fulfilled = true; // there is at least one fulfilled component
      }
      else {    
          getLogger().info(getClass(), "msg.j2ee.usages.26", vendor + "/" + name + "/" + version);
      }
    }  
    
    return fulfilled;
  }
  
  /**
   * Activate the specified usages and make the necessary component definition.
   * The components of the usages are added to the cluster vector. Afterwards
   * information from Archive is used to enhance the cluster vector.
   * @param additionalUsages
   * @param phaseVH
   * @throws DetectUsageException 
   */
  public void activateNewUsages(Set<Entry<String, UsageIF>> additionalUsages, VariableHandlerIF phaseVH) throws DetectUsageException {
    J2EEEngineClusterIF target = applPackLoader.getShadowSystem();

    String version = target.getVersion();
    ArchiveDataHandler archiveDataHandler = createCaschedArchiveDataHandler(version, false);
    
    UsagesIF targetUsages = target.getUsages();
    
    
    UsageIF newUsage;
    // first add not already activated usages to the vector
    Map<String , UsageIF> processedUsagesForActivation = new HashMap<String , UsageIF>();
    Iterator<Entry<String , UsageIF>> usagesIt = additionalUsages.iterator();
    while (usagesIt.hasNext()) {
      Entry<String , UsageIF> entry = usagesIt.next();
      newUsage = entry.getValue();
      processDependancies(newUsage, targetUsages, processedUsagesForActivation);
    }
    // Presence variables and special dependencies are evaluated only after all new usages and
    // their dependencies are current in the target. If the check fails, those usages stay current,
    // but no components have been added yet.
    updateHandlerVariablesForSystem(applPackLoader.getShadowSystem(), phaseVH, null,false);
    checkSpecialTargetUsageDeps();
    // generating vector based on SetupDataUnit information
    usagesIt = processedUsagesForActivation.entrySet().iterator();
    while (usagesIt.hasNext()) {
      Entry entry = usagesIt.next();
      newUsage = (UsageIF) entry.getValue();
      
      transferUsageComponents(newUsage, target);
      trc.info(getClass(), "Target release component vector was loaded");

      addArchivesData(archiveDataHandler, target, false, newUsage.getMandatoryComponents());

    }
    // Only the newly activated usages, including pulled-in dependencies, get their component
    // relations resolved here. Already active usages are not touched.
    updateTargetUsageComponents(target, getUsagesArray(processedUsagesForActivation));     
  }
  
  /**
   * Returns the passed map values in array
   * @param usages
   * @return array containing values
   */
  private UsageIF[] getUsagesArray(Map<String , UsageIF> usages){
      // The array order follows the HashMap iteration order and is therefore undefined.
      UsageIF[] toRet = new UsageIF[usages.size()]; 
      Iterator<Entry<String , UsageIF>> it = usages.entrySet().iterator();
      int idx = 0;
      while (it.hasNext()){
          Entry<String , UsageIF> entry = it.next();
          toRet[idx] = entry.getValue();
          idx++;
      }
      return toRet;
  }
  
  /**
   * Resolve active dependancies of the usage.
   * @param newUsage
   * @param targetUsages
   * @param targetUsageNames
   */
  private void processDependancies (UsageIF newUsage, UsagesIF targetUsages, Map<String , UsageIF> targetUsageNames ) {
    String newUsageName = newUsage.getFullUsageName();
    // An already active usage ends the walk, so its dependencies are not visited either.
    if (targetUsages.isUsageActive(newUsageName)) {
      log.info(getClass(), "msg.j2ee.usages.300", newUsageName);
      return;
    }
    
    if (targetUsageNames.containsKey(newUsageName)){
        return;
    }
    // The usage is registered before its dependencies are visited. A cycle such as A -> B -> A
    // therefore ends when A is met again, and a usage reachable by several paths is activated only
    // once.
    targetUsageNames.put(newUsageName, newUsage);
    targetUsages.addToCurrentUsages(newUsage);
    UsageIF[] deps = newUsage.getDependencies();
    if (deps != null) {
      for (int i = 0; i < deps.length; i++) {
        processDependancies(deps[i], targetUsages, targetUsageNames);
      }
    }
  }
  
  /**
   * Checks the target usage map if it uses some of the ABAP usages. If it uses then 
   * the replacemnet usages are put as the target usages for this ABAP usage.
   * @param usagesMapping the usage mapping used
   * @param sourceUsage the source usage whose mapping we check
   */
  private void checkABAPUsagesAndUpdateUsagesMapping(Map<String , List<UsageIF> > usagesMapping, 
      Map<String , ProductIF> abapProductUsagesMapping,
      String sourceUsage){
    // Without an ABAP product for the source usage, the mapping is left as it is.
    if (!abapProductUsagesMapping.containsKey(sourceUsage)){
      return;
    }
    
    ProductIF product = abapProductUsagesMapping.get(sourceUsage);
    // Every usage relation of the product becomes a target usage, whether mandatory or optional.
    ProductUsageRelationIF[] usageReleations = product.getUsageRelations();
    List<UsageIF> trgUsages = new ArrayList<UsageIF>();
    for (int i = 0; i <  usageReleations.length; i++) {
      trgUsages.add(usageReleations[i].getUsage());
    }
    // A product without usage relations leaves the mapping unchanged.
    if (trgUsages.size() > 0){
       usagesMapping.put(sourceUsage, trgUsages);
    }
  }
}
