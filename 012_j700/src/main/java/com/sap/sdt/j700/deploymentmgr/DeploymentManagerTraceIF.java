package com.sap.sdt.j700.deploymentmgr;

/**
 * Follow the numbering scheme: 
 * TRC_DEPLOYMENT_MANAGER_NNN_XXX
 * 
 *   where     NNN = Diagnosis component namespace in the repository. E.g.: 590, 710, 600, ..
 *             XXX - running number.
 *
 *
 * Divide your trace ids into namespaces according to some common functionality,
 * Pick a free "hundreds" of numbers for each functionality
 * 
 * Here is a reservation list of namespaces for the "deployment manager" 
 * (new namespaces must be reserved here):
 * 
 * 	- 0xx: general trace, used by Java classes
 *  - 1xx: deploy
 *  - 2xx: undeploy
 *  
 */

public interface DeploymentManagerTraceIF extends
      com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerTraceIF {

    /**
     * The code version stamp. Written to log file.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/deploymentmgr/DeploymentManagerTraceIF.java#1 $";

    /**
     * The {n} placeholders are filled by position from the String array passed with the id. Here
     * index 0 is the first element, so three elements are needed.
     */
    public final static String TRC_DEPLOYMENT_MANAGER_700_002   = "{0}: component {1}/{2}";
    public final static String TRC_DEPLOYMENT_MANAGER_700_003   = "{0}: variable {1} = {2}";
    /**
     * This one uses indices 0 to 5, so the argument array needs six entries in that order.
     */
    public final static String TRC_DEPLOYMENT_MANAGER_700_005   = "{0}: archive {1} contains component {2}/{3}, location {4}, version {5}";
    public final static String TRC_DEPLOYMENT_MANAGER_700_006   = "{0}: description {1}";
    /**
     * Four arguments are needed: the archive, then the detailed status, then the description,
     * after the leading {0}.
     */
    public final static String TRC_DEPLOYMENT_MANAGER_700_007   = "{0}: archive {1} - detailed status {2}, description {3}";
    public final static String TRC_DEPLOYMENT_MANAGER_700_008   = "{0}: component {1}/{2} - description {3}";
    /**
     * logging constant for UCP
     */
    public static final String TRC_DEPLOYMENT_MANAGER_700_009   = "Exception when checking connection to SDM server";
    
    /**
     * logging constant for UCP
     */
    public static final String TRC_DEPLOYMENT_MANAGER_700_010   = "Could not get a valid SDM client.";
    
    /**
     * logging constant for UCP
     */
    public static final String TRC_DEPLOYMENT_MANAGER_700_011   = "SDM server version is {0}, SDM client version is {1}.";
    
    /**
     * logging constant for UCP
     */
    public static final String TRC_DEPLOYMENT_MANAGER_700_012   = "SDM server version is {0}, it must be at least {1}.";
}
