// Stand-in for the secure store's state exception (com.sap.security.core.server.secstorefs),
// written from its callers in 001_dmt (db.adm.DBOpenSqlDescriptor); a SecStoreFSException (013_j710 catches that).
package com.sap.security.core.server.secstorefs;

public class InvalidStateException extends SecStoreFSException {

    private static final long serialVersionUID = 1L;

    public InvalidStateException(String message) {
        super(message);
    }
}
