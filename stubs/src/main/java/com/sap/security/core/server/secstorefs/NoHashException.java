// Stand-in for com.sap.security.core.server.secstorefs.NoHashException (secure store: the store holds no integrity hash),
// written from its callers 015_jmt P4PropertiesFactory (throws clause) and 003_sap
// AbstractSecStoreFSWrapper (matched by class name); thrown by the stand-in SecStoreFS where it applies.
package com.sap.security.core.server.secstorefs;

public class NoHashException extends SecStoreFSException {

    private static final long serialVersionUID = 1L;

    public NoHashException(String message) {
        super(message);
    }
}
