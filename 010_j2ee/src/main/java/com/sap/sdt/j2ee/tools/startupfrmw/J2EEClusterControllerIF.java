package com.sap.sdt.j2ee.tools.startupfrmw;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface to be implemented by classes for control of some or all cluster nodes from within a cluster node. Thus, to
 * stop/start the whole cluster, some mechanism, most probably provided by operating system and/or JVM must be used to
 * stop/start the whole cluster (including the local instance). Similarly, to stop/start the local instance, some
 * mechanism, most probably provided by operating system and/or JVM must be used to stop/start the local cluster node.
 */
public interface J2EEClusterControllerIF extends LoggingEnabledIF {
    /**
     * All timeouts are in milliseconds. The cluster-wide methods also throw
     * J2EEClusterControllerException when the timeout is reached, while the instance methods list
     * only errors. Running and stopped are both defined by whether host and port accept
     * connections. Each check reflects a single moment, so two separate calls can disagree if the
     * instance changes state between them.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/startupfrmw/J2EEClusterControllerIF.java#1 $";

    /**
     * Stop the whole cluster, waiting until complete shutdown.
     *
     * @param timeout time to wait in ms until the cluster node has been stopped completely.
     * @throws J2EEClusterControllerException On error or if timeout is reached
     */
    public void shutdownCluster(long timeout) throws J2EEClusterControllerException;

    /**
     * Restart the whole cluster, waiting until complete startup.
     *
     * @param timeout Time to wait in ms until the cluster node has been started completely.
     * @throws J2EEClusterControllerException On error or if timeout is reached
     */
    public void restartCluster(long timeout) throws J2EEClusterControllerException;

    /**
     * Restart an instance belonging to the cluster, waiting until complete joining.
     * 
     * @param host Name of host where instance is running
     * @param port Port of the instance to restart
     * @param timeout Time to wait in ms until the instance has been started completely.
     * @throws J2EEClusterControllerException On error
     */
    public void restartInstance(String host, int port, long timeout) throws J2EEClusterControllerException;

    /**
     * Stop an instance belonging to the cluster, waiting until the instance is stopped.
     * 
     * @param host Name of host where instance is running
     * @param port Port of the instance to stop
     * @param timeout Time to wait in ms until the instance has been stopped completely.
     * @throws J2EEClusterControllerException On error
     */
    public void shutdownInstance(String host, int port, long timeout) throws J2EEClusterControllerException;

    /**
     * Check if instance is running, i.e. specified host and port are currently accepting connections
     * 
     * @param host Host where instance is running
     * @param port Port of instance
     * @return True if instance is running
     * @throws J2EEClusterControllerException On error
     */
    public boolean isInstanceRunning(String host, int port) throws J2EEClusterControllerException;

    /**
     * Check if instance is stopped, i.e. specified host and port are currently not accepting connections
     * 
     * @param host Host where instance is running
     * @param port Port of instance
     * @return True if instance is stopped
     * @throws J2EEClusterControllerException On error
     */
    public boolean isInstanceStopped(String host, int port) throws J2EEClusterControllerException;

}
