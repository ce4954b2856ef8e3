package com.sap.sdt.j2ee.tools.bootstrap;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Bootstrap context holds directory information which is needed by
 * bootstrapped instances, e.g. the path to cluster or bootstrap
 * directory.
 * This data is normally set by the engine model object,
 * see constructor.
 * The data can also be set directly via setter methods.
 */
public class BootstrapContext implements BootstrapTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/BootstrapContext.java#1 $";

    // Trace handle
    private static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * The bootstrap directory is nested inside cluster, not beside it: j2ee, then j2ee/cluster,
     * then j2ee/cluster/bootstrap.
     */
    private static final String CLUSTER_DIR = "cluster";
    private static final String BOOTSTRAP_DIR = "bootstrap";

    /**
     * The j2ee path
     */
    private String j2eePath;

    /**
     * The cluster path
     */
    private String clusterPath;

    /**
     * The bootstrap path
     */
    private String bootstrapPath;

    /**
     * The instance profile path
     */
    private String instanceProfilePath;

    /**
     * The executable path
     */
    private String executablePath;

    /**
     * The instance prefix
     */
    private String instancePrefix;

    /**
     * Standard constructor, set the path variables directly
     * via setter methods.
     */
    public BootstrapContext() {
    }

    /**
     * Constructor which takes data from the
     * engine model object.
     * The data is just read from the Java Model. No new information
     * is generated here!
     */
    public BootstrapContext(J2EEEngineClusterIF engineModel) {
        // All four values come from the central instance. Cluster and bootstrap paths are not read
        // from the model; setJ2EEPath derives them.
        setJ2EEPath(engineModel.getCentralInstance().getJ2EEDirectoryAsString());
        setExecutablePath(engineModel.getCentralInstance().getExecutableDirectoryAsString());
        setInstancePrefix(engineModel.getCentralInstance().getInstancePrefix());
        setInstanceProfilePath(engineModel.getCentralInstance().getInstanceProfilePathAsString());
    }

    /**
     * Set the path of the "j2ee" directory; the cluster and bootstrap
     * paths are derived from it.
     */
    public void setJ2EEPath(String path) {
        // This is the only place the cluster and bootstrap paths are set, so they always follow
        // the last j2ee path. With the default constructor and no call here, all three getters
        // return null.
        trc.debug(getClass(), TRC_J2EE_PATH, new Object[] { path });
        SdtFile f = new SdtFile(path);
        // Stores the path as SdtFile reports it, which may differ from the string passed in.
        this.j2eePath = f.getPath();
        f = new SdtFile(f, CLUSTER_DIR);
        this.clusterPath = f.getPath();
        f = new SdtFile(f, BOOTSTRAP_DIR);
        this.bootstrapPath = f.getPath();
    }

    /**
     * Retrieve the J2EE path given via setJ2EEPath
     */
    public String getJ2EEPath() {
        return j2eePath;
    }

    /**
     * Retrieve the boostrap path derived from the j2ee path
     * using the j2ee folder structure.
     */
    public String getBootstrapPath() {
        return bootstrapPath;
    }

    /**
     * Retrieve the cluster path derived from the j2ee path
     * using the j2ee folder structure.
     */
    public String getClusterPath() {
        return clusterPath;
    }

    /**
     * Retrieve the java instance prefix
     */    
    public String getInstancePrefix() {
        return instancePrefix;
    }

    /**
     * Set the java instance prefix.
     */
    public void setInstancePrefix(String prefix) {
        trc.debug(getClass(), TRC_INSTANCE_PREFIX, new Object[] { prefix });
        instancePrefix = prefix;
    }

    /**
     * Retrieve the path of the executables
     */
    public String getExecutablePath() {
        return executablePath;
    }

    /**
     * Retrieve the path of the instance profile
     */
    public String getInstanceProfilePath() {
        return instanceProfilePath;
    }

    /**
     * Set the path of the executables
     */
    public void setExecutablePath(String path) {
        trc.debug(getClass(), TRC_EXECUTABLE_PATH, new Object[] { path });
        executablePath = path;
    }

    /**
     * Set the path of the instance profile
     */
    public void setInstanceProfilePath(String path) {
        trc.debug(getClass(), TRC_INSTANCE_PROFILE, new Object[] { path });
        instanceProfilePath = path;
    }


}
