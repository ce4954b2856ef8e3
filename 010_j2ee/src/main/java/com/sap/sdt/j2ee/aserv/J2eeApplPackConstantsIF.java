/*
 * Holds the operation names of the J2EE application package manager as strings, most taken from
 * the matching UpgradeOperation values.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.ucp.aserv.admin.UpgradeOperation;

/**
 * Constants for the J2EE application package manager. 
 */
interface J2eeApplPackConstantsIF {
    String DEPLOY = UpgradeOperation.DEPLOY.toString();
    /**
     * The constant name differs from its source: it takes its text from NODEPLOY.
     */
    String DO_NOT_DEPLOY = UpgradeOperation.NODEPLOY.toString();
    String UNDEPLOY = UpgradeOperation.UNDEPLOY.toString();
    String KEEP = UpgradeOperation.KEEP.toString();
    String REMOVE = UpgradeOperation.REMOVE.toString();
    /**
     * These three are fixed literals rather than values taken from UpgradeOperation.
     */
    String SCAN_INBOX = "scan inbox";
    String MANAGED_BY_NWDI = "managed by NWDI";
    String REVERT = "revert";
    String MGRCOMPONENT = UpgradeOperation.MGRCOMPONENT.toString();
}
