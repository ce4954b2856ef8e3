package com.sap.sdt.lup.event;

/**
 * Specifies that SLM for certain instance has been deployed.
 */

public class SLMDeploymentEndedEvent extends SDTEvent {

    private String hostName;
    private String instance;
    
    /**
     * Creates an instance of the SLMDeploymentEndedEvent for the given host names and instances.
     * 
     * @param hostName the instance host name
     * @param instance the instance
     */
    public SLMDeploymentEndedEvent(String hostName, String instance) {
        // The name is a sentence: host h, instance 00 gives The deployment of SLM for instance 00
        // on host h has been ended.
        super("The deployment of SLM for instance " + instance + " on host " + hostName + " has been ended.");
        this.hostName = hostName;
        this.instance = instance;
    }
    
    /**
     * Returns the host name of the instance the SLM was deployed.
     * 
     * @return the instance host name
     */
    public String getHostName(){
        return hostName;
    }

    /**
     * Returns the instance the SLM was deployed.
     * 
     * @return the instance
     */
    public String getInstance(){
        return instance;
    }

}
