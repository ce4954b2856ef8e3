// Stand-in for com.sap.security.core.server.secstorefs.DuplicateException (secure store: the store has an entry of the key already),
// written from its callers 015_jmt P4PropertiesFactory (throws clause) and 003_sap
// AbstractSecStoreFSWrapper (matched by class name); thrown by the stand-in SecStoreFS where it applies.
package com.sap.security.core.server.secstorefs;

public class DuplicateException extends SecStoreFSException {

    private static final long serialVersionUID = 1L;

    public DuplicateException(String message) {
        super(message);
    }
}
