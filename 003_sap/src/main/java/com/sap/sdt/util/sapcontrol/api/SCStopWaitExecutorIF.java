package com.sap.sdt.util.sapcontrol.api;

/**
 * Executors for SAP Control Stop Wait
 */
public interface SCStopWaitExecutorIF {
    
    /**
     * Executes SAP Control Stop Wait 
     * 
     * (Timeout = 10000 and Delay = 10) 
     * 
     * @param prot - SAP Connector Protocol
     * @return SCResultIF
     * @throws SCException
     */
    public SCResultIF execute(SCConstants.Prot prot) throws SCException;
    
    /**
     * Executes SAP Control Stop Wait
     * 
     * (Timeout = 10000 and Delay = 10) 
     * @param hostname - Name of the host
     * @param username - user name
     * @param password - password
     * @return SCResultIF
     * @throws SCException
     */
    public SCResultIF execute(String hostname, String username, String password) throws SCException;
    
    /**
     * Executes SAP Control Stop Wait
     * 
     * @param timeout - time the takes for the connection (-1 selects Timeout = 10000 and Delay = 10)
     * @param delay - time before checking to query whether the instance is still running (-1 selects Timeout = 10000 and Delay = 10)
     * @param hostname - Name of the host
     * @param username - user name
     * @param password - password
     * @return SCResultIF
     * @throws SCException
     */
    public SCResultIF execute(int timeout, int delay, String hostname, String username, String password) throws SCException;
    
    /**
     * Executes SAP Control Stop Wait
     * 
     * @param timeout - time the takes for the connection (-1 selects Timeout = 10000 and Delay = 10)
     * @param delay - time before checking to query whether the instance is still running (-1 selects Timeout = 10000 and Delay = 10)
     * @param prot - SAP Connector Protocol 
     * @return SCResultIF
     * @throws SCException
     */
    public SCResultIF execute(int timeout, int delay, SCConstants.Prot prot) throws SCException;
    
    /**
     * Set instance number
     * @param instanceNumber
     */
    public void setInstanceNumber(int instanceNumber);
}
