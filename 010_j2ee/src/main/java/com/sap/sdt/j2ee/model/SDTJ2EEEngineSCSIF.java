package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.NotValidAttributeException;

public interface SDTJ2EEEngineSCSIF extends DataModelElementIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTJ2EEEngineSCSIF.java#1 $";
    
    /**
     * A public constant representing the name of the key file attribute of an SCS.
     */
    public static final String KEY_FILE = "KeyFile";

    /**
     * A public constant representing the name of the secure file attribute of an SCS.
     */
    public static final String SEC_FILE = "SecFile";

    /**
     * A public constant representing the name of the java cryptography lib directory
     * attribute of an SCS.
     */
    public static final String LIB_DIR = "LibDir";
        
    /**
     * A public constant representing the type of the encryption.
     */
    public static final String ENCRYPTION_TYPE = "EncryptionType";
    
    /**
     * Null when neither an explicit path nor a cluster default exists.
     */
    public String getKeyFile();

    public String getSecFile();

    public String getLibDir();
    
    /**
     * Has no default, so it returns null until a value is set.
     */
    public String getEncryptionType();
    
    public void setEncryptionType(String encryptionType) throws NotValidAttributeException;
    
    /**
     * Set the cluster before reading the paths, since their defaults depend on it.
     */
    public void setCluster(J2EEEngineClusterIF cluster);
    
    /**
     * Null until a cluster has been set.
     */
    public J2EEEngineClusterIF getCluster();
}
