package com.sap.sdt.lup.event;

/**
 * Specifies that SLM for certain instance is under deployment.
 */

public class SLMDeploymentStartedEvent extends SDTEvent {
 
    private String hostName;
    private String instance;
    
    /**
     * Creates an instance of the SLMDeploymentStartedEvent for the given host names and instances.
     * 
     * @param hostName the instance host name
     * @param instance the instance
     */
    public SLMDeploymentStartedEvent(String hostName, String instance) {
        // Differs from the ended event's name only in its last word, so the two never compare
        // equal; equal host and instance give equal events.
        super("The deployment of SLM for instance " + instance + " on host " + hostName + " has been started.");
        this.hostName = hostName;
        this.instance = instance;
    }
    
    /**
     * Returns the host name of the instance the SLM is deployed on.
     * 
     * @return the instance host name
     */
    public String getHostName(){
        return hostName;
    }

    /**
     * Returns the instance the SLM is deployed on.
     * 
     * @return the instance
     */
    public String getInstance(){
        return instance;
    }
}
