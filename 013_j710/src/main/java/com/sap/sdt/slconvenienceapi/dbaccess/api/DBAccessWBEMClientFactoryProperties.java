/*
 * Holds the three values SLDomainStore needs; nothing is checked here.
 */
package com.sap.sdt.slconvenienceapi.dbaccess.api;

import com.sap.sdt.slconvenienceapi.api.SlWBEMClientFactoryProperties;

/**
 * Properties of a client on the software logistics domain of a system: the system's ID and its secure
 * store, which gives the connection to the system's database.
 */
public class DBAccessWBEMClientFactoryProperties extends SlWBEMClientFactoryProperties {

    /**
     * Path of the secure store file; SLDomainStore rejects null.
     */
    private String secFileLoc;
    /**
     * Key file of the secure store; it may stay null, since SLDomainStore passes it on unchecked.
     */
    private String secKeyFile;
    /**
     * System ID; it names the data source and selects the system's rows, and must not be null.
     */
    private String systemName;

    public void setSecFileLoc(String secFileLoc) {
        this.secFileLoc = secFileLoc;
    }

    public String getSecFileLoc() {
        return secFileLoc;
    }

    public void setSecKeyFile(String secKeyFile) {
        this.secKeyFile = secKeyFile;
    }

    public String getSecKeyFile() {
        return secKeyFile;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemName() {
        return systemName;
    }
}
