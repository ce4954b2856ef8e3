package com.sap.sdt.j2ee.tools.jspmsync;

/**
 * holder for libs used by (J)SPM synchronization application
 * 
 * 
 */
public class JSPMSynchronizationLibs {

    /**
     * All fields stay null until they are set, and no getter supplies a default.
     */
    private String dbDriverLocation;
    private String jumpLibDir;
    /**
     * The array is stored and returned by reference, so changes made by callers show up in this
     * holder.
     */
    private String[] secStoreLibs;

    /**
     * @return Returns the dbDriverLocation.
     */
    public String getDbDriverLocation() {
        return dbDriverLocation;
    }

    /**
     * @param dbDriverLocation The dbDriverLocation to set.
     */
    public void setDbDriverLocation(String dbDriverLocation) {
        this.dbDriverLocation = dbDriverLocation;
    }

    /**
     * @return Returns the jumpLibDir.
     */
    public String getJumpLibDir() {
        return jumpLibDir;
    }

    /**
     * @param jumpLibDir The jumpLibDir to set.
     */
    public void setJumpLibDir(String jumpLibDir) {
        this.jumpLibDir = jumpLibDir;
    }

    /**
     * @return Returns the secStoreLibs.
     */
    public String[] getSecStoreLibs() {
        return secStoreLibs;
    }

    /**
     * @param secStoreLibs The secStoreLibs to set.
     */
    public void setSecStoreLibs(String[] secStoreLibs) {
        this.secStoreLibs = secStoreLibs;
    }

}
