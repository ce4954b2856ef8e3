// Stand-in for the secure store's base exception (com.sap.security.core.server.secstorefs.SecStoreFSException),
// written from its caller 013_j710 jspmsync.JSPMSynchronizationProcessor, which catches it around
// opening the store and reading a data source from it.
package com.sap.security.core.server.secstorefs;

public class SecStoreFSException extends Exception {

    private static final long serialVersionUID = 1L;

    public SecStoreFSException(String message) {
        super(message);
    }
}
