package com.sap.sdt.jspm.tools;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.detector.SecureStoreDetectorException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

/**
 * Class contains secure store parameters.
 * 
 *
 *
 */
public class SecStorePropertiesReader implements MsgIdConstants {
    // secure store property files used for secure store access
    private static final String SEC_STORE_KEY_FILE_PATH = "/J2EE/StandardSystem/J2EEEngineSCS/KeyFile";
    private static final String SEC_STORE_LIB_DIR_PATH = "/J2EE/StandardSystem/J2EEEngineSCS/LibDir";
    private static final String SEC_STORE_SECURE_FILE_PATH = "/J2EE/StandardSystem/J2EEEngineSCS/SecFile";

    /**
     * PROPERTY_NAME_PREFIX for user.
     */
    final public static String SEC_STORE_USER_PREFIX = "admin/user/";

    /**
     * PROPERTY_NAME_PREFIX for password.
     */
    final public static String SEC_STORE_PASSWORD_PREFIX = "admin/password/";

    /**
     * PROPERTY_NAME_PREFIX for host.
     */
    final public static String SEC_STORE_HOST_PREFIX = "admin/host/";

    /**
     * PROPERTY_NAME_PREFIX for port.
     */
    final public static String SEC_STORE_PORT_PREFIX = "admin/port/";

    // secure store init properties reader
    private String keyFile = null; // security keystore file
    private String secFile = null; // security file
    private String sid = null; // SAP system identifier
    private String secLib = null; // path to secure store api library

    // version of the engine
    private String engineVersion = null;

    // secure store properties data
    private String engineUser = null;
    private String enginePass = null;
    private String enginePort = null;
    private String engineHost = null;

    /**
     * Constructor of {@link SecStorePropertiesReader}.
     * 
     * 
     * @param engine
     * @throws DiagException
     */
    public SecStorePropertiesReader(J2EEEngineClusterIF engine)
            throws DiagException {
        // All values are read eagerly; any lookup failure surfaces as a DiagException from this
        // constructor.
        sid = engine.getSapSystemName();
        keyFile = engine.getJ2EEEngineSCS().getKeyFile();
        secFile = engine.getJ2EEEngineSCS().getSecFile();
        secLib = engine.getJ2EEEngineSCS().getLibDir();
        engineVersion = engine.getVersion();
        readSecStoreData();
    }

    private void readSecStoreData() throws DiagException {
        SecStoreFactoryIF factory = J2eeFactoryManager
                .getSecStoreFactory(engineVersion);
        // No factory means this engine version has no secure store support; the version is passed
        // as the message argument.
        if (factory == null) {
            // wrong version
            throw new SecureStoreDetectorException(RELEASE_NOT_SUPPORTED,
                    new String[] { engineVersion });
        }

        // secure store properties object
        EncryptedPropertiesIF secStore = null;

        // Any exception while opening the store or reading a property is wrapped as
        // UNABLE_TO_SET_SECURE_STORE with the cause kept, so construction fails and no partly
        // filled reader is returned.
        try {
            // read secure store data
            secStore = factory.getEncryptedProperties(sid, secFile, keyFile,
                    secLib);
            // Keys are prefix plus SID, e.g. SID "ABC" gives "admin/user/ABC"; a wrong SID reads
            // the wrong entries.
            engineUser = secStore.getProperty(SEC_STORE_USER_PREFIX + sid);
            enginePass = secStore.getProperty(SEC_STORE_PASSWORD_PREFIX + sid);
            enginePort = secStore.getProperty(SEC_STORE_PORT_PREFIX + sid);
            engineHost = secStore.getProperty(SEC_STORE_HOST_PREFIX + sid);
        } catch (Exception se) {
            // failed to read data from secure store
            throw new SecureStoreDetectorException(UNABLE_TO_SET_SECURE_STORE,
                    se);
        }
    }

    /**
     * Method to get host name of J2EE engine main instance.
     * 
     * @return
     */
    public String getHost() {
        return engineHost;
    }

    /**
     * Method to get port of J2EE engine main instance.
     * 
     * @return
     */
    public int getEnginePort() {
        // The port is stored as text and parsed on every call, so a missing or non-numeric value
        // throws NumberFormatException here rather than at construction.
        return Integer.parseInt(enginePort);
    }

    /**
     * Method to get J2EE engine user.
     * 
     * @return
     */
    public String getUser() {
        return engineUser;
    }

    /**
     * Method to get J2EE engine password.
     * 
     * @return
     */
    public String getPass() {
        return enginePass;
    }
}
