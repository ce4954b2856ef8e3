// Stand-in for com.sap.security.core.server.secstorefs.NoSIDException (secure store: no system ID is set for the store),
// written from its callers 015_jmt P4PropertiesFactory (throws clause) and 003_sap
// AbstractSecStoreFSWrapper (matched by class name); thrown by the stand-in SecStoreFS where it applies.
package com.sap.security.core.server.secstorefs;

public class NoSIDException extends SecStoreFSException {

    private static final long serialVersionUID = 1L;

    public NoSIDException(String message) {
        super(message);
    }
}
