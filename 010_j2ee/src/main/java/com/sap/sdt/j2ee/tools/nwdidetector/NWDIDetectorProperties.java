/*
 * Mutable holder for the settings handed to an NWDI detector: database driver location, system ID,
 * secure store file, key and jar paths, and release. Values come either from the full constructor
 * or from the setters after the no-argument constructor, which leaves every field null until it is
 * set.
 */
package com.sap.sdt.j2ee.tools.nwdidetector;

public class NWDIDetectorProperties {
    private String dbDriverLocation;
    private String sapSid;
    private String secStoreFile;
    private String secStoreKey;
    /**
     * Stored by reference. The getter returns the same array the caller passed in, so later
     * changes to that array are visible through this object.
     */
    private String[] secStoreJars;
    private String release;

    public NWDIDetectorProperties() {
    }

    public NWDIDetectorProperties(String dbDriverLocation, String sapSid, String secStoreFile,
        String secStoreKey, String[] secStoreJars, String release) {
        this.dbDriverLocation = dbDriverLocation;
        this.sapSid = sapSid;
        this.secStoreFile = secStoreFile;
        this.secStoreKey = secStoreKey;
        this.secStoreJars = secStoreJars;
        this.release = release;
    }
    
    public String getDbDriverLocation() {
        return dbDriverLocation;
    }
    public void setDbDriverLocation(String dbDriverLocation) {
        this.dbDriverLocation = dbDriverLocation;
    }
    public String getSapSid() {
        return sapSid;
    }
    public void setSapSid(String sapSid) {
        this.sapSid = sapSid;
    }
    public String getSecStoreFile() {
        return secStoreFile;
    }
    public void setSecStoreFile(String secStoreFile) {
        this.secStoreFile = secStoreFile;
    }
    public String getSecStoreKey() {
        return secStoreKey;
    }
    public void setSecStoreKey(String secStoreKey) {
        this.secStoreKey = secStoreKey;
    }
    public String[] getSecStoreJars() {
        return secStoreJars;
    }
    public void setSecStoreJars(String[] pathToSecStoreJars) {
        this.secStoreJars = pathToSecStoreJars;
    }
    
    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }
}
