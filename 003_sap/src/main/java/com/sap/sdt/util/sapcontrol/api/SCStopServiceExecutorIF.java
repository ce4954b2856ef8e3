package com.sap.sdt.util.sapcontrol.api;

/**
 * Executors for SAP Control Stop Service
 */
public interface SCStopServiceExecutorIF {
    
    /**
     * Execute SAP Control Stop Service
     * @param prot - SAP Connector Protocol
     * @return SCResultIF
     * @throws SCException
     */
    public SCResultIF execute(SCConstants.Prot prot) throws SCException;
    
    /**
     * Execute SAP Control Stop Service
     * @param hostname
     * @param username
     * @param password
     * @return SCResultIF
     * @throws SCException
     */
    public SCResultIF execute(String hostname, String username, String password) throws SCException;

    /**
     * Set instance number
     * @param instanceNumber
     */
    public void setInstanceNumber(int instanceNumber);
}
