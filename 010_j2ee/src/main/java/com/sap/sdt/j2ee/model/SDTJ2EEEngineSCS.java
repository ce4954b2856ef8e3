package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents an SCS as part of a j2ee cluster.
 * @see SDTJ2EEEngineSCSIF
 * 
 */
public class SDTJ2EEEngineSCS extends AbstractDataModelElement implements SDTJ2EEEngineSCSIF, DataModelTraceIF, MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTJ2EEEngineSCS.java#1 $";

    /**
     * The name of the directory containing the libraries for the key store.
     */
    public static final String LIB_DIR_NAME = "lib"; 
    
    /**
     * The name of the security store file.
     */
     public static final String SEC_FILE_NAME = "SecStore.properties";
     
    /**
     * The name of the key store file.
     */
     public static final String KEY_FILE_NAME = "SecStore.key";     
     
    /* The path to the key file */
    private String      keyFile;

    /* The path to the store file */
    private String      secFile;

    /* The path to the java cryptography libraries */
    private String      libDir;
    
    /* The encryption type used */
    private String      encryptionType;
    
    /**
     * Parent cluster. The default key file, store file and library paths are derived from it.
     */
    private J2EEEngineClusterIF    cluster;
    
    /**
     * Creates a new instance with undefined attributes.
     */
    public SDTJ2EEEngineSCS() {
        super();
    }

    /**
     * Creates a new instance with the given attributes.
     * 
     * @param keyFile the path to the key file
     * @param secFile the path to the store file
     * @param libDir the path to the java cryptography libraries
     * @param encryptionType the encryption type
     */
    public SDTJ2EEEngineSCS(String keyFile, String secFile, String libDir, String encryptionType) {
            // Any path left null here falls back to a cluster-based default in its getter.
            super();
            this.keyFile = keyFile;
            this.secFile = secFile;
            this.encryptionType = encryptionType;
            this.libDir = libDir;
    }

    /**
     * An explicit path wins over the default and is returned as an absolute path.
     */
    public String getKeyFile() {
        if (keyFile == null){
            return getKeyFileDefaults();
        }
        return new SdtFile(keyFile).getAbsolutePath();
    }
    /**
     * Calculate the defaults for the key file property
     */
    protected String getKeyFileDefaults() {
        // Null when there is no cluster or it has no SecStore directory. Otherwise, e.g. "/sec"
        // gives "/sec/SecStore.key".
        if (this.getCluster() != null && this.getCluster().getSecStoreDirectory() != null) {
            return new SdtFile(this.getCluster().getSecStoreDirectory(), KEY_FILE_NAME).getAbsolutePath();
        }
        
        return null;
    }
    public String getSecFile() {
        if (secFile == null){
            return getSecFileDefaults();
        }
        return new SdtFile(secFile).getAbsolutePath();
    }
    
    /**
     * Calculate the defaults for the security file property
     */
    protected String getSecFileDefaults() {
        // Null without a cluster or SecStore directory. Otherwise, e.g. "/sec" gives
        // "/sec/SecStore.properties".
        if (this.getCluster() != null && this.getCluster().getSecStoreDirectory() != null) {
            return new SdtFile(this.getCluster().getSecStoreDirectory(), SEC_FILE_NAME).getAbsolutePath();
        }
        return null;
    }    
    /**
     * Unlike the paths, the encryption type has no default, so an unset value stays null.
     */
    public String getEncryptionType() {
        return encryptionType;
    }
    public J2EEEngineClusterIF getCluster() {
        return cluster;
    }
    public void setCluster(J2EEEngineClusterIF cluster) {
        this.cluster = cluster;
    }

    public String getLibDir(){
        if (libDir == null){
            return getLibDirDefaults();
        }
        return new SdtFile(libDir).getAbsolutePath();
    }
    
    protected String getLibDirDefaults() {
        // Based on the cluster's security directory, not its SecStore directory, e.g. "/security"
        // gives "/security/lib".
        if (this.getCluster() != null && this.getCluster().getSecurityDirectory() != null) {
            return new SdtFile(this.getCluster().getSecurityDirectory(), LIB_DIR_NAME).getAbsolutePath();
        }
        return null;
    }
    /**
     * checkAttribute does nothing here, so any value is accepted. Null brings back the cluster
     * default.
     */
    public void setKeyFile(String file) throws NotValidAttributeException {
        checkAttribute(KEY_FILE, file);

        this.keyFile = file;
    }

    public void setLibDir(String lib) throws NotValidAttributeException {
        checkAttribute(LIB_DIR, lib);

        this.libDir = lib;
    }

    public void setSecFile(String sec) throws NotValidAttributeException {
        checkAttribute(SEC_FILE, sec);

        this.secFile = sec;
    }

    public void setEncryptionType(String encryptionType) throws NotValidAttributeException {
        checkAttribute(ENCRYPTION_TYPE, encryptionType);

        this.encryptionType = encryptionType;
    }

    /**
     * Check element attribute.<br>
     * Actually the implementation is empty, since no check is necessary.
     * 
     * @see AbstractDataModelElement#checkAttribute(String, Object)
     */
    public void checkAttribute(String attributeName, Object attributeValue) throws NotValidAttributeException {

    }

    /**
     * Checks the relations of this instance.
     * 
     * @return true if the relations are valid
     */
    public boolean checkRelations() {
    	// currently nothing to check
        return true;
    }

    /**
     * Only the four stored attributes are listed. The cluster is not a property pair.
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();

        properties.put(ENCRYPTION_TYPE, "encryptionType");
        properties.put(KEY_FILE, "keyFile");
        properties.put(SEC_FILE, "secFile");
        properties.put(LIB_DIR, "libDir");

        return properties;
    }
}
