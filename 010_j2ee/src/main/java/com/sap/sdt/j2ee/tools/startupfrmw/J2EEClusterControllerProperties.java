package com.sap.sdt.j2ee.tools.startupfrmw;

/**
 * Mutable property-holder for the construction of the appropriate implementation of
 * {@link J2EEClusterControllerIF J2EEClusterControllerIF} for the given system. The individual fields to be
 * filled depend on the creation context, i.e. which cluster node is the "current" node.
 */
public class J2EEClusterControllerProperties {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/startupfrmw/J2EEClusterControllerProperties.java#1 $";

    /**
     * All fields start as null, or 0 for msPort, and nothing validates them. Which ones must be
     * set depends on the cluster node the controller is created for.
     */
    private String j2eeRootDirectory;
    private String msHost;
    /**
     * Plain int, so an unset port reads as 0 and cannot be told apart from an explicit 0.
     */
    private int msPort;
    private String systemName;

    /**
     * Return the j2ee root directory of  the installation
     * E.g. J2EE_ROOT_DIRECTORY/clusterdata/server/...
     *
     * @return the j2eeRootDirectory
     */
    public String getJ2eeRootDirectory() {
        return j2eeRootDirectory;
    }

    /**
     * Set the j2ee root directory of  the installation
     * E.g. J2EE_ROOT_DIRECTORY/clusterdata/server/...
     *
     * @param rootDirectory the j2eeRootDirectory to set
     */
    public void setJ2eeRootDirectory(String rootDirectory) {
        // Stored as given, with no path normalization or existence check.
        this.j2eeRootDirectory = rootDirectory;
    }

    /**
     * Return the message server host as specified in the instance.properties for the current instance
     *
     * @return the msHost
     */
    public String getMsHost() {
        return msHost;
    }

    /**
     * Set the message server host as specified in the instance.properties for the current instance
     *
     * @param msHost the msHost to set
     */
    public void setMsHost(String msHost) {
        this.msHost = msHost;
    }

    /**
     * Return the message server port as specified in the instance.properties for the current instance
     *
     * @return the msPort
     */
    public int getMsPort() {
        return msPort;
    }

    /**
     * Set the message server port as specified in the instance.properties for the current instance
     *
     * @param msPort the msPort to set
     */
    public void setMsPort(int msPort) {
        this.msPort = msPort;
    }

    /**
     * Return the system name, as specified in the instance.properties for the current instance
     *
     * @return the systemName
     */
    public String getSystemName() {
        return systemName;
    }

    /**
     * Set the system name, as specified in the instance.properties for the current instance
     *
     * @param systemName the systemName to set
     */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }
}
