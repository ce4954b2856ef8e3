package com.sap.sdt.lup.event;

/**
 * Class represents an SDT event with the data about instance hostname and number
 * 
 */
abstract class AbstractInstanceEvent extends SDTEvent {

    /**
     * SAP Instance hostname
     */
    private String hostname = null;

    /**
     * SAP Instance number
     */
    private String instance = null;

    /**
     * Create an instance of an event with a given name, hostname and number of the instance
     * 
     * @param eventName  event name
     * @param hostname hostname of the instance
     * @param instance instance number
     */
    AbstractInstanceEvent(String eventName, String hostname, String instance) {
        // Hostname and instance are stored apart from the name, which is never parsed back here; a
        // null passes through unchanged.
        super(eventName);
        this.hostname = hostname;
        this.instance = instance;
    }
    
    /**
     * Get SAP instance hostname
     * @return  Intance hostname
     */
    public final String getInstanceHostname() {
        // Final, so a subclass cannot report a host other than the one built into its name.
        return this.hostname;
    }
    
    /**
     * Get SAP instance number
     * @return  Intance number
     */
    public final String getInstanceNumber() {
        return this.instance;
    }
}
