/*
 * Defines trace message templates for installing, removing, starting, stopping, enabling,
 * disabling and restarting an OS service; each template fills {0} with the instance number.
 */
package com.sap.sdt.j2ee.tools.osservices;

/**
 * This interface defines trace messages for the administration
 * of operating system services.
 */
public interface OSServicesTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/osservices/OSServicesTraceIF.java#1 $";

    /**
     * Only this template and the removal one also take {1}, the start profile, so callers must
     * supply two arguments for them.
     */
    public static final String TRC_INSTALLING_SERVICE =
            "Installing service for instance number {0} with start profile {1}.";
    public static final String TRC_REMOVING_SERVICE = 
            "Removing service for instance number {0} with start profile {1}.";

    public static final String TRC_STARTING_SERVICE =
            "Starting service for instance number {0}.";    
    public static final String TRC_STOPPING_SERVICE =
            "Stopping service for instance number {0}.";
    public static final String TRC_ENABLING_SERVICE = 
            "Enabling service for instance number {0}.";
    public static final String TRC_DISABLING_SERVICE = 
            "Disabling service for instance number {0}.";
    public static final String TRC_RESTARTING_SERVICE =
            "Restarting service for instance number {0}.";    
}
