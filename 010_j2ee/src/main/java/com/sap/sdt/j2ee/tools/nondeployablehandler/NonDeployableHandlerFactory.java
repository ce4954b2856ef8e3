/*
 * Handles components that are installed outside normal deployment. It picks a handler for each
 * component by type checks, builds detectors for kernel, IGS, SapJvm and SapHostAgent from config
 * files supplied by the phase context, and collects the detected components together with
 * migration components. Each detector is built anew on each call from the context, logger and log
 * id stored at construction, so nothing is cached between calls and each call reparses its config
 * file. getAllManagedComponents puts the shadow system's managed components first and these
 * detected components after them; the map variant keys the combined result by full component name.
 */
package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.J2eePhaseContext;
import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MigrationComponent;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentDetector;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentSupportPackageIF;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponent;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponent;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelComponentDetails;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmDetector;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmException;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF;
import com.sap.sdt.j2ee.tools.sdmdetection.DetectSDMComponentException;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.RootJumpElementIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NonDeployableHandlerFactory implements MsgIdConstants {
  
  /**
   * Static because the static isNonDeployableComponent traces through it as well as the instance
   * methods; it is also passed on to the kernel and IGS detectors.
   */
  static TracerIF trc = TracerAdmin.getTracer();
  
  /**
   * Read twice: by the kernel detector as its archives file and by getKernelPatchConfig; every
   * file name below is resolved through pcx.getConfigFile.
   */
  private static final String KERNEL_ARCHIVES_FILE_NAME = "kernel.xml";
  
  private static final String KERNEL_INFO_PATTERS_FILE_NAME = "KernelInfoPatterns.xml";
  
  private static final String IGS_ARCHIVES_FILE_NAME = "igs.xml";
  
  private static final String SAPJVM_ARCHIVES_FILE_NAME = "sapjvm.xml";

  private static final String SAPHOSTAGENT_ARCHIVES_FILE_NAME = "saphostagent.xml";

  /**
   * Source of data models, file system, config files and operation info for every detector and
   * handler made here; every method except isNonDeployableComponent dereferences it, so it must
   * not be null.
   */
  protected J2eePhaseContext pcx = null;

  /** The entry point for log operations */
  protected LoggerIF log = null;

  /** The id under which log and tracing course of action will be done */
  protected String logId = null;

  /**
   * Constructor with parameters for J2eePhaseContex, LoggerIF, String
   * @param pcx  J2eePhaseContext
   * @param log LoggerIF
   * @param logId String
   */
  public NonDeployableHandlerFactory(J2eePhaseContext pcx, LoggerIF log, String logId) {
    this.log = log;
    this.logId = logId;
    this.pcx = pcx;
  }

  /**
   * Gives NonDeployableHandler for component if it's not deployable content
   * @param component ManagedComponentIF
   * @return NonDeployableHandlerIF
   */
  public NonDeployableHandlerIF getNonDeployableHandler(ManagedComponentIF component) {
    // The checks run in order: component type first (kernel, IGS), then the type of the current
    // delivery unit (SapJvm, host agent), then MigrationComponent. A component that matches none
    // gets null, so callers must handle a null handler.
    if (component instanceof KernelComponentIF) {
      trc.info(NonDeployableHandlerFactory.class, "Kernel component was found.");
      // Only the kernel handler also gets the operating system of the central instance's host,
      // read through the J2EE data model's standard system.
      return new KernelHandler((KernelComponentIF) component, log, logId, pcx, pcx.getJ2EEDataModel()
          .getRootJ2EEElement().getStandardSystem().getCentralInstance().getInstanceHost().getOpSys());
    }      
    else if (component instanceof IgsComponentIF) {
      trc.info(NonDeployableHandlerFactory.class, "Igs component was found.");
      return new IgsHandler((IgsComponentIF) component, log, logId, pcx);
    }
      else if(component.getCurrentDeliveryUnit() instanceof SapJvmSupportPackageIF) {
        trc.info(NonDeployableHandlerFactory.class, "SAPJVM component was found.");
        return new SapJvmHandler(component, log, logId, pcx);
      }
      else if(component.getCurrentDeliveryUnit() instanceof SapHostAgentSupportPackageIF) {
        trc.info(NonDeployableHandlerFactory.class, "SAPHOSTAGENT component was found.");
        // The cast requires a host agent component to be a SoftwareComponentIF.
        return new SapHostAgentHandler((SoftwareComponentIF)component, log, logId, pcx);
      }
      else if(component instanceof MigrationComponent){
        trc.info(NonDeployableHandlerFactory.class, "Igs component was found.");
        return new MigrationComponentHandler((MigrationComponent)component, log, logId, pcx);
      }
      else
        return null;
  }

  /**
   * Returns if component is nondeployable content
   * @param component ManagedComponentIF
   * @return boolean
   */
  public static boolean isNonDeployableComponent(ManagedComponentIF component) {
    // True when the current delivery unit is a NonDeployableSupportPackageIF or the component is a
    // MigrationComponent. The result is traced at debug level before it is returned.
    boolean result  = (component.getCurrentDeliveryUnit() instanceof NonDeployableSupportPackageIF) || 
               (component instanceof MigrationComponent);
    trc.debug(NonDeployableHandlerFactory.class,"{0} is nondepployable content = {1}", component, Boolean.valueOf(result));
    return result;
  }

  /**
   * Gets Kernel detector
   * @return DetectKernelComponent to get Kernel components
   * @throws DetectKernelComponentException
   */
  protected DetectKernelComponent getKernelDetector() throws DetectKernelComponentException {
    // A new kernel detector is made on each call; it reads two config files, the kernel archives
    // file and the kernel info patterns file.
    trc.debug(getClass(), "Creating Kernel detector...");
    DetectKernelComponent dc = 
      new DetectKernelComponent(pcx.getJumpDataModel(),
          pcx.getJ2EEDataModel(),
          pcx.getFileSystem(),
          pcx.getOperationInfoProvider(),
          pcx.getConfigFile(KERNEL_ARCHIVES_FILE_NAME),
          pcx.getConfigFile(KERNEL_INFO_PATTERS_FILE_NAME),
          logId,
          log,
          trc);
    return dc;
  }

  /**
   * Gets IGS detector
   * @return DetectIgsComponent to get IGS components
   * @throws DetectIgsComponentException
   */
  protected DetectIgsComponent getIgsDetector() throws DetectIgsComponentException {
    
    trc.debug(getClass(), "Creating IGS detector...");
    DetectIgsComponent dc = 
      new DetectIgsComponent(pcx.getJumpDataModel(),
          pcx.getJ2EEDataModel(),
          pcx.getFileSystem(),
          pcx.getOperationInfoProvider(),
          pcx.getConfigFile(IGS_ARCHIVES_FILE_NAME),
          logId,
          log,
          trc);
        return dc;
  }


  /**
   * Builds the SapJvm detector from the patch rules in sapjvm.xml, the OS code from the jump model
   * and the DB code from the J2EE model. A config parse failure arrives as DiagException L008 from
   * getKernelPatchConfig, and a SapJvmException from the constructor is wrapped as L009.
   */
  protected SapJvmDetector getSapJvmDetector() throws DiagException {
    trc.debug(getClass(), "Creating SapJvm detector...");
    KernelPatchConfig patchConfig = getJVMPatchConfig();
    
    RootJumpElementIF jumpRoot = pcx.getJumpDataModel().getRootJumpElement();
    RootJ2EEElementIF j2eeRoot = pcx.getJ2EEDataModel().getRootJ2EEElement();
    
    OSCode osCode = jumpRoot.getOsInfoElement().getOsCode();
    DBCode dbCode = j2eeRoot.getDbSystem().getDbCode();
    SapJvmDetector ret = null;
    try {
      ret =  new SapJvmDetector(j2eeRoot.getStandardSystem(), patchConfig, osCode, dbCode, pcx
          .getOperationInfoProvider().getInfo(), pcx.getFileSystem(), log);

    } catch (SapJvmException e) {
      throw new DiagException("msg.j2ee.tools.nondeployable.L009", e);
    }
    return ret;
  }

  /**
   * Constructs KernelPatchConfig form the file
   * @param cfgFileName the name of the cofing file
   * @return KernelPatchConfig
   * @throws DiagException
   */
  private KernelPatchConfig getKernelPatchConfig(String cfgFileName) throws DiagException {
    try {
      // All four public getters below reuse this with a different file; for example,
      // getIGSPatchConfig parses igs.xml. An XMLException becomes DiagException L008 carrying the
      // file name.
      return new KernelPatchConfig(pcx.getConfigFile(cfgFileName), Collections.EMPTY_MAP, log, pcx.getOperationInfoProvider().getInfo());
    } catch (XMLException e) {
      throw new DiagException("msg.j2ee.tools.nondeployable.L008", 
          new String[]{cfgFileName}, e);
    }
  }

  public KernelPatchConfig getKernelPatchConfig() throws DiagException {
    return getKernelPatchConfig(KERNEL_ARCHIVES_FILE_NAME);
  }

  public KernelPatchConfig getIGSPatchConfig() throws DiagException {
    return getKernelPatchConfig(IGS_ARCHIVES_FILE_NAME);
  }

  public KernelPatchConfig getJVMPatchConfig() throws DiagException {
    return getKernelPatchConfig(SAPJVM_ARCHIVES_FILE_NAME);
  }

  public KernelPatchConfig getSapHostAgentPatchConfig() throws DiagException {
    return getKernelPatchConfig(SAPHOSTAGENT_ARCHIVES_FILE_NAME);
  }

  /**
   * Creates NonDeployableSPDetektors
   * @return NonDeployableSPDetektors
   * @throws DetectSDMComponentException
   * @throws DetectKernelComponentException
   * @throws DetectIgsComponentException
   * @throws DiagException
   */
  public NonDeployableSPDetectorIF[] createNonDeployableSPDetectors() throws DetectSDMComponentException,
  DetectKernelComponentException, DetectIgsComponentException, DiagException {
    NonDeployableSPDetectorIF[] solutions = null;
    // A BC system gets only the kernel and SapJvm detectors, two entries; any other system gets
    // four, in the order kernel, IGS, SapJvm, host agent. All detectors are built eagerly, so one
    // failure aborts the whole call.
    if (pcx.getJ2EEDataModel().getRootJ2EEElement().getStandardSystem().isBCSystemPresent()) {
      log.info(this.getClass(), "msg.j2ee.tools.nondeployable.L013");
      //There is no IGS and SAPHOSTAGENT in a BC system solution
      solutions = new NonDeployableSPDetectorIF[] {getKernelDetector(), getSapJvmDetector()};
    }
    else {
      solutions = new NonDeployableSPDetectorIF[] {getKernelDetector(), getIgsDetector(), getSapJvmDetector(), getSapHostAgentDetector()};
    }
    return solutions;
  }

  /**
   * Creates the OSTribe for the OS
   * @return OSTribe for the OS
   * @throws NoSuchOsTribeException
   */
  protected OSTribe getOSTribe() throws NoSuchOsTribeException {
    // Maps the OS family from the jump model to its tribe; an unknown family raises
    // NoSuchOsTribeException.
    return OSTribe.get(this.pcx.getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsFamily());
  }

  /**
   * Reads saphostagent.xml, takes its archive processing rules for the current OS and DB codes,
   * and takes the name and vendor from its component details. These are passed to the detector
   * together with the OS tribe, operation info and file system.
   */
  private SapHostAgentDetector getSapHostAgentDetector() throws DiagException {
    KernelPatchConfig hostAgentConfig = getSapHostAgentPatchConfig();
    KernelComponentDetails hostAgentDetails = hostAgentConfig.getKernelComponentDetails();
    SapHostAgentDetector ret =
      new SapHostAgentDetector(hostAgentConfig.getArchivesProcessingRules(getOsCode(),
                                                                          getDbCode()), 
          hostAgentDetails.getName(), hostAgentDetails.getVendor(), pcx.getOperationInfoProvider().getInfo(), pcx.getFileSystem(), getOSTribe(), log);
    return ret;
  }

  /**
   * Same DB code lookup that getSapJvmDetector does inline.
   */
  private DBCode getDbCode() {
    return this.pcx.getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getDbCode();
  }

  /**
   * Same OS code lookup that getSapJvmDetector does inline.
   */
  private OSCode getOsCode() {
    return this.pcx.getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsCode();
  }

  /**
   * Collects all kernels on the host. 
   * The kernel directory and all SUBDIRECTORIES of the heterogeneous_di_kernels
   * directory are recognized as kernels
   * @return ManagedComponentIF all kernels on the host
   * @throws DetectKernelComponentException 
   */
  public ManagedComponentIF getKernelComponent() throws DetectKernelComponentException {
    DetectKernelComponent detector = getKernelDetector();
    // The kernel directory comes first, followed by every subdirectory of the heterogeneous DI
    // kernels directory; plain files are skipped. All of them go into one detector call, so e.g.
    // the kernel directory plus two subdirectories gives three directories but one component. The
    // heterogeneous directory is skipped when it is missing or cannot be listed.
    List<File> allDirs = new ArrayList<File>(); 
    allDirs.add(pcx.getFileSystem().getKernelDir());
    File[] kernels = pcx.getFileSystem().getHeterogeneousDIKernels().listFiles();
    if (kernels != null) {
      for (File oneKernel : kernels) {
        if (oneKernel.isDirectory()){
          allDirs.add(oneKernel);
        }
      }
    }
    return detector.getSingleKernelComponent(allDirs.toArray(new File[allDirs.size()]), null);
  }

  /**
   * @return list of all the non deployable components that are installed in the system
   * @throws DetectKernelComponentException 
   * @throws DetectIgsComponentException
   * @throws SDUProviderException 
   */
  public List getNotDeployableComponents() throws DetectKernelComponentException, DetectIgsComponentException, MigrationComponentException, SDUProviderException, DiagException {
    // The list order is migration components first, then kernel, IGS, SapJvm and host agent. Two
    // migration components give six entries. IGS and host agent are added even on a BC system,
    // unlike in createNonDeployableSPDetectors. Any detector exception aborts the call and nothing
    // is returned.
    List<ManagedComponentIF> components = new ArrayList<ManagedComponentIF>();
    components.addAll(getMigrationComponents());
    components.add(getKernelComponent());
    components.add(getIgsComponent());
    components.add(getSapJvmComponent());
    components.add(getSapHostAgentComponent());
    return components;
  }

  private ManagedComponentIF getSapHostAgentComponent() throws DiagException {
    SapHostAgentDetector hostAgentDetector = getSapHostAgentDetector();
    // Detection looks only at the file system's host agent directory.
    return hostAgentDetector.getSingleSapHostAgentComponent(pcx.getFileSystem().getSapHostAgentDir());
  }

  private ManagedComponentIF getSapJvmComponent() throws DiagException {
    // Detection looks at the JVMs directory; each call builds a fresh detector and so reparses
    // sapjvm.xml.
    return getSapJvmDetector().getSingleSapJvmComponent(pcx.getFileSystem().getJvmsDir());
  }

  /**
   * Parses MigrationComponents.xml file and for each entry creates MigrationComponentIF object
   * @return list of MigrationComponents
   * @throws MigrationComponentException
   */
  public List<ManagedComponentIF> getMigrationComponents() throws MigrationComponentException{
    List<ManagedComponentIF> migrationComponents = new ArrayList<ManagedComponentIF>();
    // Component definitions come from the MIGRATION_COMPONENTS table variable in this config file.
    File fileWithMigrationComponents = pcx.getConfigFile("MigrationComponents.xml");
    try {
    VariableHandlerIF migrationComponentsHandler = ConfigFile.getVariableHandler(fileWithMigrationComponents);
    StringTableVariable table = (StringTableVariable)(migrationComponentsHandler.getVariable("MIGRATION_COMPONENTS"));
    StringTable migrationComponentsTable = null;
    StringTable toBeMappedTable = MigrationComponent.getStringTable();
    // Without that variable the list is empty and the file is not rewritten.
    if(table != null){
      migrationComponentsTable = table.getStringTableValue();
      StringTable.StringRowIterator mcRows = migrationComponentsTable.stringRowIterator();
      for (int i = 0; mcRows.hasNext(); i++) {
        TableRowIF mgRow = (TableRowIF) mcRows.next();
        // Each row yields one component and is also appended to the table from
        // MigrationComponent.getStringTable(). For example, three rows give three components and
        // one save of the file.
        MigrationComponent mComp = new MigrationComponent(pcx, log, mgRow);
        migrationComponents.add(mComp);
        toBeMappedTable.add((StringTableRowIF)mgRow);
      }
      // Replaces the variable with the rebuilt table and writes the file back, so the file's table
      // takes that table's form.
      migrationComponentsHandler.setVariable(new StringTableVariable("MIGRATION_COMPONENTS", toBeMappedTable));
      migrationComponentsHandler.save();

    }
    return migrationComponents;
    } catch (VariableHandlerException e) {
      trc.error(this.getClass(), e);
      throw new MigrationComponentException();
    } catch (ConverterSaveException cse){
      trc.error(this.getClass(), cse);
      throw new MigrationComponentException();
    }
  }

  /**
   * Gets IGS compoments for the OS
   * @return ManagedComponentIF IGS component for the OS
   * @throws DetectIgsComponentException
   */
  public ManagedComponentIF getIgsComponent() throws DetectIgsComponentException {
    DetectIgsComponent detector = getIgsDetector();
    // Only non-empty subdirectories of the IGS directory are kept; the IGS directory itself is not
    // passed. For example, one empty subdirectory and one plain file give an empty array.
    List<File> allDirs = new ArrayList<File>(); 
    File[] igss = pcx.getFileSystem().getIgsDir().listFiles();
    for (File oneIgs : igss) {
      if (oneIgs.isDirectory() && oneIgs.listFiles().length != 0){
        allDirs.add(oneIgs);
      }
    }
    return detector.getSingleIgsComponent(allDirs.toArray(new File[allDirs.size()]));
  }

  /**
   * All managed components - SC and nONDeployable components
   * @return array of all managed components
   * @throws DetectKernelComponentException
   * @throws MigrationComponentException
   * @throws DetectIgsComponentException
   * @throws SDUProviderException
   * @throws DiagException
   */
  public ManagedComponentIF[] getAllManagedComponents() throws DetectKernelComponentException, 
  MigrationComponentException, DetectIgsComponentException, SDUProviderException, 
  DiagException {
    // Shadow system components come first and non-deployable ones after them. With 10 and 5, the
    // result has 15 entries and the non-deployable ones sit at indexes 10 to 14.
    ManagedComponentIF[] allComps = pcx.getJ2EEDataModel().getRootJ2EEElement().getShadowSystem().getManagedComponents();
    List ndcomps = getNotDeployableComponents();
    ManagedComponentIF[] all = new ManagedComponentIF[allComps.length + ndcomps.size()];
    System.arraycopy(allComps, 0, all, 0, allComps.length);
    for (int i = 0; i< ndcomps.size(); i++) {
      all[allComps.length + i] = (ManagedComponentIF) ndcomps.get(i);
    }
    return all;
  }

  public Map<String, ManagedComponentIF> getAllManagedComponentsAsMap() throws DetectKernelComponentException, 
  MigrationComponentException, DetectIgsComponentException, SDUProviderException, 
  DiagException {
    // Keys come from getFullComponentName. When two components share a name, the later one wins,
    // so a non-deployable component replaces a shadow component of the same name.
    Map<String, ManagedComponentIF> toRet = new HashMap<String, ManagedComponentIF>();
    ManagedComponentIF[] allComps = getAllManagedComponents();
    for (ManagedComponentIF comp: allComps) {
      toRet.put(comp.getFullComponentName(), comp);
    }
    return toRet;
  }

}
