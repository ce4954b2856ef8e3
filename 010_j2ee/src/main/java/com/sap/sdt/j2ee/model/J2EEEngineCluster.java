package com.sap.sdt.j2ee.model;

import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.Password;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Representation of the J2EE-Engine in the system. Filenavigation is equal to
 * NW04 - j2ee Cluster is the object above the <code>Instances</code> with IDs 00...99<br>
 * J2EE Cluster is created by the info from the NW04 installer. Not by propertie files!
 * J2EE Cluster has an file Info, the name of this file is PLTFORM ( Global\config\log)
 * J2EE Engine has Proxy Conneciton (SAP_ABAP)  for the ABAP stack.
 * <ul>
 * <li>SAPSystemName String must contain exact three characters</li>
 * <li>SystemHome should have not more than 64 characters</li>
 * </ul>
 */
public class J2EEEngineCluster extends SDTSoftwareComponentPossessor implements
    J2EEEngineClusterIF, DataModelTraceIF {

  /** Constant: RCS/CVS revision.*/
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEEngineCluster.java#1 $";

  /** Constant: Default version of the standard system for JAVA shadow system migration.*/
  public static final String DEFAULT_STANDARD_SYSTEM_VERSION = ERCode.Rel630.toString();

  /** Constant: Default version of the shadow system for JAVA migration.*/
  public static final String DEFAULT_SHADOW_SYSTEM_VERSION = ERCode.Rel710.toString();

  /** Constant: Default name of profile.*/
  public static final String DEFAULT_PROFILE_NAME_DEFAULTS = "DEFAULT.PFL";

  /** Constant: DIR name for shadow system log directory.*/
  public static final String SHD_SYSTEM_SUBDIR = "jupg";

  /** Constant: DIR name for secstore. Relative to J2EEEngineCluster.*/
  public static final String SEC_STORE_DIR_NAME = "data";

  /** Constant: DIR name for security. Relative to J2EEEngineClusterIF.*/
  public static final String SECURITY_DIR_NAME = "security";

  /** Constant: DIR name for ccms. Relative to J2EEEngineClusterIF.*/
  public static final String CCMS_DIR_NAME = "ccms";
  
  /** Constant: DIR name for SYS/EXE. Relative to J2EEEngineClusterIF. Not the FULL directory name.*/
  public static final String EXE_DIR_NAME = "exe"+File.separator+"run";

  /** Constant: The default password of the Administrator.*/
  public static final Password DEFAULT_J2EE_SUPER_USER_PASSWORD = new Password("pass");

  /** Constant: The default account for ABAP migrations or for ABAP-only system migrations. Should be modified (pass)*/
  public static final String DDIC_USER_NAME = "DDIC";
  
  /* Constant: The name of the file, defining the access control list on Microsoft Windows Operation System. */
  public static final String DEFAULT_ACL_INFO_FILENAME = "ms_acl_info";
   
  /** Constant: The default user name for Java shadow system administration.*/
  public static final String DEFAULT_JEE_ADMIN_USER_NAME = "Administrator";

  /** Constant: The default user name for Java shadow system administration in ABAP Only systems.*/
  public static final String DEFAULT_ABAP_ADMIN_USER_NAME = "J2EE_ADMIN";
  
  /** Constant: The default name of the XI super user.*/
  public static final String DEFAULT_XI_SUPER_USER_NAME = "XISUPER";
  
  private String version;
  private String release;
  private String counter;

  private String sapSystemName;
  private BCCentralServicesInstanceIF centralServicesInstance;
  private J2EEEngineInstanceIF[] j2eeEngineInstances;
  /**
   * This can be filled lazily by getJ2eeEngineDialogInstances from the non-central entries of
   * j2eeEngineInstances.
   */
  private J2EEEngineInstanceIF[] j2eeEngineDialogInstances;
  
  /**
   * Location of the SAP SID directory.
   */
  private SdtFile sapSIDDirectory;

  /**
   * Used mainly for PI systems to specify the location of the shared entities
   * in the <code>/mnt</code> file system area.
   */         
  private SdtFile sapSIDMntDirectory; // e.g. /mnt/sapJ2E/86D/sys
  private SdtFile executableDirectory;
  
  private SdtFile libraryDirectory;
  /**
   * Pointer to the <code>J2EE/secstore</code> directory in /usr/sap/<SYSID>/SYS/global/security/data
   */
  private SdtFile secStoreDirectory;
  private SdtFile securityDirectory; //J2EE/<InstName>/Global/security

  private boolean bCSystemPresent = false;
  private boolean bCSystemUnicode = false;
  private String temporaryABAPInstanceNr;
  private String defaultProfileName;
  private SdtFile defaultProfilePath;
  private J2EEEngineInstanceIF centralInstance;
  private SDTUserAccountIF adminUser;
  private SDTUserAccountIF adminUserBackup;
  private SDTUserAccountIF xiSuperUser;
  private Password j2eeSuperUserPassword;
  private SDTUserAccountIF ddicUser;
  private SDTUserAccountIF r3MasterUser;
  private SDTJ2EEEngineSDMIF j2EEEngineSDM;
  private SDTJ2EEEngineSCSIF j2EEEngineSCS;
  private RootJ2EEElementIF rootJ2EEElement;
  
  // Is the java central services present on a different host?
  private boolean remoteScs;

  //The SAP KERNEL
  private KernelComponentIF kernelComponent;

  //The SAP IGS DATA
  private IgsComponentIF igsComponent = null;
  
  private SapJvmSupportPackageIF sapJvmSP;

  //NW Development Infrastructure
  private boolean nwdi = false;
  private boolean dev = false;
  private boolean cons = false;
  private boolean qa = false;
  private boolean prod = false;
  private SdtFile nwdiTransportDir;

  // UCON
  private boolean portalMigrationNeeded = false;

  // Location of the ms_acl_info file (Microsoft Windows Operation System only)
  private SdtFile aclInfoLocation;

  private String usageTemplate;
  
  // Sp level set for this cluster
  private String spLevel;
  
  /**
   * Both fields start as empty strings, so their getters return "" rather than null until they are
   * set.
   */
  private String kernelVersion = "";
  
  private String engineRelease = "";

  /**
   * Create instance of J2EEEngineCluster.
   */
  public J2EEEngineCluster() {
    
    // Each of these setters calls setCluster(this), so the default components are parented to this
    // cluster as soon as it is built.
    setCentralServicesInstance(new BCCentralServicesInstance());
    setCentralInstance(new J2EEEngineInstance());
    setJ2EEEngineSDM(new SDTJ2EEEngineSDM());
    setJ2EEEngineSCS(new SDTJ2EEEngineSCS());
    // Initialize arrays with 0 lengths
    j2eeEngineInstances = new J2EEEngineInstance[0];
    j2eeEngineDialogInstances = new J2EEEngineInstance[0];
    
    kernelComponent = new KernelComponent();
    // This starts as an empty path rather than null. setNwdiTransportDir(String) with a null
    // argument still sets the field to null.
    nwdiTransportDir = new SdtFile(""); //Instead of null
    igsComponent = new IgsComponent();
    
    // Initialize xi super user account
    xiSuperUser = new SDTUserAccount("","");
  }

  /**
   * Create J2EE Cluster instance and set parent.
   * @param rootElement The Root Component package containing this SD-Toolset IF instance
   */
  public J2EEEngineCluster(RootJ2EEElementIF rootElement) {
    this();
    setRootJ2EEElement(rootElement);
  }

  /**
   * @return the root element containing this cluster
   */
  public RootJ2EEElementIF getRootJ2EEElement() {
    return rootJ2EEElement;
  }

  /**
   * @param rootJ2EEElement package used for collaboration
   */
  public void setRootJ2EEElement(RootJ2EEElementIF rootJ2EEElement) {
    this.rootJ2EEElement = rootJ2EEElement;
  }

  /**
   * Add new instance
   * @param newInstance object to add
   */
  public void addInstance(J2EEEngineInstance newInstance) {

    //Set the parent of the instance as this cluster IF instance.
    newInstance.setCluster(this);

    // A null array, which can come from setJ2eeEngineInstances or the property mapping, is treated
    // as empty.
    if (j2eeEngineInstances == null) {
      j2eeEngineInstances = new J2EEEngineInstance[0];
    }

    // Each add copies the array into one that is one slot longer, so adding n instances costs
    // O(n²) copies in total. Duplicates are not detected, and adding the same instance twice
    // stores it twice.
    J2EEEngineInstance[] destNodes = new J2EEEngineInstance[j2eeEngineInstances.length + 1];
    System.arraycopy(j2eeEngineInstances, 0, destNodes, 0, j2eeEngineInstances.length);
    destNodes[destNodes.length - 1] = newInstance;
    j2eeEngineInstances = destNodes;
  }

  /**
   * @param newInstance dialog instance to add to an array of dialog instances.
   * @return the added dialog instance
   */
  public J2EEEngineInstanceIF addDialogInstance(J2EEEngineInstance newInstance) {
    //Set the parent of the instance as this cluster IF instance.
    newInstance.setCluster(this);

    if (j2eeEngineDialogInstances == null) {
      j2eeEngineDialogInstances = new J2EEEngineInstance[0];
    }

    // This uses the same copy-and-grow append as addInstance. Dialog instances are kept apart from
    // the main instance list.
    J2EEEngineInstance[] destNodes = new J2EEEngineInstance[j2eeEngineDialogInstances.length + 1];
    System.arraycopy(j2eeEngineDialogInstances, 0, destNodes, 0, j2eeEngineDialogInstances.length);
    destNodes[destNodes.length - 1] = newInstance;
    j2eeEngineDialogInstances = destNodes;
    return newInstance;
  }

  /**
   * Creates new Instance for the cluster.
   * @param instanceName name of the instance
   * @param instanceID ID for the instance
   * @param computerSystem hostname
   * @param serverNodesCount number of nodes
   * @param isCentralInstance flag is it central server
   * @return created SAP system instance
   * @throws NotValidAttributeException
   */
  public J2EEEngineInstanceIF addInstance(String instanceName, String instanceID, ComputerSystem computerSystem, String serverNodesCount,
                            boolean isCentralInstance) throws NotValidAttributeException {

    J2EEEngineInstance newInstance =
      new J2EEEngineInstance(instanceName, instanceID, computerSystem, serverNodesCount, isCentralInstance);
    addInstance(newInstance);
    return newInstance;
  }

  /**
   * @throws com.sap.sdt.tools.model.NotValidAttributeException
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#checkAttribute(java.lang.String, java.lang.Object)
   */
   @Override
  public void checkAttribute(String attributeName, Object value)
    throws NotValidAttributeException {
    // Version may be null; otherwise it must have exactly three characters. Attribute names not
    // listed here pass without any check. attributeName must not be null.
    if (attributeName.equals("Version")) {
      if((null != value) && (value.toString().length()!=3)) {
        throw new NotValidAttributeException(attributeName, value.toString(), 3, true);
      }
    }
    else if (attributeName.equals("SAPSystemName")) {
      // The limit is 3 for the system name and 64 for SystemHome. The exact comparison is done in
      // checkValueLength.
      if(!checkValueLength(value, 3)) {
        throw new NotValidAttributeException(attributeName, value.toString(), 3);
      }
    }
    else if (attributeName.equals("SystemHome")) {
      if(!checkValueLength(value, 64)) {
        throw new NotValidAttributeException(attributeName, value.toString(), 64);
      }
    }
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getAdminUser()
   */
  @Override
  public SDTUserAccountIF getAdminUser() {
    return adminUser;
  }

  /**
   * Get Default Administrator user. This method is used during migration checks.
   * 
   * If there is a installed BC system, the DEFAULT user is J2EE_ADMIN, otherwise Administrator
   * 
   * @return the administrator user
   */
  public SDTUserAccountIF getDefaultAdminUser() {
    // A new account without a password is returned on each call. Changes made to it are not kept
    // in this cluster.
    if(bCSystemPresent) {
      return new SDTUserAccount(DEFAULT_ABAP_ADMIN_USER_NAME,"");
    }
    return new SDTUserAccount(DEFAULT_JEE_ADMIN_USER_NAME,"");
    
  }
  
  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getAdminUserBackup()
   */
  @Override
  public SDTUserAccountIF getAdminUserBackup() {
    return adminUserBackup;
  }

  /**
   * @param adminUserBackup - the AdminUser backup
   */
  public void setAdminUserBackup(SDTUserAccountIF adminUserBackup) {
    this.adminUserBackup = adminUserBackup;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getJ2EESuperUserPassword()
   */
  @Override
  public Password getJ2EESuperUserPassword() {
    // An explicitly set password takes precedence over all fallbacks.
    if(j2eeSuperUserPassword==null) {
      return getJ2EESuperUserPasswordDefaults();
    }
    return j2eeSuperUserPassword;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getJ2EESuperUserPasswordDefaults()
   */
  public Password getJ2EESuperUserPasswordDefaults() {
    // The fallback order for the super user password is: the explicitly set password, then the
    // admin user's password, then DEFAULT_J2EE_SUPER_USER_PASSWORD.
    if(adminUser!=null && adminUser.getPassword()!=null) return adminUser.getPassword();
    return DEFAULT_J2EE_SUPER_USER_PASSWORD;
  }

 /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getDdicUser()
   */
  @Override
  public SDTUserAccountIF getDdicUser() {
    // Until setDdicUser or userAccountChanged stores an account, a fresh default is built on each
    // call.
    if (ddicUser == null) {
      return getDdicUserDefaults();
    }
    return ddicUser;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getDdicUserDefaults()
   */
  public SDTUserAccountIF getDdicUserDefaults() {
    
    SDTUserAccountIF ddicUser = null;
    try {
      // A new account object is created on every call, with no password. The id "DDICUser" is the
      // one that userAccountChanged reacts to. If construction fails, the error is passed to
      // SDT.check and null is returned.
      ddicUser = new DefaultSDTUserAccountValue(DDIC_USER_NAME, null, this, "DDICUser");
    } catch (NotValidAttributeException e) {
      SDT.check(false, "DefaultSidAdminUser cannot be created", e.getMessage());
    }
    return ddicUser;
  }
  
  /**
   * @param ddicUser the DDIC (staging) user
   */
  public void setDdicUser(SDTUserAccountIF ddicUser) {
    this.ddicUser = ddicUser;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getR3MasterUser()
   */
  @Override
  public SDTUserAccountIF getR3MasterUser() {
    return r3MasterUser;
  }

  /**
   * @param r3MasterUser The instance of R3Master user.
   */
  public void setR3MasterUser(SDTUserAccountIF r3MasterUser) {
    this.r3MasterUser = r3MasterUser;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getCentralInstance()
   */
  @Override
  public J2EEEngineInstanceIF getCentralInstance() {
    return centralInstance;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getDefaultProfileName()
   */
  @Override
  public String getDefaultProfileName() {
    if(defaultProfileName==null) return getDefaultProfileNameDefaults();
    return defaultProfileName;
  }

 /**
  * Get default name of the profile.
  * @return default name of the profile.
  */
  protected String getDefaultProfileNameDefaults() {
    return DEFAULT_PROFILE_NAME_DEFAULTS;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getDefaultProfilePath()
   */
  @Override
  public SdtFile getDefaultProfilePath() {
    if (defaultProfilePath == null) return getDefaultProfilePathDefaults();
    return defaultProfilePath;
  }

  /**
   * @return default value
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getDefaultProfilePath()
   */
  protected SdtFile getDefaultProfilePathDefaults() {
    // The profile name normally falls back to DEFAULT.PFL, so in practice this is null only when
    // the central instance or its profile directory is missing. For example, profile directory
    // /usr/sap/DCN/SYS/profile gives /usr/sap/DCN/SYS/profile/DEFAULT.PFL.
    if ((getCentralInstance()==null) || (getCentralInstance().getProfileDirectory() == null)
        || getDefaultProfileName() == null)
      return null;
    return new SdtFile(getCentralInstance().getProfileDirectory(), getDefaultProfileName());
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getDefaultProfilePathAsString()
   */
  @Override
  public String getDefaultProfilePathAsString() {
    // This uses only an explicitly set path, not the default derived in getDefaultProfilePath. It
    // can therefore be null while getDefaultProfilePath is not.
    return (defaultProfilePath == null) ? null :  defaultProfilePath.getAbsolutePath();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getExecutableDirectory()
   */
  @Override
  public SdtFile getExecutableDirectory() {
    if(executableDirectory==null) return getExecutableDirectoryDefaults();
    return executableDirectory;
  }

  /**
   * @return the default executable directory below the SYS directory of the central services
   */
  protected SdtFile getExecutableDirectoryDefaults() {
    if (getCentralServicesInstance()==null) return null;
    if (getCentralServicesInstance().getSysDirectory() == null)return null;
    // The path is built below the central services SYS directory. For example, /usr/sap/DCN/SYS
    // gives /usr/sap/DCN/SYS/exe/run.
    return new SdtFile(getCentralServicesInstance().getSysDirectory(), EXE_DIR_NAME);
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getExecutableDirectoryAsString()
   */
  @Override
  public String getExecutableDirectoryAsString() {
    // Executable dir as min. requirement for shadow instance
    SdtFile file = getExecutableDirectory();
    return (file == null) ? null : file.getAbsolutePath();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#isBCSystemPresent()
   */
  @Override
  public boolean isBCSystemPresent() {
    return bCSystemPresent;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#isBCSystemUnicode()
   */
  @Override
  public boolean isBCSystemUnicode() {
    return bCSystemUnicode;
  }
  /**
   * @return the temporary instance number of the ABAP instance (BC System)
   */
  public String getTemporaryABAPInstanceNr() {
    return temporaryABAPInstanceNr;
  }

  /**
   * @param temporaryABAPInstanceNr the temporary instance number of the ABAP instance (BC System)
   */
  public void setTemporaryABAPInstanceNr(String temporaryABAPInstanceNr) {
    this.temporaryABAPInstanceNr = temporaryABAPInstanceNr;
  }

  /**
   * Get an array of server instances.
   * @return an array of NW04 server instances.
   */
  public J2EEEngineInstanceIF[] getJ2eeEngineInstances() {
    return j2eeEngineInstances;
  }

  /**
   * Get library directory.
   * @return directory with libraries.
   */
  public SdtFile getLibraryDirectory() {
    if(libraryDirectory==null) return getLibraryDirectoryDefaults();
    return libraryDirectory;
  }

  /**
   * The directory with libraries.
   * @return default directory with libraries.
   */
  protected SdtFile getLibraryDirectoryDefaults() {
    // The fallback is the executable directory, which may itself be a derived default. This is
    // null when no executable directory was set and none can be derived.
    return getExecutableDirectory();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getLibraryDirectoryAsString()
   */
  @Override
  public String getLibraryDirectoryAsString() {
    SdtFile dir = getLibraryDirectory();
    return (dir == null) ? null : dir.getAbsolutePath();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSapSIDDirectory()
   */
  @Override
  public SdtFile getSapSIDDirectory() {
    if(sapSIDDirectory==null) return getSapSIDDirectoryDefaults();
    return sapSIDDirectory;
  }

 /**
  * @return Directory, e.g. /interface/SAPJ2E/DCN
  */
  protected SdtFile getSapSIDDirectoryDefaults() {
    // A default exists only for the shadow system, which is derived from the standard system's SID
    // directory. For a standard system this returns null until the directory is set.
    if (!isShadowSystem()) return null;
    if (getRootJ2EEElement()==null) return null;
    if (getRootJ2EEElement().getStandardSystem()==null)return null;
    if (getRootJ2EEElement().getStandardSystem().getSapSIDDirectory()==null)return null;

    SdtFile sidDir = getRootJ2EEElement().getStandardSystem().getSapSIDDirectory();
    // The shadow SID directory is placed beside the standard one under jupg. For example, a
    // standard directory /usr/sap/DCN gives /usr/sap/jupg/DCN.
    return new SdtFile(sidDir.getParent(), SHD_SYSTEM_SUBDIR+File.separator+sidDir.getName());
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSapSIDDirectoryAsString()
   */
  @Override
  public String getSapSIDDirectoryAsString() {
    SdtFile file = getSapSIDDirectory();
    return (file == null) ? null : file.getAbsolutePath();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSapSIDMntDirectory()
   */
  @Override
  public SdtFile getSapSIDMntDirectory(){
    return sapSIDMntDirectory;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSapSIDMntDirectoryAsString()
   */
  @Override
  public String getSapSIDMntDirectoryAsString() {
    return sapSIDMntDirectory==null?null:sapSIDMntDirectory.getAbsolutePath();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSapSystemName()
   */
  @Override
  public String getSapSystemName() {
    if(sapSystemName==null) return getSapSystemNameDefaults();
    return sapSystemName;
  }

 /**
  * @return SID of Shadow system (e.g. DCN)
  */
  protected String getSapSystemNameDefaults() {

    //see getSapSIDDirectoryDefaults.
    //The name of the shadow system j2eeCluster is the same as the system ID
    if (!isShadowSystem()) return null;
    if (getRootJ2EEElement()==null) return null;
    if (getRootJ2EEElement().getStandardSystem()==null)return null;

    // The shadow system uses the same SID as the standard system, so both clusters report the same
    // system name.
    return getRootJ2EEElement().getStandardSystem().getSapSystemName();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSecStoreDirectory()
   */
  @Override
  public SdtFile getSecStoreDirectory() {
    if(secStoreDirectory==null) return getSecStoreDirectoryDefaults();
    return secStoreDirectory;
  }

  /**
   * @return Pointer to the <code>data</code> directory below the security directory
   */
  protected SdtFile getSecStoreDirectoryDefaults() {
    // This chains through the security default. For example, global directory
    // /usr/sap/DCN/SYS/global gives /usr/sap/DCN/SYS/global/security/data.
    if (getSecurityDirectory()==null)return null;
    return new SdtFile(getSecurityDirectory(), SEC_STORE_DIR_NAME);
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSecStoreDirectoryAsString()
   */
  @Override
  public String getSecStoreDirectoryAsString() {
    SdtFile dir = getSecStoreDirectory();
    return (dir == null) ? null : dir.getAbsolutePath();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSecurityDirectory()
   */
  @Override
  public SdtFile getSecurityDirectory() {
    if(securityDirectory==null) return getSecurityDirectoryDefaults();
    return securityDirectory;
  }

  /**
   * @return Pointer to the security directory below the global directory of the central instance
   */
  protected SdtFile getSecurityDirectoryDefaults() {
    if ((getCentralInstance()==null) || (getCentralInstance().getGlobalDirectory() == null)) return null;
    return new SdtFile(getCentralInstance().getGlobalDirectory(), SECURITY_DIR_NAME);
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSecurityDirectoryAsString()
   */
  @Override
  public String getSecurityDirectoryAsString() {
    SdtFile file = getSecurityDirectory();
    return (file == null) ? null : file.getAbsolutePath();
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getCcmsDirectory()
   */
  @Override
  public SdtFile getCcmsDirectory() {
    return getCcmsDirectoryDefaults();   
  }
  
  /**
   * @return Pointer to the ccms directory next to the SAP SID directory
   */
  protected SdtFile getCcmsDirectoryDefaults() {
    if (getSapSIDDirectory()==null)return null;
    // The ccms directory is a sibling of the SAP SID directory, which may itself be a derived
    // default. For example, /usr/sap/DCN gives /usr/sap/ccms.
    return new SdtFile(getSapSIDDirectory().getParentFile(), CCMS_DIR_NAME);  
  }
  
  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getVersion()
   */
  @Override
  public String getVersion() {
    if(version==null) return getVersionDefaults();
    return version;
  }

  /**
   * Get default version of the system.
   * If the system is the Shadow system then return ERCode.Rel710.toString().
   * If the system is the Standard system (ABAP Only as well) then return ERCode.Rel630.toString()
   * @return the version to calculate features
   */
  protected String getVersionDefaults() {
    // When no version is set, the shadow system reports DEFAULT_SHADOW_SYSTEM_VERSION and every
    // other cluster reports DEFAULT_STANDARD_SYSTEM_VERSION.
    return isShadowSystem()?
                    DEFAULT_SHADOW_SYSTEM_VERSION : DEFAULT_STANDARD_SYSTEM_VERSION;
  }

  /**
   * @param accountIF The instance of admin user
   */
  public void setAdminUser(SDTUserAccountIF accountIF) {
    adminUser = accountIF;
  }

  /**
   * @param accountIF The instance of admin user password
   */
  public void setJ2EESuperUserPassword(Password accountIF) {
    j2eeSuperUserPassword = accountIF;
  }

  /**
   * @param instanceIF The instance of the central instance
   */
  public void setCentralInstance(J2EEEngineInstanceIF instanceIF) {
    // The argument must not be null. It is marked central and parented to this cluster, but it is
    // not added to j2eeEngineInstances.
    centralInstance = instanceIF;
    centralInstance.setCluster(this);
    centralInstance.setCentralInstance(true);
  }

  /**
   * @param string The name of the profile.
   */
  public void setDefaultProfileName(String string) {
    defaultProfileName = string;
  }

  /**
   * @param file Full path to the default profile.
   */
  public void setDefaultProfilePath(SdtFile file) {
    defaultProfilePath = file;
  }

  /**
   * @param file The instance of the executable directory.
   */
  public void setExecutableDirectory(SdtFile file) {
    executableDirectory = file;
  }
  
  /**
   * @param directory path of the executable directory
   */
  public void setExecutableDirectory(String directory) {
      setExecutableDirectory(new SdtFile(directory));
  }
  
  /**
   * @param b BC Sstem is prsent
   */
  public void setBCSystemPresent(boolean b) {
    bCSystemPresent = b;
  }

  /**
   * @param b set the dbkey if BC System is unicode
   */
  public void setBCSystemUnicode(boolean b) {
    bCSystemUnicode = b;
  }

  /**
   * @param instanceIFs The instances to set
   */
  public void setJ2eeEngineInstances(J2EEEngineInstanceIF[] instanceIFs) {
    j2eeEngineInstances = instanceIFs;
    // The argument must not be null, because its length is read. Null entries are stored but are
    // not given this cluster as parent.
    for (int i = 0; i < instanceIFs.length; i++) {
      if(instanceIFs[i] != null) {
        instanceIFs[i].setCluster(this);
      }
    }
  }

  /**
   * @param file The instance of library directory.
   */
  public void setLibraryDirectory(SdtFile file) {
    libraryDirectory = file;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#setLibraryDirectory(java.lang.String)
   */
  public void setLibraryDirectory(String path) {
      setLibraryDirectory(new SdtFile(path));
  }
  
  /**
   * @param file The SAP SID directory.
   */
  public void setSapSIDDirectory(SdtFile file) {
    sapSIDDirectory = file;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#setSapSIDDirectory(java.lang.String)
   */
  public void setSapSIDDirectory(String path) {
    setSapSIDDirectory(new SdtFile(path));
  }

  /**
   * @param file The SAP SID directory in the mount area.
   */
  public void setSapSIDMntDirectory(SdtFile file) {
    sapSIDMntDirectory = file;
  }

  /**
   * @param path The path of the SAP SID directory in the mount area.
   */
  public void setSapSIDMntDirectory(String path) {
    sapSIDMntDirectory = new SdtFile(path);
  }

  /**
   * @param name The instance of SAP system name.
   */
  public void setSapSystemName(String name) {
    sapSystemName = name;
  }

  /**
   * @param file The instance of secstore directory.
   */
  public void setSecStoreDirectory(SdtFile file) {
    secStoreDirectory = file;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#setSecStoreDirectory(java.lang.String)
   */
  public void setSecStoreDirectory(String path) {
    setSecStoreDirectory(new SdtFile(path));
  }

  /**
   * @param file The instance of security directory.
   */
  public void setSecurityDirectory(SdtFile file) {
    securityDirectory = file;
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#setSecurityDirectory(java.lang.String)
   */
  public void setSecurityDirectory(String path) {
    setSecurityDirectory(new SdtFile(path));
  }

  /**
   * @param version Set the version
   */
  public void setVersion(String version) {
    this.version = version;
  }

  /*
   * Java Central Services.
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getJ2EEEngineSCS()
   */
  public SDTJ2EEEngineSCSIF getJ2EEEngineSCS() {
      return j2EEEngineSCS;  
  }

  /**
   * Java Domain manager
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getJ2EEEngineSDM()
   */
  public SDTJ2EEEngineSDMIF getJ2EEEngineSDM() {
      return j2EEEngineSDM;
  }

  /**
   * Set Java SCS.
   * 
   * @param eEngineSCSIF Central services to set.
   */
  public void setJ2EEEngineSCS(SDTJ2EEEngineSCSIF eEngineSCSIF) {
    // A null argument is ignored and the previous SCS is kept. The constructor always installs
    // one, so the getter does not return null.
    if (eEngineSCSIF != null) {
      j2EEEngineSCS = eEngineSCSIF;
      j2EEEngineSCS.setCluster(this);
    }
  }

  /**
   * Set Java SDM.
   * 
   * @param eEngineSDMIF Set the DM IF instance.
   */
  public void setJ2EEEngineSDM(SDTJ2EEEngineSDMIF eEngineSDMIF) {
    // A null argument is ignored, so the SDM set in the constructor stays in place.
    if (eEngineSDMIF != null) {
      j2EEEngineSDM = eEngineSDMIF;
      j2EEEngineSDM.setCluster(this);
    }
  }

  /**
   * Return the instance for the central services
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getCentralServicesInstance()
   */
  public BCCentralServicesInstanceIF getCentralServicesInstance() {
    return centralServicesInstance;
  }

  /**
   * @param instanceIF the instance to set
   */
  public void setCentralServicesInstance(BCCentralServicesInstanceIF instanceIF) {
    // Unlike the SCS and SDM setters, a null argument is not ignored here, because setCluster is
    // called on it.
    centralServicesInstance = instanceIF;
    centralServicesInstance.setCluster(this);
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#isShadowSystem()
   */
  public boolean isShadowSystem() {
    // Shadow status is decided by equals against the root element's shadow system. All default
    // lookups for version, SID directory and system name depend on it, so the root element must be
    // set first. The no-argument constructor leaves the root element null.
    SDT.check(getRootJ2EEElement()!=null,"getRootJ2EEElement() != null");
    return this.equals(getRootJ2EEElement().getShadowSystem());
  }

  /*
   * @see SDTSoftwareComponentPossessor#getPropertyPairs()
   */
  @Override
  protected Map getPropertyPairs() {
    // Keys are external property names and values are the matching field or accessor names. The
    // superclass pairs are added last, so on a duplicate key the superclass mapping replaces the
    // one set here.
    Map<String, String> properties = new HashMap<String, String>();
    properties.put("ServiceInstance", "centralServicesInstance");
    properties.put("Instances", "j2eeEngineInstances");
    properties.put("DialogInstances", "j2eeEngineDialogInstances");
    properties.put("SAPSIDMntDirectory", "sapSIDMntDirectory");
    properties.put("CentralInstance", "centralInstance");
    properties.put("AdminUser", "adminUser");
    properties.put("XISuperUser", "XISuperUser");
    properties.put("AdminUserBackup", "adminUserBackup");
    properties.put("J2EESuperUserPassword", "j2EESuperUserPassword");
    properties.put("DDICUser", "ddicUser");
    properties.put("R3MasterUser", "r3MasterUser");
    properties.put("J2EEEngineSDM", "j2EEEngineSDM");
    properties.put("J2EEEngineSCS", "j2EEEngineSCS");

    properties.put("Version", "version");
    properties.put("Release", "release");
    properties.put("Counter", "counter");

    properties.put("SAPSystemName", "sapSystemName");
    properties.put("BCSystemPresent", "bCSystemPresent");
    properties.put("BCSystemUnicode", "bCSystemUnicode");
    properties.put("TemporaryABAPInstanceNr", "temporaryABAPInstanceNr");
    properties.put("LibraryDirectory", "libraryDirectory");
    properties.put("SecStoreDirectory", "secStoreDirectory");
    properties.put("DefaultProfileName", "defaultProfileName");
    properties.put("SAPSIDDirectory", "sapSIDDirectory");
    properties.put("DefaultProfilePath", "defaultProfilePath");
    properties.put("ExecutableDirectory", "executableDirectory");
    properties.put("SecurityDirectory", "securityDirectory");

    properties.put("HighAvailability", "highAvailability");
    properties.put("RemoteSCS", "remoteScs");
 
    properties.put("KernelComponent", "kernelComponent");
    properties.put("IgsComponent", "igsComponent");
    
    properties.put("Nwdi", "nwdi");
    properties.put("Dev", "dev");
    properties.put("Cons", "cons");
    properties.put("Prod", "prod");
    properties.put("Qa", "qa");
    properties.put("NwdiTransportDir", "nwdiTransportDir");
    properties.put("PortalMigrationNeeded", "portalMigrationNeeded");
    properties.put("AclInfoLocation", "aclInfoLocation");
    
    properties.put("UsageTemplate", "usageTemplate");
    properties.put("SPLevel", "SPLevel");
    
    properties.put("KernelVersion", "kernelVersion");

    properties.put("EngineRelease", "engineRelease");
    
    // Adding property pairs
    properties.putAll(super.getPropertyPairs());
    return properties;
  }

  /*
   * @see SDTSoftwareComponentPossessor#getDescendantPairs()
   */
  protected Map getDescendantPairs() {
    // These two entries have no backing field. Their names match the accessor pairs
    // getNwdiSystemType/setNwdiSystemType and isJ2eeEngineDialogInstancePresent. They are only
    // exposed as descendant pairs, not as property pairs.
    Map properties = new HashMap();
    properties.putAll(getPropertyPairs());
    properties.put("NwdiSystemType", "nwdiSystemType");
    properties.put("DialogInstancePresent", "j2eeEngineDialogInstancePresent");
    return properties;
  }

  /**
   * @return the counter
   */
  public String getCounter() {
    return counter;
  }

  /**
   * @param string the counter to set
   */
  public void setCounter(String string) {
    counter = string;
  }

  /**
   * @return the release
   */
  public String getRelease() {
    return release;
  }

  /**
   * @param string the release to set
   */
  public void setRelease(String string) {
    release = string;
  }

  /*
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#isHighAvailability()
   */
  public boolean isHighAvailability() {
    // High availability and remote SCS share the single remoteScs flag, so setting either one
    // changes both getters.
    return remoteScs;
  }

  /*
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#setHighAvailability(boolean)
   */
  public void setHighAvailability(boolean highAvailability) {
    this.remoteScs = highAvailability;
  }

  /**
   * @return true if the java central services are on a different host
   */
  public boolean isRemoteScs() {
    return remoteScs;
  }

  /**
   * @param isRemoteScs whether the java central services are on a different host
   */
  public void setRemoteScs(boolean isRemoteScs) {
    this.remoteScs = isRemoteScs;
  }

  /**
   * Get the kernelComponent
   * 
   * @return the kernelComponent
   */
  public KernelComponentIF getKernelComponent() {
    return kernelComponent;
  }

  /**
   * Set the Kernel Component
   * 
   * @param kernelComponent KernelComponent to set
   */
  public void setKernelComponent(KernelComponentIF kernelComponent) {
    this.kernelComponent = kernelComponent;
  }

  /**
   * Set the SAP JVM support
   * @param sapJvmSP - the SP of the JVM.
   */
  public void setSapJvmSupportPackage(SapJvmSupportPackageIF sapJvmSP) {
    this.sapJvmSP = sapJvmSP;
  }

  /**
   * Get the SAP JVM support package.
   * 
   * @return SAP JVM of support package.
   */
  public SapJvmSupportPackageIF getSapJvmSupportPackage() {
    return sapJvmSP;
  }

  /**
   * @return the igsComponent
   */
  public IgsComponentIF getIgsComponent() {
    return igsComponent;
  }

  /**
   * @param igsComponent the igsComponent to set
   */
  public void setIgsComponent(IgsComponentIF igsComponent) {
    this.igsComponent = igsComponent;
  }
  
  /**
   * @return if the system is NWDisystem
   */
  public boolean isNwdi() {
    return nwdi;
  }

  /**
   * @param nwdiType the nwdiType to set
   */
  public void setNwdiSystemType(String nwdiType) {
    // The type is matched ignoring case. It only ever switches a flag on and never clears the
    // others. Null or unknown types leave every flag as it was.
    if (nwdiType == null)return;
    if (nwdiType.equalsIgnoreCase("Dev")) {
      dev = true;
    }
    else if (nwdiType.equalsIgnoreCase("Cons")) {
      cons = true;
    }
    else if (nwdiType.equalsIgnoreCase("Prod")) {
      prod = true;
    }
    else if (nwdiType.equalsIgnoreCase("Qa")) {
      qa = true;
    }
  }

  public String getNwdiSystemType(){
    // When several flags are set, the order Dev, Cons, Prod, Qa decides which is reported. For
    // example, after setting "Qa" and then "Dev" this returns "Dev". It returns an empty string
    // when no flag is set.
    if (dev) return "Dev";
    else if(cons)return "Cons";
    else if(prod)return "Prod";
    else if(qa)return "Qa";
    return "";
  }
  /**
   * @param isNWDI nwdi to set
   */
  public void setNwdi(boolean isNWDI) {
    nwdi = isNWDI;
  }

  /**
   * @param nwdiTransportDirectory change the directory for the nwdi content
   * @throws NotValidAttributeException
   */
  public void setNwdiTransportDir(String nwdiTransportDirectory) throws NotValidAttributeException {
    // A null path clears the directory; any other value is wrapped as an SdtFile.
    if (nwdiTransportDirectory != null) {
      setNwdiTransportDir(new SdtFile(nwdiTransportDirectory));
    }
    else {
      nwdiTransportDir = null;
    }
  }

  /**
   * @param nwdiTransportDirectory the nwdiTransportDirectory to set
   * @throws NotValidAttributeException
   */
  public void setNwdiTransportDir(SdtFile nwdiTransportDirectory)
                                             throws NotValidAttributeException {
    nwdiTransportDir = nwdiTransportDirectory;
  }

  /**
   * @return the nwdiTransportDir
   */
  public SdtFile getNwdiTransportDir() {
    return nwdiTransportDir;
  }

  /**
   * @return the cons
   */
  public boolean isCons() {
    return cons;
  }

  /**
   * @param cons the cons to set
   */
  public void setCons(boolean cons) {
    this.cons = cons;
  }

  /**
   * @return the dev
   */
  public boolean isDev() {
    return dev;
  }

  /**
   * @param dev the dev to set
   */
  public void setDev(boolean dev) {
    this.dev = dev;
  }

  /**
   * @return the prod
   */
  public boolean isProd() {
    return prod;
  }

  /**
   * @param prod the prod to set
   */
  public void setProd(boolean prod) {
    this.prod = prod;
  }

  /**
   * @return the qa
   */
  public boolean isQa() {
    return qa;
  }

  /**
   * @param qa the qa to set
   */
  public void setQa(boolean qa) {
    this.qa = qa;
  }

  /**
   * @return the migration needed by the portal
   */
  public boolean isPortalMigrationNeeded() {

    return portalMigrationNeeded;
  }

  /**
   * @param portalMigrationNeeded the portal migration needed to set
   */
  public void setPortalMigrationNeeded(boolean portalMigrationNeeded) {
    this.portalMigrationNeeded = portalMigrationNeeded;
  }

  
  /*
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getAclInfoLocation()
   */
  public SdtFile getAclInfoLocation() {
    if(aclInfoLocation == null)return getAclInfoLocationDefaults();
    return aclInfoLocation;
  }
  
  
  /** 
   * @return The default location of the <b>ms_acl_info</b> for windows systems.
   */
  protected SdtFile getAclInfoLocationDefaults() {
    // For example, global directory /usr/sap/DCN/SYS/global gives
    // /usr/sap/DCN/SYS/global/ms_acl_info.
    if ( (getCentralInstance()==null) || (getCentralInstance().getGlobalDirectory() == null)) return null;
    return new SdtFile(getCentralInstance().getGlobalDirectory(), DEFAULT_ACL_INFO_FILENAME);    
  }
  
   /*
 * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getAclInfoLocationAsString()
 */
   public String getAclInfoLocationAsString() {
    // Like the profile path, this reports only an explicitly set location and ignores the
    // global-directory default.
    if (aclInfoLocation == null) return null;
    return aclInfoLocation.getAbsolutePath();
  }


  /*
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#setAclInfoLocation(com.sap.sdt.tools.io.SdtFile)
   */
  public void setAclInfoLocation(SdtFile aclInfoLocation) {
    this.aclInfoLocation = aclInfoLocation;
  }

  /*
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#setUsageTemplate(java.lang.String)
   */
  public void setUsageTemplate(String usageTemplateName) {
    usageTemplate = usageTemplateName;
  }

  public String getUsageTemplate() {
    return usageTemplate;
  }
  
  /*
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#userAccountChanged(java.lang.String, java.lang.String, java.lang.String)
   */
  public void userAccountChanged(String accountId, String name, String password) {
    // Only the DDIC account id is handled, and it replaces the default with a plain account. Any
    // other id is ignored.
    if ("DDICUser".equals(accountId)) {
      ddicUser = new SDTUserAccount(name, password);
    }
    
  }

  /**
   * Looks for a J2EE instance with the given instance ID and host name.
   * Returns null if the instance is not found.
   */
  @Override
  public EngineInstanceIF getInstance(String id, String host) {

    // id must not be null, because its length is read below. After padding, an ID such as "5" is
    // compared as "05".
    trc.path(this.getClass(), "Entering getInstance({0}, {1})", id, host);

    // For some reason we use 2-char instance IDs for J2EE cluster, but 1-char
    // IDs for the engine servers inside this cluster. Must fix this here for
    // consistency.
    if (id.length() == 1)
      id = '0' + id;

    // Now search for the instance address
    EngineInstanceIF instance = null;

    // The central services instance is checked before the engine instances, so it wins when both
    // share the same ID and host. Dialog instances are only found if they are also in the engine
    // instance list.
    BCCentralServicesInstanceIF scs = getCentralServicesInstance();
    if (scs != null && isSameInstance(scs, id, host))
      instance = scs;
    else if (getJ2eeEngineInstances() != null) {
      for (J2EEEngineInstanceIF javaInstance : getJ2eeEngineInstances())
        if (isSameInstance(javaInstance, id, host)) {
          instance = javaInstance;
          break;
        }
    }

    // An Object array is passed because the message has three placeholders.
    trc.path(this.getClass(), "getInstance({0}, {1}) returning {2}", new Object[]{id, host, instance});
    return instance;
  }


  // Returns true if the given EngineInstanceIF has the same ID and host name
  // as the given id and host.
  private boolean isSameInstance(EngineInstanceIF instance, String id, String host) {

    // The instance ID must match exactly, while the host name is compared ignoring case. An
    // instance with no host never matches, and neither does a null host argument.
    return instance.getInstanceID().equals(id) &&
           instance.getInstanceHost() != null &&
           instance.getInstanceHost().getHostName().equalsIgnoreCase(host);
  }


  /*
   * @see com.sap.sdt.j2ee.model.J2EEEngineClusterIF#getSPLevel()
   */
  public String getSPLevel() {
    return spLevel;
  }

  public void setSPLevel(String spLevel) {
    this.spLevel = spLevel;
  }
  
  /**
   * @return the xiSuperUser
   */
  public SDTUserAccountIF getXISuperUser() {
    return xiSuperUser;
  }

  /**
   * @param xiSuperUser the xiSuperUser to set
   */
  public void setXISuperUser(SDTUserAccountIF xiSuperUser) {
    this.xiSuperUser = xiSuperUser;
  }

 /**
   * Get all found dialog instances.
 * @return the j2eeEngineDialogInstances
   * 
   * @deprecated keep the name mapping for compatibility.
   */
  @Deprecated
  public J2EEEngineInstanceIF[] getJ2eeEngineDialogInstances() {
      
      // When no dialog instances are stored, they are derived from the instance list as every
      // instance not marked central, and the result is cached in the field. For example, instances
      // [central, A, B] give dialog instances [A, B]. Once the field is non-empty, the method
      // returns it unchanged, so instances added later through addInstance do not show up here.
      if(!this.isJ2eeEngineDialogInstancePresent()) {
          J2EEEngineInstanceIF[] allInst = this.getJ2eeEngineInstances();
          int cntDI = 0;
          if(allInst != null && allInst.length > 0) {
              List<J2EEEngineInstanceIF> dialogIns = new ArrayList<J2EEEngineInstanceIF>();
              for(J2EEEngineInstanceIF currInst : allInst) {
                  if(!currInst.isCentralInstance()) {
                      dialogIns.add(currInst);
                  }
              }
              // dialogIns is never null at this point. The size check keeps the previous empty or
              // null field when every instance is central, so the derivation runs again on the
              // next call.
              if(dialogIns != null && dialogIns.size() > 0 ) {
                  this.j2eeEngineDialogInstances = dialogIns.toArray(new J2EEEngineInstanceIF[dialogIns.size()]);
              }
          }
      }
      
      return j2eeEngineDialogInstances;
  }

  /**
   * Check weather there are dialog instances for this cluster.
   * @return <code>true</code> if the array containing the dialog instances has length greater than zero.
   * 
   * @deprecated keep the name mapping for compatibility.
   **/
  @Deprecated
  public boolean isJ2eeEngineDialogInstancePresent() {
      // This is true only when the array is non-null and has at least one entry.
      return (j2eeEngineDialogInstances!=null && j2eeEngineDialogInstances.length>0);
  }

 /**
   * Set the dialog instances.
   * @param engineDialogInstances the j2eeEngineDialogInstances to set
   * 
   * @deprecated keep the name mapping for compatibility.
   */
  @Deprecated
  public void setJ2eeEngineDialogInstances(J2EEEngineInstanceIF[] engineDialogInstances) {
      this.j2eeEngineDialogInstances = engineDialogInstances;
      // Unlike setJ2eeEngineInstances, a null array is accepted here and is stored as is.
      for (int i = 0; engineDialogInstances!=null && i < engineDialogInstances.length; i++) {
          if(engineDialogInstances[i] != null) {
            engineDialogInstances[i].setCluster(this);
          }
        }
  }

/**
 * @return the engineRelease
 */
public String getEngineRelease() {
	return engineRelease;
}

/**
 * @return the kernelVersion
 */
public String getKernelVersion() {
	return kernelVersion;
}

/**
 * @param release the engineRelease to set
 */
public void setEngineRelease(String release) {
	this.engineRelease = release;
}

/**
 * @param version the kernelVersion to set
 */
public void setKernelVersion(String version) {
	this.kernelVersion = version;
}
}
