package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetector;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorProperties;
import com.sap.sdt.j2ee.tools.secstore.SecStoreLibsProvider;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.elim.AbstractDialogEliminator;
import com.sap.sdt.ucp.dialog.elim.DialogFieldValueGetException;
import com.sap.sdt.ucp.dialog.elim.ShareInputException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

/**
 * Omits the dialog when both the flag and the type are already in the shared input catalog, or
 * when a detector run yields a known role. A detected role is written to both the data model and
 * the catalog.
 */
public class AskNWDIDetailsEliminaror extends AbstractDialogEliminator {

  private String dialogFieldName;
  private String catalogPropertyKey;

  private String dialogFieldType;
  private String catalogPropertyType;

  private static String JDBC_DRIVER_CLASSPATH = "/J2EE/DBSystem/LocalJDBCDriverClasspath";
  private static String VERSION = "/J2EE/StandardSystem/Version";

  private static String SAP_SYSTEM_NAME = "/J2EE/StandardSystem/SAPSystemName";

  private static String SEC_FILE = "/J2EE/StandardSystem/J2EEEngineSCS/SecFile";
  private static String KEY_FILE = "/J2EE/StandardSystem/J2EEEngineSCS/KeyFile";
  private static String LIB_DIR = "/J2EE/StandardSystem/J2EEEngineSCS/LibDir";

  public AskNWDIDetailsEliminaror(LoggerIF logger, String dialogName, String dialogFieldName, String catalogPropertyKey, String dialogFieldType, String catalogPropertyType) {

    super(logger, dialogName);

    this.dialogFieldName = dialogFieldName;
    this.catalogPropertyKey = catalogPropertyKey;

    this.dialogFieldType = dialogFieldType;
    this.catalogPropertyType = catalogPropertyType;

  }

  @Override
  public boolean canBeOmitted() throws ShareInputException {
    boolean hasNWDIInfo = false;
    try {
      // Both keys must be present. A flag without a type, or a type without a flag, falls through
      // to detection.
      hasNWDIInfo = getSharedInputCatalog().hasProperty(catalogPropertyKey) && getSharedInputCatalog().hasProperty(catalogPropertyType);

      if (!hasNWDIInfo) {
        getLogger().info(getClass(), "msg.j2ee.tools.dialog.elim.M006", catalogPropertyKey, catalogPropertyType);
        // Detection also stores the values it finds, so a true result here leaves the catalog
        // filled for later calls.
        hasNWDIInfo = isNWDISystemDetected();
      }
    } catch (DiagException e) {
      throw new ShareInputException(this.getDialogName(), e);
    }
    return hasNWDIInfo;
  }

  /**
   * Returns true only when the detector reports a role other than UNKNOWN. A DiagException is
   * logged as a warning and counts as not detected, so the dialog is shown.
   */
  private boolean isNWDISystemDetected() {
    boolean isNWDIDetected = false;

    boolean unknownNWDI = false;
    boolean notNWDI = false;

    try {

      NWDIDetectorProperties properties = getPropertiesForNWDI();

      // The factory is chosen by the release read from VERSION, so the properties must be built
      // before this call.
      NWDIDetectorFactoryIF factory = J2eeFactoryManager.getNWDIDetectorFactory(properties.getRelease());

      NWDIDetector NWDIQuery = factory.createNWDIDetector(properties);
      NWDIQuery.setLogger(this.log);

      NWDISystemRole NWDIRole = NWDIQuery.detectNWDI();

      unknownNWDI = NWDIRole.equals(NWDISystemRole.UNKNOWN);
      notNWDI = NWDIRole.equals(NWDISystemRole.NOT_NWDI);

      isNWDIDetected = !unknownNWDI;
      isNWDIDetected &= !notNWDI;

      // Only a role that getNWDIType maps gets a type. Any other role yields null and leaves the
      // stored type unchanged.
      if (isNWDIDetected) {
        String value = getNWDIType(NWDIRole);
        if (value != null) {
          getDataModel().setDescendantValue(dialogFieldType, value);
          getSharedInputCatalog().setProperty(catalogPropertyType, value);
        }
      }

      // NOT_NWDI is a definite answer and is stored as "false". UNKNOWN stores nothing, so a later
      // call detects again.
      if (!unknownNWDI) {
        getDataModel().setDescendantValue(dialogFieldName, isNWDIDetected);
        getSharedInputCatalog().setProperty(catalogPropertyKey, Boolean.toString(isNWDIDetected));
      }

      // the role is known, so the system was checked successfully
      return !unknownNWDI;

    } catch (DiagException de) {
      getLogger().warning(getClass(), "msg.j2ee.tools.dialog.elim.M009", de.getMessage());
      return false;
    }

  }

  private NWDIDetectorProperties getPropertiesForNWDI() throws DataModelException, SDTFileNotFoundException {
    NWDIDetectorProperties properties = new NWDIDetectorProperties();

    String version = (String) getDataModel().getDescendantValue(VERSION);
    String dbDriverPath = (String) getDataModel().getDescendantValue(JDBC_DRIVER_CLASSPATH);
    String sid = (String) getDataModel().getDescendantValue(SAP_SYSTEM_NAME);

    String secFile = (String) getDataModel().getDescendantValue(SEC_FILE);
    String keyFile = (String) getDataModel().getDescendantValue(KEY_FILE);
    String libDir = (String) getDataModel().getDescendantValue(LIB_DIR);

    String[] jarFiles = getSecStoreJars(version, libDir);

    properties.setDbDriverLocation(dbDriverPath);
    properties.setSapSid(sid);
    properties.setSecStoreFile(secFile);
    properties.setSecStoreKey(keyFile);
    properties.setSecStoreJars(jarFiles);
    properties.setRelease(version);

    return properties;
  }

  /**
   * TEST is stored as "Qa", not "Test". Roles other than the four listed give null.
   */
  private String getNWDIType(NWDISystemRole NWDIRole) {
    String value = null;

    if (NWDIRole.equals(NWDISystemRole.DEV)) {
      value = "Dev";
    } else if (NWDIRole.equals(NWDISystemRole.CONS)) {
      value = "Cons";
    } else if (NWDIRole.equals(NWDISystemRole.PROD)) {
      value = "Prod";
    } else if (NWDIRole.equals(NWDISystemRole.TEST)) {
      value = "Qa";
    }

    return value;
  }

  private String[] getSecStoreJars(String version, String libDir) throws SDTFileNotFoundException {
    String[] jarFiles = null;
    SecStoreLibsProvider secStoreLibsProvider = new SecStoreLibsProvider(this.log);
    jarFiles = secStoreLibsProvider.getSecStoreLibraries(libDir, version);
    return jarFiles;
  }

  @Override
  public void takeSharedInput() throws ShareInputException {
    try {
      if (getSharedInputCatalog().hasProperty(catalogPropertyKey))
        getDataModel().setDescendantValue(dialogFieldName, getSharedInputCatalog().getProperty(catalogPropertyKey));

      if (getSharedInputCatalog().hasProperty(catalogPropertyType))
        getDataModel().setDescendantValue(dialogFieldType, getSharedInputCatalog().getProperty(catalogPropertyType));

    } catch (DiagException e) {
      throw new ShareInputException(this.getDialogName(), e);
    }
  }

  @Override
  public void shareInput() throws ShareInputException {
    try {
      if (getDataModel().hasDescendant(dialogFieldName))
        getSharedInputCatalog().setProperty(catalogPropertyKey, getDataModel().getDescendantValue(dialogFieldName).toString());

      // An empty type is not shared, because any stored type, even a blank one, would pass the
      // hasProperty check in canBeOmitted.
      if (getDataModel().hasDescendant(dialogFieldType) && !"".equals(getDataModel().getDescendantValue(dialogFieldType)))
        getSharedInputCatalog().setProperty(catalogPropertyType, getDataModel().getDescendantValue(dialogFieldType).toString());
    } catch (DiagException e) {
      throw new ShareInputException(this.getDialogName(), e);
    }
  }

  protected String getDialogFieldValue() throws DialogFieldValueGetException {
    // A null field value stays null rather than becoming the string "null".
    Object value = super.getDialogFieldValue(dialogFieldName);
    if (value == null)
      return null;
    else
      return value.toString();
  }
}
