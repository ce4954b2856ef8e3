package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.ucp.tools.VariableTemplateProcessor;
import com.sap.sdt.util.comp.DBInfoFactory;
import com.sap.sdt.util.comp.DBInfoIF;
import com.sap.sdt.util.comp.OSType;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.Password;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Root element of the J2EE data model. Unset values are replaced by defaults computed in the
 * get*Defaults-methods, which subclasses may override.
 */
public class RootJ2EEElement extends AbstractDataModelElement
                             implements RootJ2EEElementIF, J2EEModelTraceIF, SDTUserAccountChangeListenerIF {

  /**
   * Root of the J2EE data model. Most getters fall back to a computed default while the field is
   * null, and only getKeyPhrase stores the default it computes.
   */
  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/RootJ2EEElement.java#1 $";

  public static final String SID_ADMIN_USER_SUFFIX = "adm";
  public static final String SERVICE_USER_PREFIX = "SAPService";
  public static final String DEFAULT_KEY_PHRASE = "DefaultKeyPhrase";
  public static final String PUT_DIRECTORY_NAME = "put";
  public static final String USER_DOMAIN_ENV = "USERDOMAIN";

  private String sapGlobalHost;
  private J2EEEngineClusterIF standardSystem;
  private J2EEEngineClusterIF shadowSystem;
  private SDTSoftwareComponentPossessorIF keptComponents;
  private DatabaseSystemIF dbSystem;
  private SDTUserAccountIF sidAdminUser;
  private SDTUserAccountIF serviceUser;
  private SdtFile putDirectory;
  private SDTCdComponentsCatalogIF cdComponentsCatalog;
  private SDTFilesCatalogIF sdtFilesCatalog;
  private Password keyPhrase;
  private boolean sAPJVMSupported;
  private String sAPJVMVersion;
  private String sAPJVMMajorVersion;
  private Boolean nonUnicodeSupported = null;

  /**
   * Constructor
   */
  public RootJ2EEElement() {
    // Each cluster and the database system get this element as their root. The setters below keep
    // that link up to date when a part is replaced.
    this.standardSystem = new J2EEEngineCluster(this);
    this.shadowSystem = new J2EEEngineCluster(this);
    this.keptComponents = new SDTSoftwareComponentPossessor();
    this.dbSystem = new DatabaseSystem(this);
  }

  /**
   * @return the cdComponentsCatalog
   */
  public SDTCdComponentsCatalogIF getCdComponentsCatalog()
  {
    return this.cdComponentsCatalog;
  }

  /**
   * @return the dbSystem
   */
  public DatabaseSystemIF getDbSystem()
  {
    return this.dbSystem;
  }

  /**
   * Returns the key phrase; an unset or empty one is replaced by the default.
   *
   * @return the keyPhrase
   */
  public Password getKeyPhrase()
  {
    // An empty phrase counts as unset. The default is stored in the field, so later calls return
    // the same object.
    if (this.keyPhrase == null || this.keyPhrase.toString().length() == 0) {
      this.keyPhrase = this.getKeyPhraseDefaults();
    }
    return this.keyPhrase;
  }

  /**
   * Overwrite this method to use a different default logic
   * @return The default value.
   */
  protected Password getKeyPhraseDefaults() {
    return new Password(DEFAULT_KEY_PHRASE);
  }

  /**
   * Returns the put directory, or its default if none is set.
   *
   * @return the putDirectory
   */
  public SdtFile getPutDirectory()
  {
    // The default is recomputed on each call and is not stored, so it follows later changes to the
    // SID directory.
    return this.putDirectory == null ? this.getPutDirectoryDefaults() : this.putDirectory;
  }

  /**
   * Returns the components, that must be kept during component update.
   *
   * @return Components that must be kept during uupdate
   */
  public SDTSoftwareComponentPossessorIF getKeptComponents() {
    return this.keptComponents;
  }

  /**
   * Sets the keptComponents.
   *
   * @param keptComponents The keptComponents to set.
   */
  public void setKeptComponents(SDTSoftwareComponentPossessorIF keptComponents) {
    this.keptComponents = keptComponents;
  }

  /**
   * Overwrite this method to use a different default logic
   * @return The "put" directory beside the SAP SID directory, or null if unknown.
   */
  protected SdtFile getPutDirectoryDefaults() {
    // Null when the standard system or its SID directory is unknown. Otherwise this is the
    // directory "put" in the parent of the SID directory.
    return this.getStandardSystem() != null && this.getStandardSystem().getSapSIDDirectory() != null
           ? new SdtFile(this.getStandardSystem().getSapSIDDirectory().getParent(), PUT_DIRECTORY_NAME) : null;
  }

  /**
   * Returns the SAP global host, or its default if none is set.
   *
   * @return The SAP global host
   */
  public String getSapGlobalHost() {
    return this.sapGlobalHost == null ? this.getSapGlobalHostDefaults() : this.sapGlobalHost;
  }

  /**
   * Overwrite this method to use a different default logic
   * @return The default SAP global host.
   */
  protected String getSapGlobalHostDefaults() {
    return VariableTemplateProcessor.getHostName();
  }

  /**
   * @return the sdtFilesCatalog
   */
  public SDTFilesCatalogIF getSdtFilesCatalog()
  {
    return this.sdtFilesCatalog;
  }

  /**
   * The service user, or its default if none is set.
   * @return service user
   */
  public SDTUserAccountIF getServiceUser() {
    return this.serviceUser == null ? this.getServiceUserDefaults() : this.serviceUser;
  }


  /**
   * Overwrite this method to use a different default logic
   * @return The default service user.
   */
  protected SDTUserAccountIF getServiceUserDefaults() {

    // Without a global host or SAP system name no default can be built, so callers receive null.
    if (this.getSapGlobalHost() == null
        || this.getStandardSystem() == null
        || this.getStandardSystem().getSapSystemName() == null)
    {
      return null;
    }

    try {

      // For SID "ABC" this gives "SAPServiceABC". On an NT host with USERDOMAIN "DOM" the result
      // is "DOM\SAPServiceABC". The null checks on the central instance and its host keep the
      // domain prefix optional.
      String serviceUserName = SERVICE_USER_PREFIX + this.getStandardSystem().getSapSystemName();

      // If the OSType is NT and the USER_DOMAIN is defined.

      if (isCentralInstanceOnNT()) {

        String domainName = this.getUserDomain();
        if (domainName != null && !domainName.trim().equals(""))
          serviceUserName = domainName + "\\" + serviceUserName;
      }

      // The SERVICE_USER id lets the account report changes back through userAccountChanged.
      return new DefaultSDTUserAccountValue(serviceUserName, null, this, SERVICE_USER);
    } catch (NotValidAttributeException e) {
      SDT.check(false, "DefaultService cannot be created", e.getMessage());
      return null;
    }
  }

  /**
   * Returns the shadow system.
   *
   * @return the shadowSystem
   */
  public J2EEEngineClusterIF getShadowSystem()
  {
    return this.shadowSystem;
  }

  /**
   * The SIDADM-User, or its default if none is set.
   * @return SIDADM
   */
  public SDTUserAccountIF getSidAdminUser() {
    return this.sidAdminUser == null ? this.getSidAdminUserDefaults() : this.sidAdminUser;
  }

  /**
   * Overwrite this method to use a different default logic
   * @return The default SIDADM
   */
  protected SDTUserAccountIF getSidAdminUserDefaults() {

    if ((this.getSapGlobalHost() == null)
        || (this.getStandardSystem() == null)
        || (this.getStandardSystem().getSapSystemName() == null))
    {
      return null;
    }

    try {

      // ENGLISH locale keeps lowercasing independent of the platform locale. SID "ABC" gives
      // "abcadm".
      String serviceUserId = this.getStandardSystem().getSapSystemName().toLowerCase(Locale.ENGLISH) + SID_ADMIN_USER_SUFFIX;

      // With a user domain set and a different current user, an empty account is returned.
      String userDomain = this.getUserDomain();
      // With a non-blank user domain, an empty account is returned whenever the process runs as
      // another OS user.
      if ((null != userDomain) && (!userDomain.trim().equals(""))
                && !serviceUserId.equals(System.getProperty("user.name"))) {
        return new SDTUserAccount("", "");
      }
      // As in the service-user default, a missing central instance or host skips the domain
      // prefix. On NT the domain is prepended, as in "DOM\abcadm".
      if (isCentralInstanceOnNT() &&
          ((null != userDomain) && (!userDomain.trim().equals("")))) {
        serviceUserId = userDomain + "\\" + serviceUserId;
      }

      return new DefaultSDTUserAccountValue(serviceUserId, null, this, SID_ADMIN_USER);
    } catch (NotValidAttributeException e) {
      SDT.check(false, "DefaultSidAdminUser cannot be created", e.getMessage());
      return null;
    }
  }

  /** Whether the standard system's central instance and its host are known and the host runs NT. */
  private boolean isCentralInstanceOnNT() {
    return (null != this.getStandardSystem().getCentralInstance()) &&
        (null != this.getStandardSystem().getCentralInstance().getJ2EEEngineInstanceHost()) &&
        OSType.NT.toString().equals(this.getStandardSystem().getCentralInstance().getJ2EEEngineInstanceHost().getOpSysType());
  }

  /**
   * @see com.sap.sdt.j2ee.model.SDTUserAccountChangeListenerIF#userAccountChanged(java.lang.String, java.lang.String, java.lang.String).
   */
  public void userAccountChanged(String id, String userName, String password) {
    // Replaces a default account value with a plain stored account, so later getters return it
    // instead of recomputing. Unknown ids are ignored.
    if (SID_ADMIN_USER.equals(id)) {
      this.sidAdminUser = new SDTUserAccount(userName, password);
    } else if (SERVICE_USER.equals(id)) {
      this.serviceUser = new SDTUserAccount(userName, password);
    }
  }

  /**
   * @return the standardSystem
   */
  public J2EEEngineClusterIF getStandardSystem()
  {
    return this.standardSystem;
  }

  /**
   * @param cdComponentsCatalog Sets the cdComponentsCatalog.
   */
  public void setCdComponentsCatalog(SDTCdComponentsCatalogIF cdComponentsCatalog) {
    this.cdComponentsCatalog = cdComponentsCatalog;
  }

  /**
   * @param dbSystem The dbSystem to set.
   */
  public void setDbSystem(DatabaseSystemIF dbSystem) {
    this.dbSystem = dbSystem;
    this.dbSystem.setRootJ2EEElement(this);
  }

  /**
   * Sets the key phrase.
   *
   * @param keyPhrase the keyPhrase to set
   */
  public void setKeyPhrase(Password keyPhrase)
  {
    this.keyPhrase = keyPhrase;
  }

  /**
   * Sets the put directory.
   *
   * @param putDirectory the putDirectory to set
   */
  public void setPutDirectory(SdtFile putDirectory)
  {
    this.putDirectory = putDirectory;
  }

  /**
   * @param sapGlobalHost The sapGlobalHost to set.
   */
  public void setSapGlobalHost(String sapGlobalHost) {
    this.sapGlobalHost = sapGlobalHost;
  }

  /**
   * Sets the SDT files catalog.
   * 
   * @param sdtFilesCatalog the sdtFilesCatalog to set
   */
  public void setSdtFilesCatalog(SDTFilesCatalogIF sdtFilesCatalog)
  {
    this.sdtFilesCatalog = sdtFilesCatalog;
  }

  /**
   * @param serviceUser The serviceUser to set.
   */
  public void setServiceUser(SDTUserAccountIF serviceUser) {
    this.serviceUser = serviceUser;
  }

  /**
   * A null argument is ignored, so the shadow system set by the constructor is never replaced by
   * null.
   */
  public void setShadowSystem(J2EEEngineClusterIF shadowSystem) {
    if (shadowSystem != null) {
      this.shadowSystem = shadowSystem;
      this.shadowSystem.setRootJ2EEElement(this);
    }
  }

  /**
   * @param sidAdminUser The sidAdminUser to set.
   */
  public void setSidAdminUser(SDTUserAccountIF sidAdminUser) {
    this.sidAdminUser = sidAdminUser;
  }

  /**
   * A null argument throws NullPointerException after the field has been set.
   */
  public void setStandardSystem(J2EEEngineClusterIF standardSystem) {
    this.standardSystem = standardSystem;
    this.standardSystem.setRootJ2EEElement(this);
  }

  /**
   * @return Returns the putDirectory as String
   */
  public String getPutDirectoryAsString() {
    // Only an explicitly set directory is returned. Unlike getPutDirectory, this never falls back
    // to the default.
    return this.putDirectory == null ? null : this.putDirectory.getAbsolutePath();
  }

  public DBInfoIF getDbInfo() {
    // Both the name and the version must be set. The code is passed through even when it is null.
    if (this.getDbSystem().getDbInfoName() == null || this.getDbSystem().getDbVersion() == null)
      return null;
    return DBInfoFactory.getDBInfo(this.getDbSystem().getDbInfoName(),
                                   this.getDbSystem().getDbCode(),
                                   this.getDbSystem().getDbVersion());
  }

  public void setDbInfo(DBInfoIF dbInfo) {
    // A null argument leaves the database system unchanged. The name and code are set before the
    // version, so they stay updated if the version is rejected.
    if (dbInfo != null) {
      this.getDbSystem().setDbInfoName(dbInfo.getName());
      this.getDbSystem().setDbCode(dbInfo.getDbCode());
      try {
        this.getDbSystem().setDbVersion(dbInfo.getVersion());
      } catch (NotValidAttributeException e) {
        SDT.check(false, "Cannot assign version comming fron the DBInfoIF object");
      }
    }
  }

  public boolean isSAPJVMSupported() {
    return sAPJVMSupported;
  }

  public void setSAPJVMSupported(boolean supported) {
    sAPJVMSupported = supported;
  }

  /**
   * Returns the property pairs used for the data model implementation, see AbstractDataModelElement.
   *
   * @return the property pairs used for the data model implementation
   */
  protected Map<String, String> getPropertyPairs() {
    // Pairs each attribute key with the name of the field that backs it.
    Map<String, String> result = new HashMap<String, String>();
    result.put(STANDARD_SYSTEM, "standardSystem");
    result.put(SHADOW_SYSTEM, "shadowSystem");
    result.put(KEPT_COMPONENTS, "keptComponents");
    result.put(DB_SYSTEM, "dbSystem");
    result.put(CD_COMPONENTS_CATALOG, "cdComponentsCatalog");
    result.put(SDT_FILES_CATALOG, "sdtFilesCatalog");
    result.put(SAP_GLOBALHOST, "sapGlobalHost");
    result.put(SID_ADMIN_USER, "sidAdminUser");
    result.put(SERVICE_USER, "serviceUser");
    result.put(KEY_PHRASE, "keyPhrase");
    result.put(PUT_DIRECTORY, "putDirectory");
    result.put(SAPJVM_SUPPORTED, "sAPJVMSupported");
    result.put(SAPJVM_VERSION, "sAPJVMVersion");
    result.put(SAPJVM_MAJOR_VERSION, "sAPJVMMajorVersion");
    return result;
  }

  /**
   * Returns the property pairs plus the NonUnicodeSupported pair.
   */
  protected Map<String, String> getDescendantPairs() {
    // nonUnicodeSupported is exposed only among the descendant pairs. Its null value means it has
    // not been set.
    Map<String, String> result = new HashMap<String, String>(this.getPropertyPairs());
    result.put(NON_UNICODE_SUPPORTED, "nonUnicodeSupported");
    return result;
  }
  
  public void setSAPJVMVersion(String SAPJVMVersion) {
    sAPJVMVersion = SAPJVMVersion;
  }
  public String getSAPJVMVersion() {
    return sAPJVMVersion;
  }

  public String getSAPJVMMajorVersion() {
    return sAPJVMMajorVersion;
  }

  public void setSAPJVMMajorVersion(String majorVersion) {
    sAPJVMMajorVersion = majorVersion;
  }

  public void setNonUnicodeSupported(Boolean nonUnicodeSupported) {
    this.nonUnicodeSupported = nonUnicodeSupported;
  }

  public Boolean isNonUnicodeSupported() {
    return nonUnicodeSupported;
  }

  /**
   * Return the value of the environment variable USERDOMAIN.
   */
  public String getUserDomain()
  {
    // Read from the environment on every call, and null when the variable is not defined.
    return System.getenv(USER_DOMAIN_ENV);
  }
}
