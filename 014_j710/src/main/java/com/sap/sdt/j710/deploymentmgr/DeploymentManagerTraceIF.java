/*
 * Extends the base deployment manager trace interface with 7.10 trace message patterns whose
 * numbered placeholders are filled positionally, so argument n replaces {n} when a formatting
 * tracer logs the message.
 */
package com.sap.sdt.j710.deploymentmgr;

public interface DeploymentManagerTraceIF extends com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerTraceIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/DeploymentManagerTraceIF.java#1 $";

    /**
     * In every pattern here {0} leads the message, and it is followed by a colon in all of them
     * except this one.
     */
    public static final String TRC_DEPLOYMENT_MANAGER_710_001 = "{0} list is empty. Nothing to do";
    public static final String TRC_DEPLOYMENT_MANAGER_710_002 = "{0}: component {1}/{2}";
    public static final String TRC_DEPLOYMENT_MANAGER_710_003 = "{0}: variable {1} = {2}";
    public static final String TRC_DEPLOYMENT_MANAGER_710_004 = "{0}: archive {1}";
    public static final String TRC_DEPLOYMENT_MANAGER_710_005 = "{0}: archive {1} contains component {2}/{3}, location {4}, version {5}";
    public static final String TRC_DEPLOYMENT_MANAGER_710_006 = "{0}: overall status {1}, description {2}";
    /**
     * Takes eight arguments, {0} through {7}, the most of any pattern here.
     */
    public static final String TRC_DEPLOYMENT_MANAGER_710_007 = "{0}: {1}/{2} ({3}) - status {4}, version {5} ({6}), description {7}";
    public static final String TRC_DEPLOYMENT_MANAGER_710_008 = "{0}: component {1}/{2} - detailed status {3}, description {4}";
    public static final String TRC_DEPLOYMENT_MANAGER_710_009 = "{0}: connecting on host {1} port {2}";
    public static final String TRC_DEPLOYMENT_MANAGER_710_010 = "{0}: {1}/{2} ({3}) - cluster status {4}";
}
