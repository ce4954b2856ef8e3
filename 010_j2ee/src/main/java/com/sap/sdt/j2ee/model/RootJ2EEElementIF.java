/*
 * Declares the root of the J2EE data model: the standard and shadow engine clusters, the database
 * system, two operating-system accounts, the put directory, catalogs and JVM settings.
 * RootJ2EEElement implements it and maps the key constants below to its fields.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.util.comp.DBInfoIF;
import com.sap.sdt.util.value.Password;

/**
 * Interface for the root element of the J2EE data model.
 */
public interface RootJ2EEElementIF extends DataModelElementIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/RootJ2EEElementIF.java#1 $";
  public static final String NAME = "Name";
  public static final String SYSTEM_HOME = "SystemHome";
  public static final String STANDARD_SYSTEM = "StandardSystem";
  public static final String SHADOW_SYSTEM = "ShadowSystem";
  public static final String DB_SYSTEM = "DBSystem";
  public static final String SAP_GLOBALHOST = "SAPGlobalHost";
  public static final String SID_ADMIN_USER = "SIDAdminUser";
  public static final String SERVICE_USER = "ServiceUser";
  public static final String SAP_SYSTEMS_FOUND = "SapSystemsFound";
  public static final String KEY_PHRASE="KeyPhrase";
  public static final String KEPT_COMPONENTS = "KeptComponents";
  public static final String SAPJVM_SUPPORTED = "SAPJVMSupported";
  public static final String SAPJVM_VERSION= "SAPJVMVersion";
  public static final String SAPJVM_MAJOR_VERSION = "SAPJVMMajorVersion";
  /**
   * In RootJ2EEElement this key appears only in the descendant pairs, not in the property pairs.
   */
  public static final String NON_UNICODE_SUPPORTED = "NonUnicodeSupported";
  public static final String PUT_DIRECTORY = "PutDirectory";
  public static final String CD_COMPONENTS_CATALOG = "CDComponentsCatalog";
  public static final String SDT_FILES_CATALOG = "SDTFilesCatalog";

  /**
   * In RootJ2EEElement an unset host falls back to the local host name.
   */
  public String getSapGlobalHost();

  public J2EEEngineClusterIF getStandardSystem();

  public J2EEEngineClusterIF getShadowSystem();

  public DatabaseSystemIF getDbSystem();

  /**
   * When unset, RootJ2EEElement derives a default: system name ABC gives abcadm, or DOM\abcadm on
   * an NT central instance; the result may be null or an empty account.
   */
  public SDTUserAccountIF getSidAdminUser();

  /**
   * The unset default is SAPService plus the system name, e.g. SAPServiceABC, domain-prefixed in
   * the same way.
   */
  public SDTUserAccountIF getServiceUser();

  public SdtFile getPutDirectory();

  /**
   * An unset or empty phrase is replaced by a default, which is then stored.
   */
  public Password getKeyPhrase();

  /**
   * Reads only the set directory, so it gives null while getPutDirectory returns its default.
   */
  public String getPutDirectoryAsString();

  public void setKeyPhrase(Password keyPhrase);

  public void setPutDirectory(SdtFile putDirectory);

  public void setSapGlobalHost(String sapGlobalHost);

  public SDTCdComponentsCatalogIF getCdComponentsCatalog();

  public void setCdComponentsCatalog(SDTCdComponentsCatalogIF cdComponentsCatalog);

  public SDTFilesCatalogIF getSdtFilesCatalog();

  public void setSdtFilesCatalog(SDTFilesCatalogIF sdtFilesCatalog);

  public void setStandardSystem(J2EEEngineClusterIF standardSystem);

  /**
   * RootJ2EEElement ignores a null cluster.
   */
  public void setShadowSystem(J2EEEngineClusterIF shadowSystem);

  public void setDbInfo(DBInfoIF dbInfo);

  /**
   * Null unless both the database info name and version are set.
   */
  public DBInfoIF getDbInfo();

  public SDTSoftwareComponentPossessorIF getKeptComponents();
  
  public void setKeptComponents(SDTSoftwareComponentPossessorIF keptComponents);

  public boolean isSAPJVMSupported();

  public void setSAPJVMSupported(boolean supported);

  public void setSAPJVMVersion(String SAPJVMVersion);

  public String getSAPJVMVersion();

  public void setSAPJVMMajorVersion(String majorVersion);

  public String getSAPJVMMajorVersion();

  public void setSidAdminUser(SDTUserAccountIF sidAdminUser);

  public Boolean isNonUnicodeSupported();

  public void setNonUnicodeSupported(Boolean nonUnicodeSupported);

}
